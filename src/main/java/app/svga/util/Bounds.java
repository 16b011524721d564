/*
 * Holds a width and height; the x and y passed to the constructor are accepted but not stored.
 */
package app.svga.util;

/**
 * 布局大小
 *
 */
public final class Bounds {
    /**
     * 宽度
     *
     */
    public final double width;
    /**
     * 高度
     *
     */
    public final double height;

    public Bounds(double x, double y, double width, double height) {
        this.width = width;
        this.height = height;
    }
}
