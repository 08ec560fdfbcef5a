// Stand-in for the VectorChildFinder library (com.devs.vectorchildfinder), written from the app's calls:
// a drawable made from a <vector> XML whose named paths (VFullPath) can change their fill colour.
package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.PathParser;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;

public class VectorDrawableCompat extends Drawable {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final List<VFullPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    private float viewportWidth;
    private float viewportHeight;
    private int alpha = 255;

    /** One <path> of the vector: its geometry, the group transform above it and its colours. */
    public class VFullPath {
        final String name;
        final Path path;
        final Matrix matrix;
        int fillColor;
        int strokeColor;
        float strokeWidth;

        /**
         * Only the fill colour can be read or changed after inflation; the library's path type
         * also exposes the stroke and trim settings.
         */
        VFullPath(String name, Path path, Matrix matrix) {
            this.name = name;
            this.path = path;
            this.matrix = matrix;
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
            invalidateSelf();
        }
    }

    static VectorDrawableCompat inflate(Resources res, int id) {
        VectorDrawableCompat d = new VectorDrawableCompat();
        float density = res.getDisplayMetrics().density;
        Deque<Matrix> groups = new ArrayDeque<>();
        groups.push(new Matrix());
        try (XmlResourceParser p = res.getXml(id)) {
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.END_TAG && "group".equals(p.getName())) {
                    groups.pop();
                }
                if (e != XmlPullParser.START_TAG) continue;
                switch (p.getName()) {
                    case "vector":
                        // The vector's android:tint and android:alpha are not read, so they have
                        // no effect here, unlike a platform vector drawable.
                        d.width = Math.round(dimension(p.getAttributeValue(ANDROID, "width"), density));
                        d.height = Math.round(dimension(p.getAttributeValue(ANDROID, "height"), density));
                        // A missing or zero viewport falls back to the size, or leaves nothing
                        // drawn. The platform instead rejects a vector whose viewportWidth or
                        // viewportHeight is not above zero while inflating it.
                        d.viewportWidth = number(p, "viewportWidth", d.width);
                        d.viewportHeight = number(p, "viewportHeight", d.height);
                        break;
                    case "group": {
                        Matrix m = new Matrix(groups.peek());
                        float px = number(p, "pivotX", 0), py = number(p, "pivotY", 0);
                        m.preTranslate(number(p, "translateX", 0) + px, number(p, "translateY", 0) + py);
                        m.preRotate(number(p, "rotation", 0));
                        m.preScale(number(p, "scaleX", 1), number(p, "scaleY", 1));
                        m.preTranslate(-px, -py);
                        groups.push(m);
                        break;
                    }
                    case "path": {
                        String data = text(res, p, "pathData");
                        Path path = data == null ? new Path() : PathParser.createPathFromPathData(data);
                        if ("evenOdd".equals(p.getAttributeValue(ANDROID, "fillType"))
                                || "1".equals(p.getAttributeValue(ANDROID, "fillType"))) {
                            path.setFillType(Path.FillType.EVEN_ODD);
                        }
                        VFullPath v = d.new VFullPath(p.getAttributeValue(ANDROID, "name"), path, groups.peek());
                        v.fillColor = withAlpha(color(res, p, "fillColor"), number(p, "fillAlpha", 1));
                        v.strokeColor = withAlpha(color(res, p, "strokeColor"), number(p, "strokeAlpha", 1));
                        // Only fill and stroke colour, alpha and width are kept. Line cap, join,
                        // miter limit and trim-path attributes are ignored, and clip-path elements
                        // fall to the default branch. The platform applies all of these.
                        v.strokeWidth = number(p, "strokeWidth", 0);
                        d.paths.add(v);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read vector drawable " + res.getResourceName(id), e);
        }
        return d;
    }

    VFullPath findPath(String name) {
        for (VFullPath v : paths) {
            if (name.equals(v.name)) return v;
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty() || viewportWidth <= 0 || viewportHeight <= 0) return;
        for (VFullPath v : paths) {
            canvas.save();
            canvas.translate(b.left, b.top);
            canvas.scale(b.width() / viewportWidth, b.height() / viewportHeight);
            canvas.concat(v.matrix);
            if (Color.alpha(v.fillColor) != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(v.fillColor);
                paint.setAlpha(Color.alpha(v.fillColor) * alpha / 255);
                canvas.drawPath(v.path, paint);
            }
            if (Color.alpha(v.strokeColor) != 0 && v.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(v.strokeWidth);
                paint.setColor(v.strokeColor);
                paint.setAlpha(Color.alpha(v.strokeColor) * alpha / 255);
                canvas.drawPath(v.path, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // Attribute values as the compiled XML gives them: "@0x7f..." for references, "24.0dip" for sizes.

    private static boolean isReference(String v) {
        return v != null && v.startsWith("@");
    }

    private static String text(Resources res, XmlResourceParser p, String name) {
        String v = p.getAttributeValue(ANDROID, name);
        return isReference(v) ? res.getString(p.getAttributeResourceValue(ANDROID, name, 0)) : v;
    }

    private static int color(Resources res, XmlResourceParser p, String name) {
        String v = p.getAttributeValue(ANDROID, name);
        if (v == null) return Color.TRANSPARENT;
        // A theme attribute colour is always drawn black here, whereas the platform resolves it
        // against the current theme.
        if (v.startsWith("?")) return Color.BLACK; // a theme attribute: no theme here
        if (isReference(v)) return res.getColor(p.getAttributeResourceValue(ANDROID, name, 0), null);
        return Color.parseColor(v);
    }

    private static float number(XmlResourceParser p, String name, float fallback) {
        String v = p.getAttributeValue(ANDROID, name);
        return v == null ? fallback : Float.parseFloat(v);
    }

    private static float dimension(String v, float density) {
        if (v == null) return 0;
        String n = v.replaceAll("[a-z]+$", "");
        float f = Float.parseFloat(n);
        return v.endsWith("px") ? f : f * density;
    }

    private static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
