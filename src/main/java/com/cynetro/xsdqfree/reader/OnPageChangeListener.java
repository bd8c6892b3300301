package com.cynetro.xsdqfree.reader;

/**
 * Told by the PageLoader when the reader moves.
 */
public interface OnPageChangeListener {

    /**
     * Entered a chapter going forward (or by a jump).
     */
    void onChapterChange(int pos);

    /**
     * Entered the previous chapter; pageCount is the size of its page list (0 while not loaded).
     */
    void onChapterChange(int pos, int pageCount);

    /**
     * Moved to page pos of pageCount; lineCount is the chapter line number the page ends at (1
     * for a custom page).
     */
    void onPageChange(int pos, int pageCount, int lineCount, TxtPage page);

    /**
     * Tried to go past the last chapter.
     */
    void onBookEnd();
}
