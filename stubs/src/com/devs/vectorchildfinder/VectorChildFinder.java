// Stand-in for the VectorChildFinder library (com.devs.vectorchildfinder), written from the app's calls:
// VectorChildFinder(context, vectorRes, imageView) and findPathByName(name).
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {
    private final VectorDrawableCompat drawable;

    /** Parses the vector drawable {@code vectorRes} and shows it in {@code imageView}. */
    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        drawable = VectorDrawableCompat.inflate(context.getResources(), vectorRes);
        imageView.setImageDrawable(drawable);
    }

    /** The path whose android:name is {@code pathName}, or null. */
    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return drawable.findPath(pathName);
    }
}
