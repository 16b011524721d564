// Stand-in for the SVGA player's generated proto class Layout (a frame's position and size; not served).
package com.opensource.svgaplayer.proto;

public final class Layout {
    public final Float x;
    public final Float y;
    public final Float width;
    public final Float height;

    public Layout(Float x, Float y, Float width, Float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
