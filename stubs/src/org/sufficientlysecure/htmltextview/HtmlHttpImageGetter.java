// Stand-in for the html-textview library (org.sufficientlysecure.htmltextview), written from the app's calls:
// HtmlHttpImageGetter(textView, baseUrl, matchParentWidth), an Html.ImageGetter that downloads each <img> over
// http(s) on a background thread and, once it arrives, shows it in the TextView.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.textView = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable holder = new UrlDrawable();
        new Thread(() -> {
            try {
                URL url = baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source);
                Bitmap bitmap;
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) return;
                textView.post(() -> show(holder, bitmap));
            } catch (Exception e) {
                Log.w("HtmlHttpImageGetter", "Cannot load image " + source, e);
            }
        }, "html-image").start();
        return holder;
    }

    /** Sizes the image (to the view's width when asked) and lays the text out again around it. */
    private void show(UrlDrawable holder, Bitmap bitmap) {
        BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight();
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (matchParentWidth && available > 0 && width > 0) {
            height = height * available / width;
            width = available;
        }
        image.setBounds(0, 0, width, height);
        holder.image = image;
        holder.setBounds(0, 0, width, height);
        textView.setText(textView.getText());
    }

    /** What the text holds for an image: empty until the download ends, then the image. */
    static class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
