/*
 * Fixed-capacity backing array for pooled objects plus a count; the constructor rejects any
 * capacity that is zero or negative with IllegalArgumentException.
 */
package app.svga.util;

/**
 * 对象池
 *
 */
public class ObjectPool<T> {
    //存储数据
    public final Object[] items;
    public int count;

    /**
     * 初始化池
     *
     */
    public ObjectPool(int maxPoolSize) {
        if (!(maxPoolSize > 0)) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }
}
