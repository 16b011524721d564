/*
 * Builds a shape from either SVGA source, a protobuf ShapeEntity or a JSON object. It takes the
 * type and, only when the path data is non-empty, a ClipPath.
 */
package app.svga.model;

import android.graphics.Path;

import com.opensource.svgaplayer.proto.ShapeEntity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 图形: one vector shape of a frame, its type (shape, rect, ellipse or keep) and the path of a free
 * shape, read from its "d" argument.
 */
public final class Shape {
    public final String type;
    /**
     * 路径 (null when the shape has no path data)
     */
    public Path path;

    public Shape(ShapeEntity obj) {
        // Lower-cased with Locale.ROOT, so the result does not depend on the device language; a
        // missing type reads as "shape".
        this.type = obj.type != null ? obj.type.name().toLowerCase(Locale.ROOT) : "shape";
        String d = obj.shape != null ? obj.shape.d : null;
        if (d != null && d.length() > 0) {
            this.path = new ClipPath(d);
        }
    }

    public Shape(JSONObject obj) {
        this.type = obj.optString("type", "shape");
        JSONObject args = obj.optJSONObject("args");
        String d = args != null ? args.optString("d") : "";
        if (d.length() > 0) {
            this.path = new ClipPath(d);
        }
    }
}
