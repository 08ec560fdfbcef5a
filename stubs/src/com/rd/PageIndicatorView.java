// Stand-in for the PageIndicatorView library (com.rd.PageIndicatorView), written from the app's calls:
// a row of dots, one per page, the selected one highlighted (setSelection, count).
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count = -1; // -1: the page count of the nearest ViewPager
    private int selection;
    private final int selectedColor = 0xFFFFFFFF;
    private final int unselectedColor = 0x66FFFFFF;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Only View's own attributes are read; the library's piv_ attributes for radius, colors or
     * count are ignored here, so the dots always have a 4 dp radius, sit 8 dp apart, and are white
     * or translucent white.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
    }

    public int getCount() {
        if (count >= 0) return count;
        ViewPager pager = findViewPager();
        return pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * The index is stored as given and the view redrawn. Nothing here follows a ViewPager's page
     * changes, which the library does once bound to a pager, so the caller must set each new page.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    /** The first ViewPager found among the ancestors' children, nearest ancestor first. */
    private ViewPager findViewPager() {
        for (ViewParent p = getParent(); p instanceof ViewGroup; p = p.getParent()) {
            ViewPager found = find((ViewGroup) p);
            if (found != null) return found;
        }
        return null;
    }

    private static ViewPager find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager found = find((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = getCount();
        int w = Math.round(n * 2 * radius + Math.max(0, n - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getCount();
        if (n <= 0) return;
        float rowWidth = n * 2 * radius + (n - 1) * spacing;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (innerWidth - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * (2 * radius + spacing), y, radius, paint);
        }
    }
}
