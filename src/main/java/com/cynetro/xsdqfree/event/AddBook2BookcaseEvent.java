/*
 * Carries the BookTb row to add to the bookcase, held in a public field.
 */
package com.cynetro.xsdqfree.event;

import com.cynetro.xsdqfree.db.BookTb;

public class AddBook2BookcaseEvent {

    public BookTb bookTb;

    public AddBook2BookcaseEvent(BookTb bookTb) {
        this.bookTb = bookTb;
    }
}
