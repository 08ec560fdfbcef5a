// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager, not served here), written from the app's calls:
// PDFViewPager(context, path) and getAdapter().getCount(). A ViewPager with one page per PDF page, drawn by
// android.graphics.pdf.PdfRenderer.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.io.File;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        setAdapter(new PDFPagerAdapter(context, pdfPath));
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stub closes the renderer on detach, while the library leaves closing the adapter to
        // the app. Afterwards the adapter reports zero pages.
        super.onDetachedFromWindow();
        ((PDFPagerAdapter) getAdapter()).close();
    }

    /** Opens the file once; each page is rendered to a bitmap when the pager shows it. */
    static class PDFPagerAdapter extends PagerAdapter {
        private final Context context;
        private PdfRenderer renderer;

        PDFPagerAdapter(Context context, String pdfPath) {
            this.context = context;
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (Exception | LinkageError e) {
                Log.e("PDFViewPager", "Cannot open " + pdfPath, e);
            }
        }

        @Override
        public int getCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain ImageView with no zoom, unlike the zoomable pages of the
            // library's adapter.
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(render(position, container.getWidth()));
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        private synchronized Bitmap render(int index, int targetWidth) {
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                // Page sizes are in points (1/72 inch); without a laid-out pager, render at screen density.
                float scale = targetWidth > 0 ? (float) targetWidth / page.getWidth()
                        : context.getResources().getDisplayMetrics().densityDpi / 72f;
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)),
                        Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        synchronized void close() {
            if (renderer != null) {
                renderer.close();
                renderer = null;
                notifyDataSetChanged();
            }
        }
    }
}
