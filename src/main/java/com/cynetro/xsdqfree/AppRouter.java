/*
 * Every method builds an intent and starts it from the given context. Most intents come from the
 * target screen's own newIntent factory; screens without extras get a plain explicit Intent.
 * Callers therefore never assemble extras themselves. The reading screen has four entry points.
 * They differ by whether a Book or a shelf BookTb is passed and whether a chapter index or an
 * isNet flag is given. No method waits for a result.
 */
package com.cynetro.xsdqfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.presentation.bookshelf.BookShelfManagerActivity;
import com.cynetro.xsdqfree.presentation.bookstoreslevel.BookStoresLevelActivity;
import com.cynetro.xsdqfree.presentation.detail.BookDetailActivity;
import com.cynetro.xsdqfree.presentation.history.ReadHistoryActivity;
import com.cynetro.xsdqfree.presentation.pay.PayActivity;
import com.cynetro.xsdqfree.presentation.rank.BookRankActivity;
import com.cynetro.xsdqfree.presentation.read.LocalReadActivity;
import com.cynetro.xsdqfree.presentation.search.SearchActivity;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.BookStoresSecondListBean;

/**
 * Opens the app's screens. The trailing strings of the book screens are the analytics label, the
 * event id and the source tags (code, name, index) of where the book was opened from.
 */
public class AppRouter {

    /**
     * Shorthand that never opens the rank tab: it delegates with openRank set to false.
     */
    public static void showMainActivity(Context context, boolean isFirst) {
        showMainActivity(context, isFirst, false);
    }

    public static void showMainActivity(Context context, boolean isFirst, boolean openRank) {
        // isFirst and openRank go to MainActivity.newIntent unchanged.
        context.startActivity(MainActivity.newIntent(context, isFirst, openRank));
    }

    /**
     * An online book at chapterIdx (null for the start or the last read chapter).
     */
    public static void showReadActivity(Context context, Book book, Integer chapterIdx, String chapterId, String from,
                                        String eventId, String volumeId, String sourceCode, String sourceName, String sourceIndex) {
        // chapterIdx stays boxed, so a null can reach LocalReadActivity.newIntent. Unlike the next
        // overload, this one passes no isNet flag.
        context.startActivity(LocalReadActivity.newIntent(context, book, chapterIdx, chapterId, from, eventId, volumeId,
                sourceCode, sourceName, sourceIndex));
    }

    /**
     * A primitive int index cannot be null, so callers always name a chapter here. The isNet flag
     * picks the matching newIntent overload.
     */
    public static void showReadActivity(Context context, Book book, int chapterIdx, String chapterId, String from,
                                        String eventId, String volumeId, boolean isNet, String sourceCode, String sourceName,
                                        String sourceIndex) {
        context.startActivity(LocalReadActivity.newIntent(context, book, chapterIdx, chapterId, from, eventId, volumeId,
                isNet, sourceCode, sourceName, sourceIndex));
    }

    /**
     * An online book of the shelf.
     */
    public static void showReadActivity(Context context, BookTb bookTb, boolean isNet, String from, String eventId,
                                        String sourceCode, String sourceName, String sourceIndex) {
        // The book comes from the shelf row bookTb instead of a Book, and no chapter is given. The
        // chapter to open is therefore left to LocalReadActivity.newIntent.
        context.startActivity(LocalReadActivity.newIntent(context, bookTb, isNet, from, eventId, sourceCode, sourceName,
                sourceIndex));
    }

    /**
     * An imported .txt book.
     */
    public static void showLocalReadActivity(Context context, BookTb bookTb, String from, String eventId,
                                             String sourceCode, String sourceName, String sourceIndex) {
        // Like the BookTb reading call above but without isNet. The newIntent overloads are told
        // apart only by their parameter lists, so dropping the flag picks a different one.
        context.startActivity(LocalReadActivity.newIntent(context, bookTb, from, eventId, sourceCode, sourceName,
                sourceIndex));
    }

    public static void showBookDetailActivity(Context context, Book book, String from, String eventId,
                                              String sourceCode, String sourceName, String sourceIndex) {
        context.startActivity(BookDetailActivity.newIntent(context, book, from, eventId, sourceCode, sourceName,
                sourceIndex));
    }

    /**
     * Book detail opened from the category list.
     */
    public static void showClassfiyBookDetailActivity(Context context, Book book, String from, String eventId,
                                                      String sourceCode, String sourceName, String sourceIndex) {
        // Opens exactly the same screen with the same extras as showBookDetailActivity. Any
        // category origin is carried only in the source arguments the caller passes.
        showBookDetailActivity(context, book, from, eventId, sourceCode, sourceName, sourceIndex);
    }

    /**
     * @param channel     1 boys, 2 girls, other values the recommended lists
     * @param rankingType the list shown first
     */
    public static void showBookRankActivity(Context context, int channel, int rankingType) {
        // Both numbers go to BookRankActivity.newIntent unchanged. For example, channel 2 with
        // rankingType t opens the girls' lists with list t shown first.
        context.startActivity(BookRankActivity.newIntent(context, channel, rankingType));
    }

    public static void showBookStoresLevelActivity(Context context, BookStoresSecondListBean bean, String pId) {
        context.startActivity(BookStoresLevelActivity.newIntent(context, bean, pId));
    }

    public static void showSearchActivity(Context context) {
        // This screen and the shelf manager and history screens below take no extras, so a plain
        // explicit intent is enough.
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void showBookShelfManagerActivity(Context context) {
        context.startActivity(new Intent(context, BookShelfManagerActivity.class));
    }

    public static void showReadHistoryActivity(Context context) {
        context.startActivity(new Intent(context, ReadHistoryActivity.class));
    }

    /**
     * Unlike the other methods, this one requires an Activity as the starting point.
     */
    public static void showPayActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PayActivity.class));
    }
}
