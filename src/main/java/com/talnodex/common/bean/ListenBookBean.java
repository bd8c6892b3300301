/*
 * Describes a book and chapter to play so it can be handed between Android components as a
 * Parcelable. writeToParcel writes the eight string fields and then the isAddSelf flag, and the
 * Parcel constructor reads them back in the same order. CREATOR is the hook the framework uses to
 * rebuild instances from a parcel. The no-argument constructor leaves every field null or false
 * for the setters to fill.
 */
package com.talnodex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListenBookBean implements Parcelable {

    private String bookId;
    private String chapterName;
    private String chapterId;
    private String bookAuthor;
    private String bookImg;
    private String bookTypeName;
    private String bookName;
    private String paragraphId;
    private boolean isAddSelf;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getParagraphId() {
        return paragraphId;
    }

    public void setParagraphId(String paragraphId) {
        this.paragraphId = paragraphId;
    }

    public boolean isAddSelf() {
        return isAddSelf;
    }

    public void setAddSelf(boolean addSelf) {
        isAddSelf = addSelf;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling; newArray only
     * allocates an array of the given size with null slots.
     */
    public static final Creator<ListenBookBean> CREATOR = new Creator<ListenBookBean>() {
        @Override
        public ListenBookBean createFromParcel(Parcel source) {
            return new ListenBookBean(source);
        }

        @Override
        public ListenBookBean[] newArray(int size) {
            return new ListenBookBean[size];
        }
    };

    public static Creator<ListenBookBean> getCREATOR() {
        return CREATOR;
    }

    public ListenBookBean() {

    }

    /**
     * Reads must follow writeToParcel's order exactly, because the parcel stores no field names;
     * swapping two readString calls would silently swap those fields.
     */
    protected ListenBookBean(Parcel in) {
        this.bookId = in.readString();
        this.chapterName = in.readString();
        this.chapterId = in.readString();
        this.bookAuthor = in.readString();
        this.bookImg = in.readString();
        this.bookTypeName = in.readString();
        this.bookName = in.readString();
        this.paragraphId = in.readString();
        // The flag travels as a byte, and any nonzero value reads back as true.
        this.isAddSelf = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order or to the set of fields must be mirrored in the Parcel
        // constructor.
        dest.writeString(this.bookId);
        dest.writeString(this.chapterName);
        dest.writeString(this.chapterId);
        dest.writeString(this.bookAuthor);
        dest.writeString(this.bookImg);
        dest.writeString(this.bookTypeName);
        dest.writeString(this.bookName);
        dest.writeString(this.paragraphId);
        // Writes 1 for true and 0 for false, matching the byte read in the Parcel constructor.
        dest.writeByte(this.isAddSelf ? (byte) 1 : (byte) 0);
    }
}
