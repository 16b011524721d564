/*
 * Checks that SvgaFrame reads the same frame data from JSON and from the protobuf FrameEntity:
 * alpha, layout size, transform matrix, clip path and shape paths. Two helpers turn a Path into
 * its bounding rectangle and the frame's Matrix into its nine values, so parsed geometry can be
 * compared as numbers.
 */
package app.svga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Path;
import android.graphics.RectF;

import app.svga.model.SvgaFrame;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.Layout;
import com.opensource.svgaplayer.proto.ShapeEntity;
import com.opensource.svgaplayer.proto.Transform;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgaFrameTest {

    /**
     * Gives a path's bounding box, so parsed path data is checked by its extent.
     */
    private static RectF bounds(Path path) {
        RectF r = new RectF();
        path.computeBounds(r, true);
        return r;
    }

    /**
     * Matrix.getValues fills nine floats row by row: scaleX, skewX, transX, skewY, scaleY, transY,
     * then the perspective row.
     */
    private static float[] values(SvgaFrame frame) {
        float[] v = new float[9];
        frame.transform.getValues(v);
        return v;
    }

    @Test
    public void framesFromJsonAndFromEntity() throws Exception {
        SvgaFrame json = new SvgaFrame(new JSONObject("{\"alpha\":0.5,"
                + "\"layout\":{\"x\":1,\"y\":2,\"width\":30,\"height\":40},"
                + "\"transform\":{\"a\":2,\"b\":0.5,\"c\":0.25,\"d\":3,\"tx\":10,\"ty\":20},"
                + "\"clipPath\":\"M5 5 h10 v20 z\","
                + "\"shapes\":[{\"type\":\"shape\",\"args\":{\"d\":\"M0 0 L4 8 Q2 6 0 8\"}}, 7]}"));
        assertEquals(0.5, json.alpha, 0);
        assertEquals(30, json.layout.width, 0);
        assertEquals(40, json.layout.height, 0);
        // The JSON a, b, c, d, tx, ty form the rows [a c tx] and [b d ty]: 2, 0.25, 10 and 0.5, 3,
        // 20.
        assertArrayEquals(new float[] {2, 0.25f, 10, 0.5f, 3, 20, 0, 0, 1}, values(json), 0);
        // "M5 5 h10 v20 z" moves to (5,5), goes across to (15,5) and down to (15,25), so the box
        // is 5,5 to 15,25.
        assertEquals(new RectF(5, 5, 15, 25), bounds(json.clipPath));
        // The shapes array has two entries; the bare 7 is not an object and gives no shape.
        assertEquals(1, json.shapes.size());
        assertEquals("shape", json.shapes.get(0).type);
        // The points (0,0), (4,8), the control point (2,6) and (0,8) give the box 0,0 to 4,8.
        assertEquals(new RectF(0, 0, 4, 8), bounds(json.shapes.get(0).path));

        // Missing scale terms default to 1; an empty clip path gives none.
        SvgaFrame entity = new SvgaFrame(new FrameEntity(0.25f, new Layout(0f, 0f, 16f, 9f),
                new Transform(null, null, null, null, 3f, 4f), "",
                Arrays.asList(new ShapeEntity(ShapeEntity.ShapeType.ELLIPSE, null),
                        new ShapeEntity(ShapeEntity.ShapeType.SHAPE, new ShapeEntity.ShapeArgs("M1 1 c0 0 2 4 4 4 s4 -4 4 -4")))));
        assertEquals(0.25, entity.alpha, 0);
        assertEquals(16, entity.layout.width, 0);
        assertEquals(9, entity.layout.height, 0);
        // Null b and c give zero skew, and tx=3, ty=4 become the translation.
        assertArrayEquals(new float[] {1, 0, 3, 0, 1, 4, 0, 0, 1}, values(entity), 0);
        assertNull(entity.clipPath);
        assertEquals("ellipse", entity.shapes.get(0).type);
        // An ellipse with no args has no path.
        assertNull(entity.shapes.get(0).path);
        // The relative cubic ends at (5,5), and the smooth curve ends at (9,1). With the start
        // (1,1), the box is 1,1 to 9,5.
        assertEquals(new RectF(1, 1, 9, 5), bounds(entity.shapes.get(1).path));
    }
}
