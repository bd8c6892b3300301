/*
 * Owns one RGB_565 bitmap the size of the view, lets its PageLoader draw pages into it, and in
 * onDraw only copies that bitmap to the screen. The bitmap is created on the first non-zero
 * onSizeChanged, which also hands the size to the loader and then calls onPrepare. Before that,
 * isPrepare is false and every turn or redraw request is ignored. Touches are decided on ACTION_UP
 * and routed to PageLoader.next or prev, or to the TouchListener. Ad pages follow a cycle kept in
 * isAdRequested and isAdReady: preRequestAdData loads, drawAdPage reveals, cleanAdView drops.
 */
package com.cynetro.xsdqfree.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.util.ScreenUtils;

/**
 * The reading page: shows the bitmap its PageLoader draws, turns pages on a tap on the left or
 * right third (or a swipe), and passes a tap in the middle to its TouchListener. Pages turn
 * without animation; background and text go onto the same bitmap. Ad pages show the native ad
 * that preRequestAdData loaded into the ad container laid over the page.
 */
public class PageView extends View {

    /**
     * Created on first use by getPageLoader, so every caller shares the same loader.
     */
    private PageLoader mPageLoader;
    /**
     * Null until the view has a non-zero size. It is replaced on every size change, so earlier
     * drawing is lost and the page has to be drawn again.
     */
    private Bitmap mBitmap;
    private TouchListener mTouchListener;
    /**
     * Only mBgColor has a setter; the text color and size below keep these values and are read
     * through their getters.
     */
    private int mBgColor = 0xFFF5F0E6;
    private int mTextColor = 0xFF333333;
    private int mTextSize = 48;
    private String mBookId;
    private String mBookName;
    private String mAuthor;
    private Paint mCoverPaint;

    private FrameLayout mAdContainer;
    private String mAdId;
    /**
     * True from the start of a load until the load fails, an ad page finds no ad ready, or
     * cleanAdView runs. While true it blocks a second load.
     */
    private boolean isAdRequested;
    /**
     * Set by the load's success callback; drawAdPage shows the container only when this is true.
     */
    private boolean isAdReady;

    private float mDownX;
    /**
     * Horizontal travel in px above which a touch counts as a swipe rather than a tap.
     */
    private final int mTouchSlop;

    public interface TouchListener {
        /**
         * The page was measured; chapters can be opened from now on.
         */
        void onPrepare();

        /**
         * A tap in the middle of the page.
         */
        void center();
    }

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PageLoader getPageLoader() {
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this);
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * The book on the cover page; the id also selects its ad-free window.
     */
    public void setBook(String bookId, String bookName, String author) {
        mBookId = bookId;
        mBookName = bookName;
        mAuthor = author;
    }

    /**
     * The container (over this view) that shows the ad of an ad page, hidden otherwise.
     */
    public void setAdContainer(FrameLayout adContainer, String adId) {
        mAdContainer = adContainer;
        mAdId = adId;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero sizes and nothing can be laid out in them, so such
        // calls are skipped.
        if (w <= 0 || h <= 0) {
            return;
        }
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        // The loader gets the new size before onPrepare, so chapters opened from onPrepare are cut
        // for this size.
        getPageLoader().setDisplaySize(w, h);
        if (mTouchListener != null) {
            mTouchListener.onPrepare();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                // With a 1080 px width: a move left beyond the slop turns forward and a move right
                // turns back. A tap at x 200 (below 360) goes back, at x 900 (above 720) goes
                // forward, and at x 500 reaches center.
                if (Math.abs(dx) > mTouchSlop) {
                    turn(dx < 0);
                } else if (event.getX() < getWidth() / 3f) {
                    turn(false);
                } else if (event.getX() > getWidth() * 2 / 3f) {
                    turn(true);
                } else if (mTouchListener != null) {
                    mTouchListener.center();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean turn(boolean next) {
        if (!isPrepare()) {
            return false;
        }
        // Returns the loader's result, or false before the view is prepared.
        return next ? getPageLoader().next() : getPageLoader().prev();
    }

    public boolean autoPrevPage() {
        return turn(false);
    }

    public boolean autoNextPage() {
        return turn(true);
    }

    public void drawCurPage(boolean isUpdate) {
        if (isPrepare()) {
            // isUpdate is passed straight to PageLoader.onDraw.
            getPageLoader().onDraw(mBitmap, isUpdate);
        }
    }

    /**
     * Like refreshPage, it redraws the current page; it does not advance.
     */
    public void drawNextPage() {
        drawCurPage(false);
    }

    public void refreshPage() {
        drawCurPage(false);
    }

    public boolean isPrepare() {
        return mBitmap != null;
    }

    /**
     * Pages turn without animation.
     */
    public boolean isRunning() {
        return false;
    }

    public Bitmap getBgBitmap() {
        return mBitmap;
    }

    /**
     * Every mode turns pages the same way, without animation.
     */
    public void setPageMode(int pageMode) {
    }

    public void setBgColor(int color) {
        mBgColor = color;
        // The new color is stored for getPageBackground, and the current page is redrawn if the
        // view is prepared.
        drawCurPage(false);
    }

    public int getPageBackground() {
        return mBgColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public String getBookId() {
        return mBookId;
    }

    /**
     * Loads the ad of the coming ad page into the hidden container.
     */
    public void preRequestAdData() {
        // Skipped when there is no container or ad id, and while a load is pending or an ad is
        // already loaded.
        if (mAdContainer == null || TextUtils.isEmpty(mAdId) || isAdRequested) {
            return;
        }
        isAdRequested = true;
        // Kept laid out but hidden while loading, so the ad fills the container before an ad page
        // reveals it.
        mAdContainer.setVisibility(INVISIBLE);
        // The view's context must be an Activity, or this cast throws.
        AdFactory.getInstance().loadSDKNative((Activity) getContext(), mAdId, mAdContainer, new FactoryCallBack() {
            @Override
            public void onSuccess() {
                isAdReady = true;
            }

            @Override
            public void onError() {
                // Clearing the flag lets the next preRequestAdData try again.
                isAdRequested = false;
            }
        }, 330, 0);
    }

    public void preRequestPicAdData() {
        preRequestAdData();
    }

    /**
     * Shows the loaded ad over the page; false (the page is skipped, and the next ad page asks
     * again) when none is ready.
     */
    public boolean drawAdPage(Bitmap bitmap) {
        if (!isAdReady) {
            // Clearing the flag lets the next preRequestAdData start a new load.
            isAdRequested = false;
            return false;
        }
        // isAdReady can only be true after a load into a non-null container, so mAdContainer is
        // set here.
        mAdContainer.setVisibility(VISIBLE);
        return true;
    }

    public boolean drawPicAdPage(Bitmap bitmap) {
        return drawAdPage(bitmap);
    }

    public void drawVerticalAdPage(Bitmap bitmap) {
        drawAdPage(bitmap);
    }

    /**
     * Leaving an ad page: the shown ad is dropped, so the next ad page loads a new one.
     */
    public void cleanAdView() {
        // Acts only after drawAdPage has revealed an ad. An ad that is loaded but not yet shown
        // stays for the next ad page.
        if (mAdContainer != null && mAdContainer.getVisibility() == VISIBLE) {
            mAdContainer.setVisibility(INVISIBLE);
            mAdContainer.removeAllViews();
            isAdReady = false;
            isAdRequested = false;
        }
    }

    /**
     * The book's name and author in the middle of the first page.
     */
    public void drawCoverPage(Bitmap bitmap) {
        // Made once and reused. Color, typeface and size are set on every call because they switch
        // between the name and the author.
        if (mCoverPaint == null) {
            mCoverPaint = new Paint();
            mCoverPaint.setAntiAlias(true);
            mCoverPaint.setTextAlign(Paint.Align.CENTER);
        }
        Canvas canvas = new Canvas(bitmap);
        mCoverPaint.setColor(mTextColor);
        mCoverPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCoverPaint.setTextSize(ScreenUtils.spToPx(getContext(), 26));
        // The name's baseline sits a third of the way down, centered by Align.CENTER, with the
        // author 48 dp below it; a 1920 px bitmap puts the name at y 640. A null name or author is
        // simply left out.
        float y = bitmap.getHeight() / 3f;
        if (mBookName != null) {
            canvas.drawText(mBookName, bitmap.getWidth() / 2f, y, mCoverPaint);
        }
        mCoverPaint.setTypeface(Typeface.DEFAULT);
        mCoverPaint.setTextSize(ScreenUtils.spToPx(getContext(), 16));
        if (mAuthor != null) {
            canvas.drawText(mAuthor, bitmap.getWidth() / 2f, y + ScreenUtils.dpToPx(getContext(), 48), mCoverPaint);
        }
    }
}
