/*
 * Turns an SVG path string into Path calls in one pass. The constructor splits the string into
 * command letters and numbers, gathers each command's numbers, and hands them to apply, which
 * draws them group by group. The fields carry the pen state from one command to the next, so
 * commands must be applied in their written order.
 */
package app.svga.model;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 矢量路径: a Path built from an SVG path string, for a frame's clip path and a shape's path.
 * Reads the commands M L H V C S Q T Z, absolute (upper case) and relative (lower case); the
 * numbers of any other command (such as an arc) are skipped.
 */
public final class ClipPath extends Path {
    /**
     * E and e are left out of the letters, so an exponent like 1e-3 stays part of its number.
     * Since "1.5.5" matches as 1.5 and then .5, compact numbers split correctly.
     */
    private static final Pattern TOKEN =
            Pattern.compile("([A-DF-Za-df-z])|([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)");

    /** Current point, start of the current subpath, last control point, last command. */
    private float x, y, startX, startY, ctrlX, ctrlY;
    private char last;

    public ClipPath(String d) {
        Matcher m = TOKEN.matcher(d);
        List<Float> args = new ArrayList<>();
        char command = 0;
        while (true) {
            boolean found = m.find();
            if (found && m.group(2) != null) {
                args.add(Float.parseFloat(m.group(2)));
                continue;
            }
            // Runs once per letter and once at the end, for the previous command. Numbers before
            // the first letter are cleared without being drawn.
            if (command != 0) {
                apply(command, args);
            }
            if (!found) {
                break;
            }
            command = m.group(1).charAt(0);
            args.clear();
        }
    }

    /** Draws one command with its numbers; a repeated group of numbers repeats the command. */
    private void apply(char command, List<Float> args) {
        char c = Character.toUpperCase(command);
        boolean relative = c != command;
        int n = "Z".indexOf(c) >= 0 ? 0 : "HV".indexOf(c) >= 0 ? 1 : "MLT".indexOf(c) >= 0 ? 2
                : "SQ".indexOf(c) >= 0 ? 4 : c == 'C' ? 6 : -1;
        if (n == 0) {
            close();
            x = startX;
            y = startY;
            last = c;
        }
        // A short trailing group is dropped: "L 1 2 3" draws one line to 1,2.
        for (int i = 0; n > 0 && i + n <= args.size(); i += n) {
            float[] p = new float[n];
            for (int k = 0; k < n; k++) {
                // Relative numbers are offset by the pen position at the start of the group: x for
                // even slots and H, y for odd slots and V. So "l 5 0" from 10,10 ends at 15,10.
                boolean isX = c == 'H' || (c != 'V' && k % 2 == 0);
                p[k] = args.get(i + k) + (relative ? (isX ? x : y) : 0f);
            }
            // S and T mirror the last control point when they follow a curve of their kind.
            boolean smooth = (c == 'S' && (last == 'C' || last == 'S')) || (c == 'T' && (last == 'Q' || last == 'T'));
            // After a C with last control point 30,10 ending at 40,20, an S mirrors the control to
            // 50,30. Without a preceding curve of its kind, the first control is the pen position.
            float mirrorX = smooth ? 2 * x - ctrlX : x;
            float mirrorY = smooth ? 2 * y - ctrlY : y;
            switch (c) {
                case 'M':
                    if (i == 0) {
                        moveTo(p[0], p[1]);
                        startX = p[0];
                        startY = p[1];
                    } else {
                        lineTo(p[0], p[1]);
                    }
                    break;
                case 'L':
                    lineTo(p[0], p[1]);
                    break;
                case 'H':
                    p = new float[] {p[0], y};
                    lineTo(p[0], p[1]);
                    break;
                case 'V':
                    p = new float[] {x, p[0]};
                    lineTo(p[0], p[1]);
                    break;
                case 'C':
                    cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
                    ctrlX = p[2];
                    ctrlY = p[3];
                    break;
                case 'S':
                    cubicTo(mirrorX, mirrorY, p[0], p[1], p[2], p[3]);
                    ctrlX = p[0];
                    ctrlY = p[1];
                    break;
                case 'Q':
                    quadTo(p[0], p[1], p[2], p[3]);
                    ctrlX = p[0];
                    ctrlY = p[1];
                    break;
                case 'T':
                    quadTo(mirrorX, mirrorY, p[0], p[1]);
                    // T keeps the mirrored point as its control, so a chain of T segments keeps
                    // mirroring.
                    ctrlX = mirrorX;
                    ctrlY = mirrorY;
                    break;
            }
            // H and V were rebuilt as full points above, so the last two slots always hold the end
            // point.
            x = p[p.length - 2];
            y = p[p.length - 1];
            last = c;
        }
    }
}
