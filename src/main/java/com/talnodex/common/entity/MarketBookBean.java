/*
 * Pairs a book id with a marketing flag. Because it is Serializable, it can travel in a Bundle or
 * Intent extra. The flag is false until set.
 */
package com.talnodex.common.entity;

import java.io.Serializable;

public class MarketBookBean implements Serializable {

    private boolean marketingFlag;
    private String bookId;

    public boolean isMarketingFlag() {
        return marketingFlag;
    }

    public void setMarketingFlag(boolean marketingFlag) {
        this.marketingFlag = marketingFlag;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
