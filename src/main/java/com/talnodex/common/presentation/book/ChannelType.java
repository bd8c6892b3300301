/*
 * Holds the two accepted channel strings; SOURCE retention means the annotation itself is dropped
 * at compile time.
 */
package com.talnodex.common.presentation.book;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelType {
    String BOOKS = "books";
    String BOOK_RANKING = "book-ranking";
}
