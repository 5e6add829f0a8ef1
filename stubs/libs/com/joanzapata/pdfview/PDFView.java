// Stand-in for android-pdfview (not served): only the members this app calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one page of a PDF from the assets at a time, with "page / count" at the bottom. A swipe
 * along the swipe axis turns the page. Pages are drawn with the platform's PdfRenderer; where the
 * host has no PDF engine the pages are counted from the file and only the page number is shown.
 */
public class PDFView extends View {

    /**
     * This stub loads on the calling thread and shows one unzoomable page at a time, unlike
     * android-pdfview, which decodes in a background task and shows the pages in one zoomable
     * scrolling strip.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int mSwipeThreshold;

    private ParcelFileDescriptor mFile;
    private PdfRenderer mRenderer;
    private Bitmap mPageBitmap;
    private int mPageCount;
    private int mCurrentPage;
    private OnPageChangeListener mOnPageChangeListener;
    private boolean mSwipeVertical;
    private boolean mEnableSwipe = true;
    private float mDownX;
    private float mDownY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSwipeThreshold = (int) (48 * density);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;
        private boolean swipeVertical;
        private boolean enableSwipe = true;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** The page shown first, counting from 1. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** This view has no minimap; the option changes nothing. */
        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /**
         * This whole load finishes before the call returns, so the page-change listener runs
         * inside load(); android-pdfview calls it only after its background decoding ends.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator config) {
        close();
        mOnPageChangeListener = config.onPageChangeListener;
        mSwipeVertical = config.swipeVertical;
        mEnableSwipe = config.enableSwipe;
        byte[] bytes;
        File file = new File(getContext().getCacheDir(), "pdfview_" + config.assetName.replace('/', '_'));
        try {
            bytes = readAsset(config.assetName);
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open PDF asset " + config.assetName, e);
        }
        mPageCount = openRenderer(file);
        if (mPageCount == 0) {
            mPageCount = countPages(bytes);
        }
        jumpTo(config.defaultPage);
    }

    private byte[] readAsset(String assetName) throws IOException {
        InputStream in = getContext().getAssets().open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The page count from the platform renderer, or 0 where the host has none. */
    private int openRenderer(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        try {
            mFile = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFile);
            int count = mRenderer.getPageCount();
            if (count == 0) {
                close();
            }
            return count;
        } catch (IOException | RuntimeException | LinkageError e) {
            close();
            return 0;
        }
    }

    private static int countPages(byte[] bytes) {
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, Charset.forName("ISO-8859-1")));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private void jumpTo(int page) {
        if (mPageCount == 0) {
            return;
        }
        mCurrentPage = Math.max(1, Math.min(page, mPageCount));
        renderPage();
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(mCurrentPage, mPageCount);
        }
    }

    private void renderPage() {
        if (mPageBitmap != null) {
            mPageBitmap.recycle();
            mPageBitmap = null;
        }
        if (mRenderer == null || getWidth() == 0) {
            return;
        }
        PdfRenderer.Page page = mRenderer.openPage(mCurrentPage - 1);
        try {
            int width = getWidth();
            int height = Math.max(1, width * page.getHeight() / page.getWidth());
            mPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mPageBitmap.eraseColor(Color.WHITE);
            page.render(mPageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            page.close();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mCurrentPage > 0) {
            renderPage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageBitmap != null) {
            float scale = Math.min((float) getWidth() / mPageBitmap.getWidth(),
                    (float) getHeight() / mPageBitmap.getHeight());
            float w = mPageBitmap.getWidth() * scale;
            float h = mPageBitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2;
            float top = (getHeight() - h) / 2;
            canvas.drawBitmap(mPageBitmap, new Rect(0, 0, mPageBitmap.getWidth(), mPageBitmap.getHeight()),
                    new RectF(left, top, left + w, top + h), mBitmapPaint);
        }
        // This page-number caption belongs only to this stub; android-pdfview draws no page text.
        if (mPageCount > 0) {
            canvas.drawText(mCurrentPage + " / " + mPageCount, getWidth() / 2f,
                    getHeight() - mTextPaint.getTextSize(), mTextPaint);
        }
    }

    /**
     * Here only swipes turn pages, while android-pdfview also drags and zooms with pinch and
     * double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableSwipe || mPageCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float delta = mSwipeVertical ? mDownY - event.getY() : mDownX - event.getX();
                if (Math.abs(delta) > mSwipeThreshold) {
                    int target = mCurrentPage + (delta > 0 ? 1 : -1);
                    if (target >= 1 && target <= mPageCount) {
                        jumpTo(target);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        if (mPageBitmap != null) {
            mPageBitmap.recycle();
            mPageBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    private void close() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException ignored) {
                // Closing a read-only file: nothing is lost.
            }
            mFile = null;
        }
    }
}
