/*
 * Groups a book's detail record, the user's last listen log and several server flags. It also
 * normalises the listen type so callers never see a null or empty code. The three TYPE constants
 * are the codes that listenType is expected to hold.
 */
package com.talnodex.common.entity;

import android.text.TextUtils;

public class ListenBookDetail {

    public static final String TYPE_LISTEN_TXT = "0";
    public static final String TYPE_LISTEN_VOICE = "1";
    public static final String TYPE_LISTEN_TXT_AND_VOICE = "2";

    private BookDetailBook book;
    private BookListenLog UserListenBookLastLogVo;
    private boolean listenFlag;
    private boolean isAddShelf;
    private boolean salesState;
    private String listenType;
    private boolean cpExpire;

    public boolean isCpExpire() {
        return cpExpire;
    }

    public void setCpExpire(boolean cpExpire) {
        this.cpExpire = cpExpire;
    }

    public String getListenType() {
        // A null or empty listenType yields "0", the same value as TYPE_LISTEN_TXT, so a record
        // without a type is treated as text only. setListenType stores the raw value unchanged,
        // including null.
        if(TextUtils.isEmpty(listenType)) {
            return "0";
        }
        return listenType;
    }

    public void setListenType(String listenType) {
        this.listenType = listenType;
    }

    public boolean isSalesState() {
        return salesState;
    }

    public void setSalesState(boolean salesState) {
        this.salesState = salesState;
    }

    public boolean isListenFlag() {
        return listenFlag;
    }

    public void setListenFlag(boolean listenFlag) {
        this.listenFlag = listenFlag;
    }

    public boolean isAddShelf() {
        return isAddShelf;
    }

    public void setAddShelf(boolean addShelf) {
        isAddShelf = addShelf;
    }

    public BookDetailBook getBook() {
        return book;
    }

    public void setBook(BookDetailBook book) {
        this.book = book;
    }

    public BookListenLog getUserListenBookLastLogVo() {
        return UserListenBookLastLogVo;
    }

    public void setUserListenBookLastLogVo(BookListenLog userListenBookLastLogVo) {
        UserListenBookLastLogVo = userListenBookLastLogVo;
    }

}
