/*
 * Tests paging in PageLoaderAdapter and PageLoader with no server. book() builds an adapter over
 * an array of chapter texts, where a null entry is a chapter not loaded yet and section 1 has a
 * title longer than 14 characters. The first test measures lines and pages with fixed paints and a
 * PageProperty. The second drives a PageView's loader into an unloaded chapter and back. The third
 * counts "ad" pages under the config loaded by StartedApp.afterSplash as membership and ad-free
 * dates change.
 */
package com.cynetro.xsdqfree.reader;

import android.app.Application;
import android.graphics.Paint;
import android.text.TextPaint;

import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.db.PreferencesHelper;
import com.cynetro.xsdqfree.util.FormatTime;
import com.talnodex.common.util.MemberUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a chapter is cut into pages of lines, and where the reading ads go in them.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    /**
     * Chapters of the given texts (null = not loaded yet).
     */
    private static PageLoaderAdapter book(final String... texts) {
        // The texts array is captured by reference, so a test can fill in a null entry later and
        // the adapter then returns the new text.
        return new PageLoaderAdapter() {
            @Override
            public int getSectionCount() {
                return texts.length;
            }

            @Override
            public String getSectionName(int section) {
                // Only section 1 gets the long title; the others are named with a one-based
                // number.
                return section == 1 ? "第二章 一个比十四个字更长的章节标题" : "第" + (section + 1) + "章";
            }

            @Override
            protected String getSectionContent(int section) {
                return texts[section];
            }
        };
    }

    private static String text(List<LinesModel> lines) {
        StringBuilder text = new StringBuilder();
        for (LinesModel line : lines) {
            text.append(line.lineContent);
        }
        return text.toString();
    }

    @Test
    public void chaptersAreCutIntoPagesOfLines() {
        // Under the test host a character is 1 px wide: lines of 20 characters; line step 15 px,
        // the title takes 25 px above the first line, so the first page has 6 lines, later ones 7.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(10);
        Paint titlePaint = new Paint();
        titlePaint.setTextSize(10);
        PageProperty property = new PageProperty(textPaint, titlePaint, 5, 20, 100, 5, 0);
        StringBuilder paragraph = new StringBuilder();
        // 200 consecutive distinct characters from '一' make one paragraph spanning many lines,
        // each line telling apart from the others.
        for (int i = 0; i < 200; i++) {
            paragraph.append((char) ('一' + i));
        }
        // Chapter 0 is the paragraph, a blank line and a short sentence; chapter 1 is the
        // paragraph alone; chapter 2 is null.
        PageLoaderAdapter adapter = book(paragraph + "\n\n短句", paragraph.toString(), null);

        // Indent plus paragraph is 202 characters, or 11 lines of 20; the short sentence adds a
        // 12th and the blank line adds none, so 6 lines fit on page one and the remaining 6 fit on
        // page two.
        assertEquals(2, adapter.getPageCount(0, property));
        List<LinesModel> first = adapter.getPageLines(0, 0, property);
        List<LinesModel> second = adapter.getPageLines(0, 1, property);
        assertEquals(6, first.size());
        assertEquals("第1章", first.get(0).titleContent);
        // The first line holds the two-space indent plus the first 18 characters, 20 in all.
        assertEquals("\u3000\u3000" + paragraph.substring(0, 18), first.get(0).lineContent);
        assertEquals("\u3000\u3000" + paragraph + "\n\u3000\u3000短句\n", text(first) + text(second));
        // lineCount is cumulative over the chapter: 11 paragraph lines plus 1 for the short
        // sentence gives 12 on the last line.
        assertEquals(12, second.get(second.size() - 1).lineCount);
        // A title over 14 characters takes two lines.
        assertEquals(5, adapter.getPageLines(1, 0, property).size());
        // A chapter still loading has no pages.
        assertEquals(0, adapter.getPageCount(2, property));
        // A chapter still loading yields null here rather than an empty list.
        assertNull(adapter.getPageLines(2, 0, property));
        // Wider lines are measured again.
        assertEquals(1, adapter.getPageCount(0, new PageProperty(textPaint, titlePaint, 5, 60, 100, 5, 0)));
    }

    @Test
    public void turningIntoAChapterStillLoading() {
        StringBuilder chapter = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            chapter.append("第").append(i).append("段。\n");
        }
        String[] texts = {chapter.toString(), null};
        // A one-element array lets the anonymous listener record which chapter was entered.
        final int[] entered = {-1};
        PageLoader loader = new PageView(RuntimeEnvironment.getApplication()).getPageLoader();
        loader.setDisplaySize(320, 480);
        loader.setAdapter(book(texts));
        loader.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                entered[0] = pos;
            }

            @Override
            public void onChapterChange(int pos, int pageCount) {
            }

            @Override
            public void onPageChange(int pos, int pageCount, int lineCount, TxtPage page) {
            }

            @Override
            public void onBookEnd() {
            }
        });
        loader.openChapter(0, 0);
        // next() keeps succeeding past the end of chapter 0 into chapter 1, which has no text yet;
        // the loader then reports STATUS_LOADING and onChapterChange(int) has received 1.
        while (loader.getChapterPos() == 0) {
            assertTrue(loader.next());
        }
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        assertEquals(1, entered[0]);

        // Once loaded the listener opens it; going back walks the first chapter's pages in order.
        texts[1] = "第二章的文字";
        // Plays the listener's part once loading finishes: the text is filled in and chapter 1 is
        // reopened at page 0.
        loader.openChapter(1, 0);
        assertEquals(loader.getAdapter().getSectionName(1), loader.mCurPage.title);
        // prev from page 0 of chapter 1 lands on the last page of chapter 0, over 1 for 100
        // paragraphs; a second prev must give the page before it.
        assertTrue(loader.prev());
        int last = loader.getPagePos();
        assertTrue(last > 1);
        assertTrue(loader.prev());
        assertEquals(0, loader.getChapterPos());
        assertEquals(last - 1, loader.getPagePos());
    }

    private static int adPages(PageLoader loader) {
        // Opens chapter index 3 at page 0 and counts "ad" pages until next() returns false;
        // chapter 3 is the last one here, so the walk covers it to its end.
        loader.openChapter(3, 0);
        int ads = 0;
        do {
            if ("ad".equals(loader.mCurPage.pageType)) {
                ads++;
            }
        } while (loader.next());
        return ads;
    }

    @Test
    public void adPagesOnlyForNonMembersOutsideTheAdFreeWindows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The remote config the app loads at start: implant ads from chapter 4 (index 3), after
        // page 2 and every 3 pages.
        StartedApp.afterSplash();
        StringBuilder chapter = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            chapter.append("第").append(i).append("段。\n");
        }
        String text = chapter.toString();
        PageView pageView = new PageView(app);
        // The book id set here is the one later passed to setRemoveAdDate.
        pageView.setBook("10001", "青石剑录", "沈砚");
        PageLoader loader = pageView.getPageLoader();
        loader.setDisplaySize(320, 480);
        // Four chapters make index 3 exist; 300 short paragraphs give it enough pages for more
        // than one ad.
        loader.setAdapter(book(text, text, text, text));

        assertTrue(adPages(loader) > 1);
        // Being a member removes every ad page.
        MemberUtil.setMember(true);
        assertEquals(0, adPages(loader));
        MemberUtil.setMember(false);
        // With the expiry set by setExpriredDate there are no ad pages; setting the expiry to the
        // current date brings them back.
        FormatTime.setExpriredDate();
        assertEquals(0, adPages(loader));
        PreferencesHelper.getInstance().setExpiresTime(FormatTime.createCurrentDate());
        assertTrue(adPages(loader) > 1);
        // An ad-free date for this book id alone also removes them.
        FormatTime.setRemoveAdDate("10001");
        assertEquals(0, adPages(loader));
    }
}
