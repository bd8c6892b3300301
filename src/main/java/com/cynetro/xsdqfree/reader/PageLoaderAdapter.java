/*
 * Subclasses supply the chapter count, names and text. getPageCount and getPageLines both go
 * through getPages, which returns a chapter's cached pages when the layout key built from the
 * PageProperty matches, and otherwise runs paginate and caches the result under the new key. A
 * chapter with null text, or a zero-size area, yields null. That counts as 0 pages and is never
 * cached, so the chapter is cut once its text arrives.
 */
package com.cynetro.xsdqfree.reader;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The book behind a PageLoader: its chapters (sections) and their text, cut into pages of lines
 * for a PageProperty the way PageLoader.drawContent lays them out. A chapter's pages are measured
 * once and kept until the paints or sizes change, or a caller asks with reload. The PageLoader
 * also calls in from its preload threads, hence the synchronized methods.
 */
public abstract class PageLoaderAdapter {

    /**
     * Maps a chapter index to its pages, each page being a list of lines. Written only inside the
     * synchronized methods.
     */
    private final Map<Integer, List<List<LinesModel>>> mPages = new HashMap<>();
    /**
     * The layout key each cached chapter in mPages was cut with.
     */
    private final Map<Integer, String> mPageKeys = new HashMap<>();

    public abstract int getSectionCount();

    public abstract String getSectionName(int section);

    /**
     * The chapter's text, or null while it is not loaded (it then has 0 pages).
     */
    protected abstract String getSectionContent(int section);

    public int getPageCount(int section, PageProperty property) {
        return getPageCount(section, property, false);
    }

    /**
     * reload true re-cuts the chapter even when the key matches, for text that changed under the
     * same layout.
     */
    public synchronized int getPageCount(int section, PageProperty property, boolean reload) {
        List<List<LinesModel>> pages = getPages(section, property, reload);
        return pages == null ? 0 : pages.size();
    }

    public List<LinesModel> getPageLines(int section, int page, PageProperty property) {
        return getPageLines(section, page, property, false);
    }

    public synchronized List<LinesModel> getPageLines(int section, int page, PageProperty property, boolean reload) {
        List<List<LinesModel>> pages = getPages(section, property, reload);
        // An unloaded chapter or an out-of-range page gives null instead of throwing.
        if (pages == null || page < 0 || page >= pages.size()) {
            return null;
        }
        return pages.get(page);
    }

    public boolean hasPreviousSection(int section) {
        return section > 0;
    }

    public boolean hasNextSection(int section) {
        // With 10 chapters, section 9 has no next one, since 10 < 10 is false.
        return section + 1 < getSectionCount();
    }

    private List<List<LinesModel>> getPages(int section, PageProperty p, boolean reload) {
        // Only these values enter the key. A paint change that keeps both text sizes reuses the
        // old pages unless reload is passed.
        String key = p.visibleWidth + "x" + p.visibleHeight + "," + p.textPaint.getTextSize() + "," + p.titlePaint.getTextSize()
                + "," + p.intervalSize + "," + p.paragraphSize + "," + p.titlePara;
        if (!reload && key.equals(mPageKeys.get(section))) {
            return mPages.get(section);
        }
        // Sections outside 0 to getSectionCount() - 1 never reach getSectionContent.
        String content = section >= 0 && section < getSectionCount() ? getSectionContent(section) : null;
        if (content == null || p.visibleWidth <= 0 || p.visibleHeight <= 0) {
            return null;
        }
        List<List<LinesModel>> pages = paginate(getSectionName(section), content, p);
        mPages.put(section, pages);
        mPageKeys.put(section, key);
        return pages;
    }

    /**
     * Cuts a chapter into pages. Each paragraph starts indented and its last line ends with "\n".
     * The first page leaves room for the title; a chapter always has at least one page.
     */
    static List<List<LinesModel>> paginate(String title, String content, PageProperty p) {
        // fm.top is negative, so -fm.top is the distance from a line's top to its baseline.
        Paint.FontMetrics fm = p.textPaint.getFontMetrics();
        int textSize = (int) p.textPaint.getTextSize();
        int titleSize = (int) p.titlePaint.getTextSize();
        // Vertical advance for each body line.
        int interval = p.intervalSize + textSize;
        // y is the baseline of the next line, from the top of the visible area.
        float y = -fm.top + titleSize + p.titlePara + titleSize;
        // A title longer than 14 characters gets one more line's height on the first page.
        if (title != null && title.length() > 14) {
            y += interval;
        }
        List<List<LinesModel>> pages = new ArrayList<>();
        List<LinesModel> lines = new ArrayList<>();
        int lineCount = 0;
        // Blank or whitespace-only paragraphs are dropped, so repeated newlines add no empty
        // lines.
        for (String paragraph : content.split("\n")) {
            paragraph = paragraph.trim();
            if (paragraph.length() == 0) {
                continue;
            }
            // Two ideographic spaces indent each paragraph.
            paragraph = "\u3000\u3000" + paragraph;
            while (paragraph.length() > 0) {
                // y already includes the previous line, so a page closes once it has run past the
                // bottom. The non-empty check keeps at least one line on every page, even when the
                // title alone overflows. Later pages start with no room for a title.
                if (y > p.visibleHeight && !lines.isEmpty()) {
                    pages.add(lines);
                    lines = new ArrayList<>();
                    y = -fm.top;
                }
                // Greedy fit that starts at one character, so a glyph wider than the page still
                // advances. With width 100 and 20 px glyphs, the 6-character measure is 120, which
                // leaves count at 5.
                int count = 1;
                while (count < paragraph.length() && p.textPaint.measureText(paragraph, 0, count + 1) <= p.visibleWidth) {
                    count++;
                }
                LinesModel line = new LinesModel();
                line.lineContent = paragraph.substring(0, count);
                paragraph = paragraph.substring(count);
                y += interval;
                // The paragraph's last piece carries the newline and adds the paragraph gap below
                // it.
                if (paragraph.length() == 0) {
                    line.lineContent += "\n";
                    y += p.paragraphSize;
                }
                // Numbered from 1 across the whole chapter, not per page.
                line.lineCount = ++lineCount;
                lines.add(line);
            }
        }
        // Text with only blank paragraphs still gets one empty line, so a chapter always has a
        // page and a place for its title.
        if (lines.isEmpty()) {
            LinesModel line = new LinesModel();
            line.lineContent = "";
            lines.add(line);
        }
        pages.add(lines);
        // Only the chapter's first line carries the title.
        pages.get(0).get(0).titleContent = title;
        return pages;
    }
}
