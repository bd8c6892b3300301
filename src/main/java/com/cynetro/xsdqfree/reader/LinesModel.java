/*
 * Plain holder filled by PageLoaderAdapter.paginate, one instance per laid-out line, with
 * lineCount counted from 1.
 */
package com.cynetro.xsdqfree.reader;

/**
 * One text line of a page. A line that ends a paragraph ends with "\n". The first line of a
 * chapter carries the chapter title in titleContent; lineCount is the line's number in its chapter.
 */
public class LinesModel {
    public String lineContent;
    public String titleContent;
    public int lineCount;
}
