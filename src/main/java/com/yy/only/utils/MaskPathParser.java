/*
 * The data is first split into command letters and numbers. The token list is then walked with the
 * current command, and each command reads its fixed count of numbers and advances the index by
 * that count. The current point, the subpath start, the last control point and the previous
 * command are shared across steps, so relative moves, Z and the smooth S and T curves can be
 * resolved. Arcs are turned into cubic curves by arcTo, and the bounds are filled only once the
 * whole path is built.
 */
package com.yy.only.utils;

import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns SVG path data (M L H V C S Q T A Z, absolute and lower-case relative) into a Path in the
 * data's own coordinates; the bounds receive the path's extent, which callers fit into their
 * rect.
 */
public final class MaskPathParser {

    /**
     * Matches either a single command letter or a number such as "-.5", "3." or "1e-3". Commas and
     * spaces are never matched, so they only separate tokens, and "10-5" splits into "10" and
     * "-5".
     */
    private static final Pattern TOKEN = Pattern.compile(
            "[MmLlHhVvCcSsQqTtAaZz]|[-+]?(?:\\d*\\.\\d+|\\d+\\.?)(?:[eE][-+]?\\d+)?");

    /** Returns null for empty data. */
    public static Path parse(String data, RectF bounds) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<String> tokens = new ArrayList<String>();
        Matcher matcher = TOKEN.matcher(data);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        Path path = new Path();
        // current point, subpath start, last control point
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char command = 'M', previous = ' ';
        int i = 0;
        while (i < tokens.size()) {
            // A number where a letter could stand repeats the last command, so "L 1 2 3 4" draws
            // two lines.
            if (Character.isLetter(tokens.get(i).charAt(0))) {
                command = tokens.get(i++).charAt(0);
            }
            boolean relative = Character.isLowerCase(command);
            // Relative commands add their numbers to the current point; absolute ones add zero.
            float ox = relative ? x : 0, oy = relative ? y : 0;
            float[] v;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    v = numbers(tokens, i, 2);
                    x = startX = ox + v[0];
                    y = startY = oy + v[1];
                    path.moveTo(x, y);
                    // further pairs after a move are lines
                    command = relative ? 'l' : 'L';
                    break;
                case 'L':
                    v = numbers(tokens, i, 2);
                    path.lineTo(x = ox + v[0], y = oy + v[1]);
                    break;
                case 'H':
                    v = numbers(tokens, i, 1);
                    path.lineTo(x = ox + v[0], y);
                    break;
                case 'V':
                    v = numbers(tokens, i, 1);
                    path.lineTo(x, y = oy + v[0]);
                    break;
                case 'C':
                case 'S':
                    boolean smooth = Character.toUpperCase(command) == 'S';
                    v = numbers(tokens, i, smooth ? 4 : 6);
                    // After another cubic, the first control point is the previous second control
                    // point mirrored through the current point; for example, current (10,10) and
                    // control (6,8) give (14,12). After any other command it is the current point
                    // itself.
                    float x1 = "CcSs".indexOf(previous) >= 0 ? 2 * x - ctrlX : x;
                    float y1 = "CcSs".indexOf(previous) >= 0 ? 2 * y - ctrlY : y;
                    int k = smooth ? 0 : 2;
                    if (!smooth) {
                        x1 = ox + v[0];
                        y1 = oy + v[1];
                    }
                    ctrlX = ox + v[k];
                    ctrlY = oy + v[k + 1];
                    path.cubicTo(x1, y1, ctrlX, ctrlY, x = ox + v[k + 2], y = oy + v[k + 3]);
                    break;
                case 'Q':
                case 'T':
                    boolean quadSmooth = Character.toUpperCase(command) == 'T';
                    v = numbers(tokens, i, quadSmooth ? 2 : 4);
                    if (quadSmooth) {
                        // This is the same mirroring as for S, but it uses the previous quadratic
                        // control point.
                        ctrlX = "QqTt".indexOf(previous) >= 0 ? 2 * x - ctrlX : x;
                        ctrlY = "QqTt".indexOf(previous) >= 0 ? 2 * y - ctrlY : y;
                    } else {
                        ctrlX = ox + v[0];
                        ctrlY = oy + v[1];
                    }
                    // The endpoint is the last pair of numbers, which works for Q with four
                    // numbers and T with two.
                    path.quadTo(ctrlX, ctrlY, x = ox + v[v.length - 2], y = oy + v[v.length - 1]);
                    break;
                case 'A':
                    v = numbers(tokens, i, 7);
                    // Arguments are evaluated left to right, so arcTo receives the old x and y as
                    // its start before they are reassigned to the endpoint.
                    arcTo(path, x, y, v[0], v[1], v[2], v[3] != 0, v[4] != 0, x = ox + v[5], y = oy + v[6]);
                    break;
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    // An empty array leaves the index where it is, because Z reads no numbers.
                    v = new float[0];
                    // numbers after a close are skipped by the default branch
                    command = '?';
                    break;
                default:
                    // an unknown letter or a stray number is skipped
                    v = new float[1];
                    break;
            }
            // Missing trailing numbers count as zero, because numbers leaves those slots unfilled.
            i += v.length;
            // For example, after M this is 'L' or 'l', and after Z it is '?', so a following S or
            // T does not mirror the old control point.
            previous = command;
        }
        path.computeBounds(bounds, true);
        return path;
    }

    private static float[] numbers(ArrayList<String> tokens, int from, int count) {
        float[] values = new float[count];
        // The loop stops at the end of the list, so the remaining values stay 0.
        for (int j = 0; j < count && from + j < tokens.size(); j++) {
            values[j] = Float.parseFloat(tokens.get(from + j));
        }
        return values;
    }

    /** An elliptical arc from (x0, y0) to (x, y), as cubic curves of at most 90 degrees each. */
    private static void arcTo(Path path, float x0, float y0, float rx, float ry, float angle,
            boolean largeArc, boolean sweep, float x, float y) {
        // An arc with a zero radius is drawn as a straight line.
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        // The half-distance between the endpoints is rotated into the ellipse's own axes.
        double dx = (x0 - x) / 2, dy = (y0 - y) / 2;
        double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
        double a = Math.abs(rx), b = Math.abs(ry);
        double lambda = x1 * x1 / (a * a) + y1 * y1 / (b * b);
        // Radii too small to reach both points are scaled up by the same factor until they just
        // fit.
        if (lambda > 1) {
            a *= Math.sqrt(lambda);
            b *= Math.sqrt(lambda);
        }
        // Rounding can make the numerator slightly negative, so it is clamped to 0. The sign picks
        // which of the two possible centres is used, from the large-arc and sweep flags.
        double f = Math.sqrt(Math.max(0, (a * a * b * b - a * a * y1 * y1 - b * b * x1 * x1)
                / (a * a * y1 * y1 + b * b * x1 * x1))) * (largeArc == sweep ? -1 : 1);
        double cx1 = f * a * y1 / b, cy1 = -f * b * x1 / a;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2, cy = sin * cx1 + cos * cy1 + (y0 + y) / 2;
        double start = Math.atan2((y1 - cy1) / b, (x1 - cx1) / a);
        // The angle runs from the start point to the opposite point, both on the unit ellipse.
        double extent = Math.atan2((-y1 - cy1) / b, (-x1 - cx1) / a) - start;
        // The extent is adjusted so it runs in the direction the sweep flag asks for.
        if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        } else if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        }
        // Each segment covers at most 90 degrees; for example, an extent of π gives 2 segments.
        // The small epsilon keeps an exact 90 degrees from producing an extra segment.
        int segments = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2) - 1e-6);
        // The value t is the control-arm length for a unit-circle arc of one step, about 0.552 for
        // 90 degrees.
        double step = extent / segments, t = 4.0 / 3 * Math.tan(step / 4);
        for (int s = 0; s < segments; s++) {
            double t1 = start + s * step, t2 = t1 + step;
            double[] unit = { Math.cos(t1) - t * Math.sin(t1), Math.sin(t1) + t * Math.cos(t1),
                    Math.cos(t2) + t * Math.sin(t2), Math.sin(t2) - t * Math.cos(t2), Math.cos(t2), Math.sin(t2) };
            float[] p = new float[6];
            for (int j = 0; j < 6; j += 2) {
                // Unit-circle points are scaled by the radii, rotated back and moved to the
                // centre.
                p[j] = (float) (cx + a * unit[j] * cos - b * unit[j + 1] * sin);
                p[j + 1] = (float) (cy + a * unit[j] * sin + b * unit[j + 1] * cos);
            }
            path.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
        }
    }
}
