/*
 * Loads the whole file on an I/O thread, decodes it and splits it into chapter pairs. Back on the
 * main thread it fills the shared names and texts and opens the saved chapter. Because every
 * chapter's text is in memory from the start, loadSection only checks the range and opens. The
 * position is stored in the BookTb row, which is first reread from the database so that a position
 * saved in an earlier session is picked up.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.app.Activity;

import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads an imported .txt book from its file: the text (UTF-8, else GBK; the choice is kept in
 * charsetName) is cut into chapters at title lines like "第十二章 ..." and the position is kept
 * in the book's shelf row.
 */
public class LocalReadPresenter extends BaseReadPresenter {

    /**
     * A title line is optional spaces, tabs or ideographic spaces, then 第, a number in ASCII,
     * full-width or Chinese numerals, one unit character and at most 30 more characters to the
     * line end. MULTILINE makes ^ and $ match at each line. For "  第12章 开始", group 1 is "第12章 开始";
     * a line with more than 30 characters after the unit is not a title.
     */
    private static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^[ \\t\u3000]*(第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇][^\\r\\n]{0,30})$", Pattern.MULTILINE);

    private BookTb mBookTb;

    LocalReadPresenter(Activity activity, BookTb bookTb) {
        super(activity, bookTb.getId());
        mBookTb = bookTb;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        // The row handed in through the intent may be older than the stored one; when there is no
        // stored row, the intent's row is kept.
        BookTb stored = DBManger.getInstance().loadBookTbById(mBookId);
        if (stored != null) {
            mBookTb = stored;
        }
        addSubscription2Destroy(Observable.fromCallable(new Callable<List<String[]>>() {
            @Override
            public List<String[]> call() throws Exception {
                return splitChapters(readText(), mBookTb.getName());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<String[]>>() {
                    @Override
                    public void onNext(List<String[]> chapters) {
                        for (int i = 0; i < chapters.size(); i++) {
                            mSectionNames.add(chapters.get(i)[0]);
                            mContents.put(i, chapters.get(i)[1]);
                        }
                        // Counted in the row in memory; it reaches the database with the next
                        // saveReadLocation.
                        mBookTb.setReadNumber(mBookTb.getReadNumber() + 1);
                        Integer section = mBookTb.getLatestReadSection();
                        // A saved chapter beyond the new split, e.g. 40 when the file now yields
                        // 12, falls back to the start.
                        if (section == null || section >= chapters.size()) {
                            onSectionsLoaded(0, 0);
                        } else {
                            onSectionsLoaded(section, mBookTb.getLatestReadPage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError("文件读取失败");
                        }
                    }
                }));
    }

    private String readText() throws IOException {
        File file = new File(mBookTb.getAbsloutPath());
        // The whole file goes into one array sized by its length; read may return fewer bytes,
        // hence the loop, which ends early at the end of the stream.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        // Detection runs once per book: a strict UTF-8 decode that fails on any malformed or
        // unmappable sequence means GBK, and the choice stays in the row.
        if (mBookTb.getCharsetName() == null) {
            String charset = "UTF-8";
            try {
                Charset.forName(charset).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            } catch (CharacterCodingException e) {
                charset = "GBK";
            }
            mBookTb.setCharsetName(charset);
        }
        // A byte order mark is dropped so it does not stick to the first title or line.
        return new String(bytes, mBookTb.getCharsetName()).replace("\uFEFF", "");
    }

    /**
     * Cuts the text at chapter title lines into {title, text} pairs. Text before the first title
     * becomes a chapter of its own, named after the book; so does a text without titles.
     */
    static List<String[]> splitChapters(String text, String bookName) {
        List<String[]> chapters = new ArrayList<>();
        Matcher matcher = CHAPTER_TITLE.matcher(text);
        // For "前言\n第一章 A\nx" and the book name "书", the result is {书, "前言\n"} and {第一章 A, "\nx"}.
        String title = bookName;
        int start = 0;
        while (matcher.find()) {
            String content = text.substring(start, matcher.start());
            // Text before the first title is kept only when it is not blank, so a file starting
            // with a title has no empty first chapter; from the second piece on, every piece is
            // kept, even an empty one.
            if (start > 0 || content.trim().length() > 0) {
                chapters.add(new String[]{title, content});
            }
            title = matcher.group(1).trim();
            start = matcher.end();
        }
        // The rest after the last title is always added, so the list is never empty.
        chapters.add(new String[]{title, text.substring(start)});
        return chapters;
    }

    @Override
    protected void loadSection(int chapter, int page) {
        // Out-of-range positions are ignored.
        if (chapter >= 0 && chapter < mSectionNames.size()) {
            showSection(chapter, page);
        }
    }

    /**
     * Local books have no reading log.
     */
    @Override
    public void heartbeat(int lastIndex) {
    }

    @Override
    public void saveReadLocation() {
        // Nothing is written before the chapters are loaded, so a failed load does not overwrite a
        // stored position with 0 and 0.
        if (mSectionNames.isEmpty()) {
            return;
        }
        // Here LatestReadSection is a list position, which loadData feeds straight back into
        // onSectionsLoaded.
        mBookTb.setLatestReadSection(mChapter);
        mBookTb.setLatestReadPage(mPage);
        mBookTb.setLatestReadTimestamp(System.currentTimeMillis());
        mBookTb.setSectionCount(mSectionNames.size());
        DBManger.getInstance().updateBookTb(mBookTb);
    }

    @Override
    public void onBookEnd() {
        ToastUtil.showToast("已经是最后一章了");
    }
}
