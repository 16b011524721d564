package app.ui.function;

/**
 * Home screen warning levels; HomeActivity shows each as the top background.
 */
public enum WarningColor {
    BLUE, YELLOW, RED
}
