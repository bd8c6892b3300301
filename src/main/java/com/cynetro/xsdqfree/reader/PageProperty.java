/*
 * Immutable settings that PageLoaderAdapter.paginate lays a chapter out with. getPages builds its
 * cache key from these sizes and the paints' text sizes, so a new instance with equal values
 * reuses cached pages.
 */
package com.cynetro.xsdqfree.reader;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * The paints and sizes (px) a chapter is paginated with.
 */
public class PageProperty {
    public final TextPaint textPaint;
    public final Paint titlePaint;
    /**
     * Gap between the title and the first body line on a chapter's first page.
     */
    public final int titlePara;
    public final int visibleWidth;
    public final int visibleHeight;
    public final int intervalSize;
    public final int paragraphSize;

    public PageProperty(TextPaint textPaint, Paint titlePaint, int titlePara, int visibleWidth, int visibleHeight, int intervalSize, int paragraphSize) {
        this.textPaint = textPaint;
        this.titlePaint = titlePaint;
        this.titlePara = titlePara;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.intervalSize = intervalSize;
        this.paragraphSize = paragraphSize;
    }
}
