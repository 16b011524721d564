/*
 * Mutable scale and translation values with a dirty flag, starting at scale 1 and zero
 * translation.
 */
package app.svga.util;

/**
 * 2D 变换
 *
 */
public final class Transform2D {
    /**
     * 缩放
     *
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * 脏
     *
     */
    public boolean dirty;
    /**
     * 平移
     *
     */
    public float translateX;
    public float translateY;
}
