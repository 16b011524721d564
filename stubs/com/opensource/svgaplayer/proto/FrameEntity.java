// Stand-in for the SVGA player's generated proto class FrameEntity (one sprite frame; not served): the fields SvgaFrame reads.
package com.opensource.svgaplayer.proto;

import java.util.Collections;
import java.util.List;

public final class FrameEntity {
    public final Float alpha;
    public final Layout layout;
    public final Transform transform;
    public final String clipPath;
    /** Never null: a missing list is empty. */
    public final List<ShapeEntity> shapes;

    public FrameEntity(Float alpha, Layout layout, Transform transform, String clipPath, List<ShapeEntity> shapes) {
        this.alpha = alpha;
        this.layout = layout;
        this.transform = transform;
        this.clipPath = clipPath;
        this.shapes = shapes != null ? Collections.unmodifiableList(shapes) : Collections.<ShapeEntity>emptyList();
    }
}
