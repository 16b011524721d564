// Stand-in for the SVGA player's generated proto class ShapeEntity (one vector shape of a frame; not served): its type and path.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
    public enum ShapeType { SHAPE, RECT, ELLIPSE, KEEP }

    /** The arguments of a free shape: its SVG path data. */
    public static final class ShapeArgs {
        public final String d;

        public ShapeArgs(String d) {
            this.d = d;
        }
    }

    public final ShapeType type;
    /**
     * Only a free shape's path is kept; the real entity also holds rect, ellipse, styles and
     * transform fields.
     */
    public final ShapeArgs shape;

    public ShapeEntity(ShapeType type, ShapeArgs shape) {
        this.type = type;
        this.shape = shape;
    }
}
