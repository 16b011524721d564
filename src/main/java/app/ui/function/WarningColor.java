package app.ui.function;

/**
 * Three badge colour levels. Their declaration order fixes each constant's ordinal().
 */
public enum WarningColor {
    BLUE, YELLOW, RED
}
