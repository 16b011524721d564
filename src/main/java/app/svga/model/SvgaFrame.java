/*
 * Builds one animation frame's drawing state from either a protobuf FrameEntity or a JSON object:
 * opacity, bounding size, a 2D affine matrix, an optional clip path and a list of shapes. Both
 * constructors apply the same defaults. A missing alpha or layout field becomes 0, and missing
 * transform parts fall back to the identity, with a and d set to 1 and the rest to 0. If the
 * source leaves out a whole section, the field keeps its initial value: zero bounds, an identity
 * Matrix, a null clip path or an empty shape list.
 */
package app.svga.model;

import android.graphics.Matrix;

import app.svga.util.Bounds;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.Layout;
import com.opensource.svgaplayer.proto.ShapeEntity;
import com.opensource.svgaplayer.proto.Transform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 帧动画
 *
 */
public final class SvgaFrame {
    /**
     * 透明度
     *
     */
    public double alpha;
    /**
     * 位置(Rect)
     *
     */
    public Bounds layout = new Bounds(0, 0, 0, 0);
    /**
     * 仿射变换
     *
     */
    public Matrix transform = new Matrix();
    /**
     * 矢量路径
     *
     */
    public ClipPath clipPath;
    /**
     * 图形
     *
     */
    public List<Shape> shapes = CollectionsKt.emptyList();

    public SvgaFrame(FrameEntity obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        Float alphaValue = obj.alpha;
        // A frame with no alpha value is treated as fully transparent (0), not opaque.
        this.alpha = alphaValue != null ? alphaValue.floatValue() : 0.0f;
        //设置位置
        Layout layout = obj.layout;
        if (layout != null) {
            Float xValue = layout.x;
            double x = xValue != null ? xValue.floatValue() : 0.0f;

            Float yValue = layout.y;
            double y = yValue != null ? yValue.floatValue() : 0.0f;

            Float widthValue = layout.width;
            double width = widthValue != null ? widthValue.floatValue() : 0.0f;

            Float heightValue = layout.height;
            double height = heightValue != null ? heightValue.floatValue() : 0.0f;

            this.layout = new Bounds(x, y, width, height);
        }
        //设置transform
        Transform transform = obj.transform;
        if (transform != null) {
            // Matrix.setValues takes a row-major 3x3 array, so the affine (a, b, c, d, tx, ty) is
            // laid out as rows [a c tx], [b d ty], [0 0 1]; for example a pure translation by (10,
            // 20) gives [1 0 10], [0 1 20], [0 0 1].
            float[] values = new float[9];
            Float aValue = transform.a;
            // Scale parts default to 1 so a partly specified transform stays identity on that axis
            // instead of collapsing it to zero.
            float a = aValue != null ? aValue.floatValue() : 1.0f;
            Float bValue = transform.b;
            float b = bValue != null ? bValue.floatValue() : 0.0f;
            Float cValue = transform.c;
            float c = cValue != null ? cValue.floatValue() : 0.0f;
            Float dValue = transform.d;
            float d = dValue != null ? dValue.floatValue() : 1.0f;
            Float txValue = transform.tx;
            float tx = txValue != null ? txValue.floatValue() : 0.0f;
            Float tyValue = transform.ty;
            float ty = tyValue != null ? tyValue.floatValue() : 0.0f;
            values[0] = a;
            values[1] = c;
            values[2] = tx;
            values[3] = b;
            values[4] = d;
            values[5] = ty;
            values[6] = 0.0f;
            values[7] = 0.0f;
            values[8] = 1.0f;
            this.transform.setValues(values);
        }
        //设置矢量路径数据
        String clipPath = obj.clipPath;
        if (clipPath != null) {
            // An empty clip path string is skipped, which leaves clipPath null, meaning no
            // clipping for this frame.
            if (clipPath.length() > 0) {
                this.clipPath = new ClipPath(clipPath);
            }
        }
        List<ShapeEntity> shapes = obj.shapes;
        Intrinsics.checkExpressionValueIsNotNull(shapes, "obj.shapes");
        // The list is presized to the incoming shape count, or 10 if the size is unknown, and each
        // ShapeEntity becomes exactly one Shape in the same order.
        ArrayList shapeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(shapes, 10));
        for (ShapeEntity entity : shapes) {
            Intrinsics.checkExpressionValueIsNotNull(entity, "it");
            shapeList.add(new Shape(entity));
        }
        this.shapes = shapeList;
    }

    public SvgaFrame(JSONObject obj) throws JSONException {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // The JSON path mirrors the protobuf constructor, with alpha defaulting to 0 when the key
        // is absent or not numeric.
        this.alpha = obj.optDouble("alpha", 0.0d);
        JSONObject layoutObject = obj.optJSONObject("layout");
        if (layoutObject != null) {
            this.layout = new Bounds(layoutObject.optDouble("x", 0.0d), layoutObject.optDouble("y", 0.0d), layoutObject.optDouble("width", 0.0d), layoutObject.optDouble("height", 0.0d));
        }
        JSONObject transformObject = obj.optJSONObject("transform");
        if (transformObject != null) {
            float[] values = new float[9];
            double a = transformObject.optDouble("a", 1.0d);
            double b = transformObject.optDouble("b", 0.0d);
            double c = transformObject.optDouble("c", 0.0d);
            double d = transformObject.optDouble("d", 1.0d);
            double tx = transformObject.optDouble("tx", 0.0d);
            double ty = transformObject.optDouble("ty", 0.0d);
            values[0] = (float) a;
            values[1] = (float) c;
            values[2] = (float) tx;
            values[3] = (float) b;
            values[4] = (float) d;
            values[5] = (float) ty;
            values[6] = 0.0f;
            values[7] = 0.0f;
            values[8] = 1.0f;
            this.transform.setValues(values);
        }
        // optString returns an empty string for a missing key, so the length check alone decides
        // whether a ClipPath is built.
        String clipPathString = obj.optString("clipPath");
        if (clipPathString != null && clipPathString.length() > 0) {
            this.clipPath = new ClipPath(clipPathString);
        }
        JSONArray shapesArray = obj.optJSONArray("shapes");
        if (shapesArray != null) {
            ArrayList shapeList = new ArrayList();
            int length = shapesArray.length();
            for (int i = 0; i < length; i++) {
                // Array entries that are not objects are skipped rather than failing, so the shape
                // list can be shorter than the JSON array.
                JSONObject shapeObject = shapesArray.optJSONObject(i);
                if (shapeObject != null) {
                    shapeList.add(new Shape(shapeObject));
                }
            }
            // Without a "shapes" array the frame keeps its initial empty list.
            this.shapes = CollectionsKt.toList(shapeList);
        }
    }
}
