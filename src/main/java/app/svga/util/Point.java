/*
 * Immutable 2D coordinate; the constructor's third argument z is accepted but discarded.
 */
package app.svga.util;

/**
 * 坐标点
 *
 */
public final class Point {

    /**
     * X轴坐标
     *
     */
    public final float x;
    /**
     * Y轴坐标
     *
     */
    public final float y;

    public Point(float x, float y, float z) {
        this.x = x;
        this.y = y;
    }
}
