/*
 * Lays out and paints the pages of a chaptered reader onto bitmaps supplied by a page view, and
 * tracks which chapter and page are showing. Page counts and line lists come from an adapter,
 * requested with a PageProperty built from the current paints, spacing and visible area. addAdPage
 * turns them into a TxtPage list with an optional cover page and ad pages placed between text
 * pages. The navigation methods move mCurPage and mCurChapterPos, swap among the previous, current
 * and next chapter lists, and ask the page view to redraw, which calls back into onDraw.
 * Neighbouring chapters are preloaded on background threads, guarded by synchronized blocks on
 * this instance.
 */
package com.cynetro.xsdqfree.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.Log;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.ChineseNumToArabicNumUtil;
import com.cynetro.xsdqfree.util.DisplayUtil;
import com.cynetro.xsdqfree.util.FormatTime;
import com.cynetro.xsdqfree.util.ScreenUtils;
import com.cynetro.xsdqfree.util.StringUtils;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面加载器
 */
public class PageLoader {
    private static final String TAG = "PageLoader";
    /**
     * Values held in mStatus. drawContent shows a message for each one except STATUS_FINISH, which
     * draws the page itself, and checkStatus blocks page turns while LOADING or ERROR.
     */
    public static final int STATUS_LOADING = 1;  // 正在加载
    public static final int STATUS_FINISH = 2;   // 加载完成
    public static final int STATUS_ERROR = 3;    // 加载错误
    public static final int STATUS_EMPTY = 4;    // 空数据
    public static final int STATUS_PARSE = 5;    //正在解析
    public static final int STATUS_PARSE_ERROR = 6;    //文件解析错误

    // 当前状态
    protected int mStatus = STATUS_LOADING;

    /**
     * Direction of the last page turn: next() sets it true and prev() sets it false. When an ad
     * page fails to draw, drawContent uses it to move on to the neighbouring page in the same
     * direction.
     */
    boolean isGoNextPage = false;


    // 上下左右间距
    public int mMarginWidth; // 左右与边缘的距离
    /**
     * The DEFAULT_* sizes are in dp (DEFAULT_TIP_SIZE is in sp), and initData converts them to
     * pixels for the instance fields.
     */
    public static final int DEFAULT_MARGIN_HEIGHT = 30; // 上下与边缘的距离
    public static final int DEFAULT_MARGIN_WIDTH = 16; // 左右与边缘的距离
    /**
     * Static and not final, so a value written by setTextSpace is shared by every PageLoader and
     * read by initData in loaders built afterwards.
     */
    public static int DEFAULT_INTERVAL = 20;
    public static final int DEFAULT_TIP_SIZE = 12;//sp,提示字体大小
    private static final int DEFAULT_PARAGRAPH_INTERVAL = 0;//dp,段落间隔
    private static final int DEFAULT_TITLE_PARA = 30;
    /**
     * Pixel margins, status bar height and gaps, filled by initData and reduced from the display
     * size to get the visible area.
     */
    public int mMarginHeight; // 上下与边缘的距离
    public int mStatuBarHeight;
    public int mIntervalSize; // 行间距
    private int mParagraphSize;//段落间隔
    private int titlePara;//段落间隔 Title专用
    private int mTitleInterval;//标题行间距

    // 绘制内容的宽和高
    private int mDisplayWidth;
    private int mDisplayHeight;
    // 可显示内容的高和宽
    private int mVisibleWidth;
    private int mVisibleHeight;


    // 当前章节的页面列表
    private volatile List<TxtPage> mCurPageList;

    // 当前页面
    public TxtPage mCurPage;

    // 上一章的记录
    private List<TxtPage> mPrePageList;

    //上下翻页取消页面
    private TxtPage mCancelPage;
    //页面上下翻页是的上下章节
    private int mLastChapter = 0;

    /**
     * Supplies section names, page counts and per-page lines. It must be set through setAdapter
     * before a chapter is opened, because the finished-state drawing and every pagination call use
     * it without a null check.
     */
    protected PageLoaderAdapter mAdapter;

    // 章节总数
    private int mChaperTotalNum;

    // 章节列表是否准备完成
    protected boolean isChapterListPrepare;

    // 当前章节位置
    protected volatile int mCurChapterPos = 0;

    // 书籍是否已打开
    protected boolean isBookOpen = false;

    // 页面切换监听
    protected OnPageChangeListener mPageChangeListener;

    // 上下文
    protected Context mContext;

    // 页面显示类
    private PageView mPageView;

    /**
     * Small paint for the header chapter name, footer progress, clock and ad message; its text
     * size also sizes the battery icon.
     */
    private Paint mTipPaint;

    // 电池画笔
    private Paint mBatteryPaint;

    // 标题的画笔
    private Paint mTitlePaint;
    // 文字画笔
    private TextPaint mTextPaint;
    // 背景画笔
    private Paint mBgPaint;
    // 电池的百分比
    private int mBatteryLevel;

    // 翻页模式
    private int mPageMode = 0;

    private boolean isFirst = true;

    // 重绘
    void onDraw(Bitmap bitmap, boolean isUpdate) {
        // isUpdate true repaints only the background bitmap's footer decoration (clock, battery),
        // leaving the page text alone; false repaints the background and then the content into the
        // given bitmap. The view is invalidated in both cases.
        Log.d("drawVerticalAdPage", "onDraw: " + isUpdate);
        drawBackground(mPageView.getBgBitmap(), isUpdate);
        if (!isUpdate) {
            drawContent(bitmap);
        }
        //更新绘制
        mPageView.invalidate();
    }

    /**
     * Divisor of the progress percentage; with 0 the float division yields Infinity rather than
     * throwing.
     */
    public void setmChaperTotalNum(int mChaperTotalNum) {
        this.mChaperTotalNum = mChaperTotalNum;
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Bitmap bitmap, boolean isUpdate) {
        Canvas canvas = new Canvas(bitmap);
        // 3dp gap kept between the tips and the status bar above and the bottom edge below.
        int tipMarginHeight = ScreenUtils.dpToPx(mContext, 3);

        // A full redraw paints the background and header; an update only clears the footer strip
        // that the clock and battery occupy.
        if (!isUpdate) {
            setBgResource(canvas);
            //绘制标题
            float tipTop = mStatuBarHeight + tipMarginHeight - mTipPaint.getFontMetrics().top;
            // The baseline is the status bar height plus 3dp minus fontMetrics.top, which is
            // negative, so the ascent fits below the gap. Before the chapter is finished the name
            // is drawn only when the adapter exists, has sections and returns a name; once
            // finished it is drawn without those checks.
            if (mStatus != STATUS_FINISH) {
                if (mAdapter != null && mAdapter.getSectionCount() != 0 && mAdapter.getSectionName(mCurChapterPos) != null) {
                    canvas.drawText(mAdapter.getSectionName(mCurChapterPos), mMarginWidth, tipTop, mTipPaint);
                }
            } else {
                canvas.drawText(mAdapter.getSectionName(mCurChapterPos), mMarginWidth, tipTop, mTipPaint);
            }

            // Footer baseline placed so the font's descent ends 3dp above the bottom edge.
            float tipBottom = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
            // Progress is (chapter index + 1) / total * 100 with two decimals. For example, index
            // 4 of 200 chapters gives 5 / 200 * 100 = "2.50%".
            if (mStatus == STATUS_FINISH) {
                //绘制进度
                canvas.drawText(String.format("%.2f", ((float) (mCurChapterPos + 1) / mChaperTotalNum * 100)) + "%", mMarginWidth, tipBottom, mTipPaint);
            }
        } else {
            // Clears the right half of the footer, from 2dp below the bottom margin line to the
            // edge, in the page colour, so the new clock and battery are not drawn over the old
            // ones.
            mBgPaint.setColor(mPageView.getPageBackground());
            canvas.drawRect(mDisplayWidth / 2, mDisplayHeight - mMarginHeight + ScreenUtils.dpToPx(mContext, 2), mDisplayWidth, mDisplayHeight, mBgPaint);
        }


        //绘制电池
        int visibleRight = mDisplayWidth - mMarginWidth;
        // The battery and clock share this bottom line, 3dp above the edge.
        int visibleBottom = mDisplayHeight - tipMarginHeight;
        // The battery body is as wide as three characters and as tall as the tip text size, so the
        // icon scales with the tip font.
        int batteryWidth = (int) mTipPaint.measureText("xxx");
        int batteryHeight = (int) mTipPaint.getTextSize();


        // The terminal cap is 6dp tall and 2dp wide and sits flush with the right margin.
        int polarHeight = ScreenUtils.dpToPx(mContext, 6);
        int polarWidth = ScreenUtils.dpToPx(mContext, 2);
        int border = 1;
        int margin = 1;

        int polarLeft = visibleRight - polarWidth;
        // The cap and the body are both trimmed 2dp at the bottom, so their centres meet at
        // visibleBottom - batteryHeight / 2 - 1dp.
        int polarTop = visibleBottom - (batteryHeight + polarHeight) / 2;
        Rect polar = new Rect(polarLeft, polarTop, visibleRight, polarTop + polarHeight - ScreenUtils.dpToPx(mContext, 2));
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(polar, mBatteryPaint);
        // The outline runs from the cap's left edge leftwards by batteryWidth and is stroked 1px
        // wide.
        int outFrameLeft = polarLeft - batteryWidth;
        int outFrameTop = visibleBottom - batteryHeight;
        int outFrameBottom = visibleBottom - ScreenUtils.dpToPx(mContext, 2);
        Rect outFrame = new Rect(outFrameLeft, outFrameTop, polarLeft, outFrameBottom);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(border);//边框
        canvas.drawRect(outFrame, mBatteryPaint);
        // mBatteryLevel is a 0–100 percentage from updateBattery. The fill is inset by border plus
        // margin (2px) and spans innerWidth * fraction. For example, a 30px frame at level 50
        // gives innerWidth 27 and a fill 13.5px wide.
        float batteryPercentage = mBatteryLevel / 100f;
        int innerWidth = outFrame.width() - margin * 2 - border;
        RectF inner = new RectF(outFrameLeft + border + margin,
                outFrameTop + border + margin,
                outFrameLeft + border + margin + innerWidth * batteryPercentage,
                outFrameBottom - border - margin);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(inner, mBatteryPaint);

        //绘制当前时间
        float timeBottom = mDisplayHeight - mTipPaint.getFontMetrics().bottom;
        // The clock is right-aligned 4dp left of the battery outline, on the same baseline as the
        // other footer tips.
        String text = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        canvas.drawText(text, outFrameLeft - mTipPaint.measureText(text) - ScreenUtils.dpToPx(mContext, 4), timeBottom - tipMarginHeight, mTipPaint);

        //绘制广告提示
        float tipBottom2 = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        if (mStatus == STATUS_FINISH) {
            String tip = String.format("%.2f", ((float) (mCurChapterPos + 1) / mChaperTotalNum * 100)) + "%";
            if (AdConfigs.getInstance().isAdConfigsDisplay("bottom_content")) {
                String str1 = "广告是为了更多的免费内容";
                float str1Length = mTipPaint.measureText(str1);
                float str2Length = mTipPaint.measureText(tip);
                // The progress width is subtracted so the message sits roughly centred in the
                // space beside it. For example, width 1080, message 400, progress 100 and margin
                // 48 give (1080 - 400 - 100 + 48) / 2 = 314.
                float str1StartW = (mDisplayWidth - str1Length - str2Length + mMarginWidth) / 2;//起始横坐标
                canvas.drawText(str1, str1StartW, tipBottom2, mTipPaint);
            }
        }

    }

    /*绘制内容*/
    private void drawContent(Bitmap bitmap) {

        Canvas canvas = new Canvas(bitmap);
        if (mPageMode == 4) {
            setBgResource(canvas);
        }
        // Any status other than finished shows a single centred message instead of page content.
        if (mStatus != STATUS_FINISH) {

            String tip = "";
            switch (mStatus) {
                case STATUS_LOADING:
                    tip = "正在拼命加载中...";
                    break;
                case STATUS_ERROR:
                    tip = "加载失败(点击边缘重试)";
                    break;
                case STATUS_EMPTY:
                    tip = "文章内容为空";
                    break;
                case STATUS_PARSE:
                    tip = "正在排版请等待...";
                    break;
                case STATUS_PARSE_ERROR:
                    tip = "文件解析错误";
                    break;
            }

            //将提示语句放到正中间
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // textHeight is top - bottom, which is negative, so pivotY lands half a line below
            // centre. For example, height 2000 and textHeight -60 give a baseline at 1030, which
            // puts the glyphs roughly in the middle.
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float textWidth = mTextPaint.measureText(tip);
            float pivotX = (mDisplayWidth - textWidth) / 2;
            float pivotY = (mDisplayHeight - textHeight) / 2;

            canvas.drawText(tip, pivotX, pivotY, mTextPaint);
        } else {
            // Baseline of the first line; subtracting fontMetrics.top (negative) moves it down by
            // the ascent.
            float top;
            if (mPageMode == 4) {
                top = -mTextPaint.getFontMetrics().top;
            } else {
                top = mStatuBarHeight + mMarginHeight - mTextPaint.getFontMetrics().top;
            }
            // addAdPage marks the text page just before an ad page with preCustomView, so drawing
            // it asks the view to fetch that ad's data before the reader reaches it.
            if (mCurPage != null) {
                if (mCurPage.preCustomView) {
                    Log.e("preCustomView-->", mCurPage.preLoadAdType);
                    switch (mCurPage.preLoadAdType) {
                        case "ad":
                            mPageView.preRequestAdData();
                            break;
                        case "drawPicAd":
                            Log.e("preCustomView-->", mCurPage.pageType);
                            mPageView.preRequestPicAdData();
                            break;

                        default:
                            break;

                    }
                }
            }


            // Custom pages (cover and ad types) are drawn by the page view; pageType is mapped to
            // a numeric kind, and unknown types stay -1 and draw nothing.
            if (null != mCurPage && mCurPage.isCustomView) {
                int adType = -1;
                switch (mCurPage.pageType) {
                    case "drawPicAd":
                        adType = 0;
                        break;
                    case "cover":
                        adType = 4;
                        break;
                    case "ad":
                        adType = 1;
                        break;
                    case "verticalAd":
                        adType = 2;
                        break;
                    case "verticalPreventAd":
                        adType = 3;
                        break;
                    default:
                        break;
                }

                switch (adType) {
                    case 0:
                        // A picture ad that cannot draw is replaced by its neighbour in the
                        // current direction, and the method recurses to paint that page into the
                        // same bitmap.
                        boolean successDrawPic = mPageView.drawPicAdPage(bitmap);
                        if (!successDrawPic) {
                            mCurPage = isGoNextPage ? getNextPage() : getPrevPage();
                            drawContent(bitmap);
                        }
                        break;

                    case 1:
                        boolean isSuccessed = mPageView.drawAdPage(bitmap);
                        if (!isSuccessed) {
                            mCurPage = isGoNextPage ? getNextPage() : getPrevPage();
                            drawContent(bitmap);
                        }

                        break;

                    case 2:
                        // Types 2 and 3 share one drawing call and have no fallback when the ad is
                        // missing.
                        mPageView.drawVerticalAdPage(bitmap);
                        break;

                    case 3://禁止上下滑动的广告
                        mPageView.drawVerticalAdPage(bitmap);
                        break;

                    case 4:
                        mPageView.drawCoverPage(bitmap);
                        break;

                }

            } else {
                // A text page removes any ad view left from a previous page before drawing.
                mPageView.cleanAdView();
                // Each step is the configured gap plus the paint's text size. For example, a 48px
                // font with a 20dp gap at density 3 moves 108px per line.
                int interval = mIntervalSize + (int) mTextPaint.getTextSize();
                int para = mParagraphSize + (int) mTextPaint.getTextSize();
                int titleInterval = mTitleInterval + (int) mTitlePaint.getTextSize();
                int titlePara = this.titlePara + (int) mTitlePaint.getTextSize();

                // Only the first text page of a chapter has titleLines set by addAdPage, so other
                // pages skip this loop.
                for (int i = 0; i < mCurPage.titleLines; ++i) {
                    String title;
                    title = mCurPage.title;
                    if (i == 0) {
                        top += titleInterval;

                    }
                    // Titles longer than 14 characters are split after the 14th character, with
                    // the second part one body line lower.
                    int titleMaxLength = 14;
                    //绘制标题
                    if (title.contains("第") && title.contains("章")) {
                        int startIndex = title.indexOf("第");
                        int endIndex = title.indexOf("章");
                        if (endIndex > startIndex && ChineseNumToArabicNumUtil.chineseNumToArabicNum(title.substring(startIndex + 1, endIndex)) != -1) {
                            title = "第" + ChineseNumToArabicNumUtil.chineseNumToArabicNum(title.substring(startIndex + 1, endIndex)) + title.substring(endIndex, title.length());
                        }
                    }
                    if (title.length() > titleMaxLength) {
                        canvas.drawText(title.substring(0, titleMaxLength), mMarginWidth, top, mTitlePaint);
                        top += interval;
                        canvas.drawText(title.substring(titleMaxLength, title.length()), mMarginWidth, top, mTitlePaint);
                    } else {
                        canvas.drawText(title, mMarginWidth, top, mTitlePaint);
                    }
                    top += titlePara;

                }
                // A line ending in a newline closes a paragraph and adds mParagraphSize, which is
                // 0dp by default, on top of the normal step.
                if (mCurPage != null && mCurPage.linesModels != null && mCurPage.linesModels.size() > 0) {
                    for (int i = 0; i < mCurPage.linesModels.size(); ++i) {
                        String lines = mCurPage.linesModels.get(i).lineContent;
                        canvas.drawText(lines, mMarginWidth, top, mTextPaint);
                        if (lines.endsWith("\n") || lines.endsWith("\r\n")) {
                            top += mParagraphSize + interval;
                        } else {
                            top += interval;
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置每一页的显示大小
     */
    void setDisplaySize(int width, int height) {
        // Sizes arrive from the page view; the visible area derived below is what every
        // PageProperty passes to the adapter.
        mDisplayWidth = width;
        mDisplayHeight = height;

        // 获取内容显示位置的大小
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - mStatuBarHeight;
        // 章节已加载完成时需要重新计算分页
        if (mStatus == STATUS_FINISH) {

            // A finished chapter is paginated again for the new size and its list rebuilt with
            // cover and ad pages.
            int pageCount = mAdapter.getPageCount(mCurChapterPos, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
            //加入广告
            if (pageCount > 0) {
                mCurPageList = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, mCurChapterPos);
            }
            // Keeps the same page index in the rebuilt list; getCurPage falls back to page 0 when
            // that index no longer exists.
            mCurPage = getCurPage(mCurPage.position);
        }
        mPageView.drawCurPage(false);
    }

    /**
     * 跳转到上一章
     */
    public int skipPreChapter() {
        // Does nothing before the book is opened; the caller always gets back the chapter index
        // that is now current.
        if (!isBookOpen) {
            return mCurChapterPos;
        }

        // prevChapter swaps in the earlier chapter's list; the reader lands on its first page.
        if (prevChapter()) {
            mCurPage = getCurPage(0);
            mPageView.refreshPage();
        }
        return mCurChapterPos;
    }

    /**
     * 跳转到下一章
     */
    public int skipNextChapter() {
        if (!isBookOpen) {
            return mCurChapterPos;
        }

        // nextChapter swaps in the following chapter's list; the reader lands on its first page.
        if (nextChapter()) {
            mCurPage = getCurPage(0);
            mPageView.refreshPage();
        }
        return mCurChapterPos;
    }

    /**
     * 跳转到指定章节
     */
    public void skipToChapter(int pos) {
        // Jumping drops all cached neighbour lists, because they belong to the old position. The
        // listener is told the new chapter, and the refresh draws the loading message until
        // openChapter supplies pages.
        mStatus = STATUS_LOADING;
        mCurChapterPos = pos;
        mWeakPrePageList = null;
        mNextPageList = null;
        mPrePageList = null;
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        // Resets the shown page object's index so later lookups start from the first page.
        if (mCurPage != null) {
            mCurPage.position = 0;
        }
        mPageView.refreshPage();

    }

    /**
     * 跳转到指定的页
     */
    public boolean skipToPage(int pos) {
        // Refused until the chapter list is marked prepared; otherwise getCurPage clamps pos and
        // notifies the listener.
        if (!isChapterListPrepare) {
            return false;
        }
        mCurPage = getCurPage(pos);
        mPageView.refreshPage();
        return true;
    }

    /**
     * 翻到上一页
     */
    public boolean autoPrevPage() {
        if (!isBookOpen) {
            return false;
        } else {
            // The page view runs the turn animation, which reaches next()/prev() through its own
            // callbacks.
            return mPageView.autoPrevPage();
        }
    }

    /**
     * 翻到下一页
     */
    public boolean autoNextPage() {
        if (!isBookOpen) {
            return false;
        } else {
            return mPageView.autoNextPage();
        }
    }

    /**
     * 更新时间
     */
    public void updateTime() {
        // A light redraw of the clock only when the view is ready and no turn animation is
        // running; otherwise the next full draw picks it up.
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage(true);
            }
        }
    }

    /**
     * 更新电量
     */
    public void updateBattery(int level) {
        // The level is stored even when the redraw is skipped, so the next draw shows it.
        mBatteryLevel = level;
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage(true);
            }
        }
    }

    /**
     * 设置行间距和文字大小
     */
    public void setTextSpace(int textSize, int interval) {

        // interval -1 gives 10dp, 1 gives 30dp and any other value 20dp. The static default is
        // updated too, then setTextSize repaginates.
        switch (interval) {
            case -1:
                DEFAULT_INTERVAL = 10;
                mIntervalSize = ScreenUtils.dpToPx(mContext, 10);
                break;
            default:
                DEFAULT_INTERVAL = 20;
                mIntervalSize = ScreenUtils.dpToPx(mContext, 20);
                break;
            case 1:
                DEFAULT_INTERVAL = 30;
                mIntervalSize = ScreenUtils.dpToPx(mContext, 30);
                break;

        }
        setTextSize(textSize);
    }

    public void setTextSize(int textSize) {
        // Sizes are scaled by density / 2.75. For example, 48 at density 2.0 gives (int) 34.9 =
        // 34, and the title gets 34 * 21 / 20 = 35 in integer math.
        float scale = mContext.getResources().getDisplayMetrics().density;
        textSize = (int) (textSize * (scale / 2.75));
        // 设置画笔字体大小
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize * 21 / 20);
        //判断是否是书籍打开,防止没打开书籍就划过了
        if (!isBookOpen) {
            return;
        }
        // Neighbour lists were paginated with the old font size, so they are discarded and rebuilt
        // on demand.
        mWeakPrePageList = null;
        mPrePageList = null;
        mNextPageList = null;
        // 加载完成时重新分页
        if (mStatus == STATUS_FINISH) {
            // The extra true flag is passed to the adapter, and isCover true makes addAdPage
            // request page 0 with the cover flag.
            int pageCount = mAdapter.getPageCount(mCurChapterPos, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize), true);
            if (pageCount > 0) {
                mCurPageList = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, mCurChapterPos, true);
            }
            // A smaller page count can leave the old index past the end, so it is clamped to the
            // last page. For example, index 12 in a 10-page list becomes 9.
            if (mCurPage != null && mCurPageList != null && mCurPage.position >= mCurPageList.size()) {
                mCurPage.position = mCurPageList.size() - 1;
            }
        }
        // 重新计算当前页面
        if (mCurPageList != null) {
            // Also sends onPageChange, so listeners see the new page count.
            mCurPage = getCurPage(mCurPage.position);
        }
        mPageView.refreshPage();
    }

    /**
     * 设置页面切换模式
     */
    public void setPageMode(int pageMode) {
        // Stored for drawContent's mode 4 checks and passed to the view, then the current page is
        // redrawn.
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        //重新绘制当前页
        mPageView.drawCurPage(false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * 获取适配器
     */
    public PageLoaderAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 获取当前页的状态
     */
    public int getPageStatus() {
        return mStatus;
    }

    /**
     * 获取当前章节
     */
    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return mCurPage.position;
    }

    /**
     * 保存阅读记录
     */
    public void saveRecord() {
        if (!isBookOpen) {
            return;
        }
    }

    public void setAdapter(PageLoaderAdapter adapter) {
        mAdapter = adapter;
    }

    public void openChapter() {
        // Paginates the current chapter through the adapter, marks it finished and shows index 0
        // of whatever mCurPageList already holds.
        mAdapter.getPageCount(mCurChapterPos, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
        mStatus = STATUS_FINISH;
        // The first open sets isBookOpen, which enables navigation and repagination in
        // setTextSize, and tells the listener which chapter is showing.
        if (!isBookOpen) {
            isBookOpen = true;
            mCurPage = getCurPage(0);
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mCurChapterPos);
            }
            // 打开书籍
        } else {
            mCurPage = getCurPage(0);
        }
        mPageView.drawCurPage(false);


    }

    public void openChapter(int chapterPos) {
        openChapter(chapterPos, 0);
    }

    public void openChapter(int chapterPos, int pagePos) {
        // The chapter index is set before pagination, because addAdPage reads mCurChapterPos for
        // the picture-ad rule.
        mCurChapterPos = chapterPos;
        int pageCount = mAdapter.getPageCount(mCurChapterPos, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
        if (pageCount > 0) {

            mCurPageList = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, mCurChapterPos);
            // After cover and ad pages are inserted, pagePos is clamped against the real list
            // size. A count of 0 shows the empty status instead of a page.
            pageCount = mCurPageList.size();
        }
        if (pageCount <= 0) {
            mCurPageList = null;
            mStatus = STATUS_EMPTY;
            mPageView.drawCurPage(false);
            return;
        }

        // For example, a saved pagePos of 12 in a 10-entry list opens at index 9.
        if (pagePos >= pageCount) {
            pagePos = pageCount - 1;
        }

        mStatus = STATUS_FINISH;
        if (!isBookOpen) {
            isBookOpen = true;
            mCurPage = getCurPage(pagePos);
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mCurChapterPos);
            }
            // 打开书籍
        } else {
            mCurPage = getCurPage(pagePos);
        }
        mPageView.drawCurPage(false);
    }

    public void chapterError() {
        // The next page-turn attempt goes through checkStatus, which switches this to loading and
        // redraws.
        mStatus = STATUS_ERROR;
        mPageView.drawCurPage(false);
    }

    /**
     * 页面的加载器
     */
    public PageLoader(PageView pageView) {
        // mContext comes from the view, so initData converts dp with that view's metrics.
        // initPaint reads the view's text colour, size and background, so the view must supply
        // them at construction.
        mPageView = pageView;
        mContext = pageView.getContext();
        initData();
        initPaint();
        initPageView();
    }

    private void initData() {
        // All spacing is stored in pixels; mParagraphSize is 0 because its dp default is 0.
        mMarginWidth = ScreenUtils.dpToPx(mContext, DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ScreenUtils.dpToPx(mContext, DEFAULT_MARGIN_HEIGHT);
        mStatuBarHeight = DisplayUtil.getStateBarHeight(mContext);
        mIntervalSize = ScreenUtils.dpToPx(mContext, DEFAULT_INTERVAL);
        mParagraphSize = ScreenUtils.dpToPx(mContext, DEFAULT_PARAGRAPH_INTERVAL);
        titlePara = ScreenUtils.dpToPx(mContext, DEFAULT_TITLE_PARA);
    }

    private void initPaint() {
        // Tip text is 12sp. Body text is the view's text size scaled by density / 2.75, and the
        // bold title is 26/20 of it. For example, 48 at density 3 gives 52 and a 67px title.
        mTipPaint = new Paint();
        mTipPaint.setColor(mPageView.getTextColor());
        mTipPaint.setTextAlign(Paint.Align.LEFT);//Paint.Align.LEFT左对齐
        mTipPaint.setTextSize(ScreenUtils.spToPx(mContext, DEFAULT_TIP_SIZE));//设置提示字体大小
        mTipPaint.setAntiAlias(true);//抗锯齿
        mTipPaint.setSubpixelText(true);//亚像素
        float scale = mContext.getResources().getDisplayMetrics().density;
        int textSize = (int) (mPageView.getTextSize() * (scale / 2.75));

        mTitlePaint = new TextPaint();
        mTitlePaint.setColor(mPageView.getTextColor());
        mTitlePaint.setTextAlign(Paint.Align.LEFT);//Paint.Align.LEFT左对齐
        mTitlePaint.setTextSize(textSize * 26/ 20);//设置标题字体大小
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);//抗锯齿

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mPageView.getTextColor());
        mTextPaint.setTextSize(textSize);//设置内容字体大小
        mTextPaint.setAntiAlias(true);//抗锯齿

        mBgPaint = new Paint();
        mBgPaint.setColor(mPageView.getPageBackground());

        // The battery is drawn in the text colour; setTextColor does not update this paint.
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        mBatteryPaint.setColor(mPageView.getTextColor());
    }

    private void initPageView() {
        // Applies the initial mode 0 to the view.
        mPageView.setPageMode(mPageMode);
    }

    //请求广告,
    //广告的页面要在正常加载的页面加入一页广告页
    private List<TxtPage> addAdPage(List<TxtPage> list, String name, int count, int start, boolean isCover) {
        // Shorthand for one title line; the isCover flag only affects how the first page's lines
        // are requested.
        return addAdPage(list, name, 1, count, start, isCover);
    }

    private List<TxtPage> addAdPage(List<TxtPage> list, String name, int count, int start) {
        return addAdPage(list, name, 1, count, start, false);
    }

    /*第一页加入封面*/
    private void addCoverPage(List<TxtPage> list, String name, int count) {
        TxtPage page0 = new TxtPage();
        page0.isCustomView = true;
        page0.pageType = "cover";
        page0.position = 0;
        page0.title = name;
        page0.titleLines = 1;
        list.add(page0);
        for (int i = 0; i <= count; i++) {
            List<LinesModel> lines = mAdapter.getPageLines(mCurChapterPos, i, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
            list.add(new TxtPage(i + 1, lines));
        }
    }


    //请求广告,
    //广告的页面要在正常加载的页面加入一页广告页
    private List<TxtPage> addAdPage(List<TxtPage> list, String name, int titleLines, int count, int start, boolean isCover) {
        // Only chapter 0 gets a cover at index 0, so its text pages start at index 1. For example,
        // 3 pages and no ads give [cover, p0, p1, p2] at indexes 0–3.
        if (start == 0) {
            TxtPage page0 = new TxtPage();
            page0.isCustomView = true;
            page0.pageType = "cover";
            page0.position = 0;
            page0.title = name;
            page0.titleLines = 1;
            list.add(page0);
        }

        for (int i = 0; i < count; i++) {
            // Lines for page i of chapter start; with isCover the adapter is asked for page 0 in
            // cover form.
            List<LinesModel> lines = mAdapter.getPageLines(start, i, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize), isCover && i == 0);
            // Null or empty line lists are skipped. Positions come from list.size(), so each
            // page's position always equals its index even when pages are skipped or ads are
            // inserted.
            if (lines != null && lines.size() != 0) {
                TxtPage txtPage = new TxtPage(list.size(), lines);
                if (i == 0) {
                    // The first text page takes its title from the first line's titleContent,
                    // which drawContent draws above the body.
                    LinesModel firstLine = lines.get(0);
                    txtPage.title = firstLine.titleContent;
                    txtPage.titleLines = 1;
                }
                list.add(txtPage);
                // An implant ad page follows text page i when the switch is on and start is at or
                // past the configured chapter. Ads must also not be suppressed now or for this
                // book, i must be at least the start page and not the last one (a failed ad page
                // is skipped towards its neighbour, so it needs a page after it), and
                // (i - startPage) must be a multiple of the interval. Example: start page 2 and
                // interval 3 give ads after i = 2, 5, 8.
                if (SwitchUtil.isShowReadImplantAd() && start >= SwitchUtil.getReadImplantStartPos() && !FormatTime.isNoShowReadAd() &&
                        i < count - 1 && i >= SwitchUtil.getReadImplantStartPage() && ((i - SwitchUtil.getReadImplantStartPage()) % SwitchUtil.getReadImplantInterValPage() == 0)
                        && !FormatTime.isNoShowBookReadAd(mPageView.getBookId())) {
                    // Marks the text page just added so drawing it pre-requests the ad; a page at
                    // index 0 is never marked.
                    if ((list.size() - 1) > 0) {
                        TxtPage txtPage1 = list.get(list.size() - 1);
                        txtPage1.preCustomView = true;
                        txtPage1.preLoadAdType = "ad";
                    }

                    // The ad page's position is its index, and it carries the chapter name as its
                    // title.
                    TxtPage page1 = new TxtPage();
                    page1.isCustomView = true;
                    page1.pageType = "ad";
                    page1.position = list.size();
                    page1.preCustomView = false;
                    page1.title = name;
                    page1.titleLines = titleLines;
                    list.add(page1);

                } else if (SwitchUtil.isShowReadPicAd() && i < count - 1 && mCurChapterPos > Integer.parseInt(AdInfoVos.getInstance().getAdInfoValue("read_pic_start_chapter", "3")) && !FormatTime.isNoShowReadAd()
                        && ((i - Integer.parseInt(AdInfoVos.getInstance().getAdInfoValue("read_pic_start_pos", "4"))) % (Integer.parseInt(AdInfoVos.getInstance().getAdInfoValue("read_pic_interval_page", "6"))) == 0)) {
                    // This is reached only when no implant ad was added after this page, and
                    // likewise never after the last page. It compares mCurChapterPos, not start,
                    // against read_pic_start_chapter. It places ads where (i - read_pic_start_pos)
                    // is a multiple of read_pic_interval_page. With the fallback values 4 and 6
                    // that is after i = 4, 10, 16; for i below 4 the remainder is negative, never
                    // 0. A non-numeric config value makes Integer.parseInt throw
                    // NumberFormatException.
                    if ((list.size() - 1) > 0) {
                        // Same preloading mark for the picture ad on the preceding text page.
                        TxtPage txtPage1 = list.get(list.size() - 1);
                        txtPage1.preCustomView = true;
                        txtPage1.preLoadAdType = "drawPicAd";
                    }
                    TxtPage page1 = new TxtPage();
                    page1.isCustomView = true;
                    page1.preCustomView = false;
                    page1.pageType = "drawPicAd";
                    page1.position = list.size();
                    page1.title = name;
                    page1.titleLines = titleLines;
                    list.add(page1);
                }
            }

        }
        // The caller's list is filled in place and returned; every caller passes a new empty list.
        return list;
    }

    /*预加载下一章的页面*/
    private void preLoadNextChapterData(int mCurChapterPos) {
        // The parameter shadows the field, and the check compares against the live chapter; if the
        // reader has already moved past, nothing is loaded.
        int next = mCurChapterPos + 1;
        if (next <= this.mCurChapterPos) {
            return;
        }

        Log.d("nextChapter", "preLoadNextChapterData: 预加载下一章" + mCurChapterPos + "  " + this.mCurChapterPos);
        // Pagination runs outside the lock, on the thread started by getNextPage.
        int pageCount = mAdapter.getPageCount(next, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
        if (pageCount > 0) {
            List<TxtPage> pages = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, next);
            synchronized (this) {
                // Checked again under the lock, because the reader may have changed chapters while
                // the pages were built; a stale result is dropped.
                if (next > this.mCurChapterPos) {
                    mNextPageList = pages;
                }
            }
        }
    }

    /*预加载上一章的页面*/
    private void preLoadPrevChapterData(int mCurChapterPos) {
        // prev must be at least 1 and still behind the current chapter, so chapter 0 is never
        // preloaded this way.
        int prev = mCurChapterPos - 1;
        Log.d("preLoadPrevChapterData", "preLoadPrevChapterData: " + prev + " " + this.mCurChapterPos);
        if (prev <= 0 || prev >= this.mCurChapterPos) {
            return;
        }
        int pageCount = mAdapter.getPageCount(prev, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
        if (pageCount > 0) {
            List<TxtPage> pages = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, prev);
            synchronized (this) {
                // Same recheck under the lock, so a stale previous-chapter list is not stored.
                if (prev < this.mCurChapterPos) {
                    mPrePageList = pages;
                }
            }
        }
    }


    // 翻页
    boolean prev() {
        // 以下情况禁止翻页
        if (!checkStatus()) {
            // Loading and error statuses block the turn; see checkStatus.
            return false;
        }
        // 先查看是否有上一页
        TxtPage prevPage = getPrevPage();
        // No earlier page in this chapter, so the reader steps into the previous chapter and lands
        // on its last page if it is already paginated.
        if (prevPage == null) {
            if (!prevChapter()) {
                return false;
            } else {
                // The page being left is kept so pageCancel can put it back if the turn gesture is
                // abandoned.
                mCancelPage = mCurPage;
                if (mCurPageList != null) {
                    mCurPage = getPrevLastPage();
                }
                mPageView.drawNextPage();
                isGoNextPage = false;
            }
        } else {
            mCancelPage = mCurPage;
            mCurPage = prevPage;
            // Within a chapter mLastChapter equals the current chapter, so pageCancel will not
            // switch chapters.
            mLastChapter = mCurChapterPos;
            isGoNextPage = false;
            mPageView.drawNextPage();
        }
        return true;
    }

    boolean prevChapter() {
        // The list being left becomes the next-chapter cache. The previous list is taken from the
        // preload cache when present, otherwise paginated now.
        if (!mAdapter.hasPreviousSection(mCurChapterPos)) {
            return false;
        }
        int nextIndex = mCurChapterPos - 1;
        mNextPageList = mCurPageList;
        if (mPrePageList != null) { //直接获取
            mCurPageList = mPrePageList;
            mPrePageList = null;
        } else {
            int pageCount = mAdapter.getPageCount(nextIndex, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
            if (pageCount > 0) {
                mCurPageList = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, nextIndex);
            } else {
                // Not loaded yet: loading state until the listener opens the chapter.
                mCurPageList = null;
            }
        }
        // The chapter being left is recorded for pageCancel before the index changes.
        mLastChapter = mCurChapterPos;
        // Updated under the same lock the preload threads use for their checks.
        synchronized (this) {
            mCurChapterPos = nextIndex;
            mPrePageList = null;
        }
        if (mCurPageList != null) {
            mStatus = STATUS_FINISH;
        } else {
            // No pages yet: an empty TxtPage and the loading message are shown until the
            // listener's load opens the chapter.
            mStatus = STATUS_LOADING;
            mCurPage = new TxtPage();
            mPageView.drawNextPage();
        }

        if (mPageChangeListener != null) {
            // The listener also gets the page count, which is 0 while loading.
            mPageChangeListener.onChapterChange(mCurChapterPos, mCurPageList == null ? 0 : mCurPageList.size());
        }
        return true;
    }

    // 加载下一页
    boolean next() {
        // Same gate as prev(): loading and error statuses block the turn.
        if (!checkStatus()) {
            return false;
        }
        // 先查看是否存在下一页
        TxtPage nextPage = getNextPage();
        // At the last page the reader moves into the next chapter and shows its first page when it
        // is available.
        if (nextPage == null) {
            if (!nextChapter()) {
                return false;
            } else {
                mCancelPage = mCurPage;
                if (mCurPageList != null) {
                    mCurPage = getCurPage(0);
                }
                mPageView.drawNextPage();
                isGoNextPage = true;
            }
        } else {
            // Kept for pageCancel; see prev().
            mCancelPage = mCurPage;
            mCurPage = nextPage;
            mLastChapter = mCurChapterPos;
            isGoNextPage = true;
            mPageView.drawNextPage();
        }
        return true;
    }

    private long lastClickTime = 0;

    void drawAd() {

    }

    // 加载下一章数据
    boolean nextChapter() {

        // At the end of the book onBookEnd fires only if 500ms have passed since the previous
        // attempt, and every attempt resets the timer. For example, attempts at 0, 300 and 900ms
        // fire at 0 and 900.
        if (!mAdapter.hasNextSection(mCurChapterPos)) {
            if (mPageChangeListener != null) {
                long current = System.currentTimeMillis();
                if (current - lastClickTime >= 500) {
                    mPageChangeListener.onBookEnd();
                }
                lastClickTime = current;
            }
            return false;
        }
        //当前章节页面列表不为空
        if (mCurPageList != null) {
            // The chapter being left becomes the previous-chapter cache, ready for a backward
            // turn.
            mPrePageList = mCurPageList;//记录进入下一章之前的前一章
        }
        int nextIndex = mCurChapterPos + 1;
        // A preloaded list is consumed once and the cache cleared; otherwise the next chapter is
        // paginated on this thread.
        if (mNextPageList != null) {
            Log.d("nextChapter", "nextChapter: 有下一章");
            mCurPageList = mNextPageList;
            mNextPageList = null;
        } else {
            Log.d("nextChapter", "nextChapter: 没有下一章");
            int pageCount = mAdapter.getPageCount(nextIndex, new PageProperty(mTextPaint, mTitlePaint, titlePara, mVisibleWidth, mVisibleHeight, mIntervalSize, mParagraphSize));
            if (pageCount > 0) {
                mCurPageList = addAdPage(new ArrayList<>(), mAdapter.getSectionName(0), pageCount, nextIndex);
            } else {
                mCurPageList = null;
            }
        }
        mLastChapter = mCurChapterPos;
        // Updated under the lock so a preload finishing now sees the new index and discards its
        // result.
        synchronized (this) {
            mCurChapterPos = nextIndex;
            mNextPageList = null;
        }
        Log.d("mCurChapterPos", "nextChapter: " + mCurChapterPos);
        if (mCurPageList != null) {
            mStatus = STATUS_FINISH;
        } else {
            mStatus = STATUS_LOADING;
            mCurPage = new TxtPage();
            mPageView.drawNextPage();
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        return true;
    }

    private int mShowAdIntervel = 2;

    private WeakReference<List<TxtPage>> mWeakPrePageList;

    /**
     * Next-chapter cache, written by preLoadNextChapterData and prevChapter and consumed by
     * nextChapter.
     */
    private List<TxtPage> mNextPageList;

    /**
     * 取消翻页
     */
    void pageCancel() {
        // Position 0 with a chapter later than the one left means the cancelled turn crossed
        // forwards, so the reader steps back. The second test groups as null list OR (last page
        // AND chapter earlier than the one left), so a null list alone also steps forward. The
        // saved page is restored either way.
        if (mCurPage.position == 0 && mCurChapterPos > mLastChapter) {
            prevChapter();
        } else if (mCurPageList == null || mCurPage.position == mCurPageList.size() - 1 && mCurChapterPos < mLastChapter) {
            nextChapter();
        }
        mCurPage = mCancelPage;
    }

    /**
     * 获取当前章节指定位置的页面
     */
    TxtPage getCurPage(int pos) {
        // Requires a non-null mCurPageList. An out-of-range pos falls back to 0, not the last
        // page; for example, pos 15 in a 10-page list gives page 0.
        Log.e("getCurPage", pos + "");
        if (pos >= mCurPageList.size()) {
            pos = 0;
        } else if (pos < 0) {
            pos = 0;
        }

        if (mPageChangeListener != null) {
            // The listener gets the index, the list size, a line count (1 for custom pages,
            // otherwise the lineCount of the page's last line model) and the page.
            mPageChangeListener.onPageChange(pos >= 0 ? pos : 0, mCurPageList.size(), mCurPageList.get(pos >= 0 ? pos : 0).isCustomView ? 1 : mCurPageList.get(pos >= 0 ? pos : 0).linesModels.get(mCurPageList.get(pos >= 0 ? pos : 0).linesModels.size() - 1).lineCount, mCurPageList.get(pos >= 0 ? pos : 0));
        }
        return mCurPageList.get(pos >= 0 ? pos : 0);
    }


    /**
     * Any exception, including a null page or list, is turned into null, which callers treat as
     * "no earlier page".
     */
    private TxtPage getPrevPage() {
        try {
            int pos = mCurPage.position - 1;
            if (pos < 0) {
                return null;
            }
            // Both the notification and the preload thread run only when a listener is set.
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(pos, mCurPageList.size(), mCurPageList.get(pos).isCustomView ? 1 : mCurPageList.get(pos).linesModels.get(mCurPageList.get(pos).linesModels.size() - 1).lineCount, mCurPageList.get(pos));
                try {
                    new Thread(() -> {
                        // The previous chapter is preloaded the same way, but only on reaching
                        // index 1 of a list with fewer than three pages.
                        // The list is null while a chapter is loading.
                        List<TxtPage> pages = mCurPageList;
                        if (pages != null && pos == 1 && pages.size() < 3) {
                            preLoadPrevChapterData(mCurChapterPos);
                        }
                    }).start();
                } catch (Exception e) {

                }
            }
            return mCurPageList.get(pos);
        } catch (Exception e) {
            return null;

        }
    }


    private TxtPage getNextPage() {
        // Failures here also yield null, which next() treats as the end of the chapter.
        try {
            int pos = mCurPage.position + 1;
            if (pos >= mCurPageList.size()) {
                return null;
            }
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(pos, mCurPageList.size(), mCurPageList.get(pos).isCustomView ? 1 : mCurPageList.get(pos).linesModels.get(mCurPageList.get(pos).linesModels.size() - 1).lineCount, mCurPageList.get(pos));

                try {
                    new Thread(() -> {
                        List<TxtPage> pages = mCurPageList;
                        // The next chapter is preloaded once the target is the second-to-last page
                        // of a list with more than two pages. For example, with 10 pages it runs
                        // on reaching index 8.
                        if (pages != null && pos == pages.size() - 2 && pages.size() > 2) {
                            preLoadNextChapterData(mCurChapterPos);
                        }
                    }).start();
                } catch (Exception e) {

                }

            }
            return mCurPageList.get(pos);
        } catch (Exception e) {
            return null;
        }

    }

    private TxtPage getPrevLastPage() {
        // Requires a non-empty list; used when stepping back into a chapter to land on its final
        // page.
        int pos = mCurPageList.size() - 1;
        return mCurPageList.get(pos);
    }

    private boolean checkStatus() {
        // Loading blocks the turn with a toast. Error switches to loading and redraws, so the tap
        // shows the loading message. Other statuses, including empty and parse states, allow the
        // turn.
        if (mStatus == STATUS_LOADING) {
            ToastUtil.showToast("正在加载中，请稍等");
            return false;
        } else if (mStatus == STATUS_ERROR) {
            mStatus = STATUS_LOADING;
            mPageView.drawCurPage(false);
            return false;
        } else {
            return true;
        }
    }


    public void setTextColor(int color) {
        // Only the text, title and tip paints change, and nothing is redrawn here.
        mTextPaint.setColor(color);
        mTitlePaint.setColor(color);
        mTipPaint.setColor(color);
    }

    public int getPageMode() {
        return mPageMode;
    }

    public void setPageBackground(int colorId) {
        // The colour is stored on the view, which getPageBackground later returns to setBgResource
        // and the footer clearing.
        mPageView.setBgColor(colorId);
    }

    /*设置背景,如果是背景色则直接填充颜色,如果是背景图片,则缩放后绘制*/
    private void setBgResource(Canvas canvas) {
        Log.i("setBgResource", mPageView.getPageBackground() + "");
        // Two specific colour values select bitmap resources that are scaled to the full display
        // size on every call; any other value is filled as a plain colour.
        if (mPageView.getPageBackground() == -6162) {
            Bitmap bgBmp = ((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_read_bg_1)).getBitmap();
            Bitmap wallpaper = Bitmap.createScaledBitmap(bgBmp, mDisplayWidth, mDisplayHeight, true);
            canvas.drawBitmap(wallpaper, 0, 0, null);
        } else if (mPageView.getPageBackground() == -857409) {
            Bitmap bgBmp = ((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_read_bg_2)).getBitmap();
            Bitmap wallpaper = Bitmap.createScaledBitmap(bgBmp, mDisplayWidth, mDisplayHeight, true);
            canvas.drawBitmap(wallpaper, 0, 0, null);
        } else {
            canvas.drawColor(mPageView.getPageBackground());
        }
    }
}
