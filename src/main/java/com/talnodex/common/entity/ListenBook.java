/*
 * Holds the identifiers and display text of one book and chapter for listening, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor work as a
 * pair: the constructor must read fields in exactly the order writeToParcel writes them, eight
 * strings and then one byte. CREATOR is what the framework calls to rebuild an instance.
 * chapterIndex, isShowUndercarriage and fromMain are not part of that pair, so after a round trip
 * through a Parcel they come back as null, false and false.
 */
package com.talnodex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ListenBook implements Parcelable {
    private String bookId;
    private String chapterName;
    private String chapterIndex;
    private String chapterId;
    private String bookAutor;
    private String bookImg;
    private String bookTypeName;
    private String bookName;
    private String paragraphId;
    /**
     * Has no explicit initial value, so it starts false. It is the only boolean carried through a
     * Parcel.
     */
    private boolean isAddSelf;
    private boolean isShowUndercarriage = false;

    private boolean fromMain = false;

    public boolean isFromMain() {
        return fromMain;
    }

    public void setFromMain(boolean fromMain) {
        this.fromMain = fromMain;
    }


    public boolean isShowUndercarriage() {
        return isShowUndercarriage;
    }

    public void setShowUndercarriage(boolean showUndercarriage) {
        isShowUndercarriage = showUndercarriage;
    }

    public ListenBook() {
    }

    /**
     * Reads the same sequence that writeToParcel produces. A new field must be read here at the
     * matching position; otherwise every later field shifts and picks up the wrong value.
     */
    protected ListenBook(Parcel in) {
        bookId = in.readString();
        chapterName = in.readString();
        chapterId = in.readString();
        bookAutor = in.readString();
        bookImg = in.readString();
        bookTypeName = in.readString();
        bookName = in.readString();
        paragraphId = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        isAddSelf = in.readByte() != 0;
    }

    /**
     * Parcel and Intent reads use this to rebuild instances. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<ListenBook> CREATOR = new Creator<ListenBook>() {
        @Override
        public ListenBook createFromParcel(Parcel in) {
            return new ListenBook(in);
        }

        @Override
        public ListenBook[] newArray(int size) {
            return new ListenBook[size];
        }
    };

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterIndex() {
        return this.chapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAutor() {
        return bookAutor;
    }

    public void setBookAutor(String bookAutor) {
        this.bookAutor = bookAutor;
    }

    public String getBookTypeName() {
        return this.bookTypeName;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    public String getBookImg() {
        return this.bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor, so change both together.
        dest.writeString(bookId);
        dest.writeString(chapterName);
        dest.writeString(chapterId);
        dest.writeString(bookAutor);
        dest.writeString(bookImg);
        dest.writeString(bookTypeName);
        dest.writeString(bookName);
        dest.writeString(paragraphId);
        dest.writeByte(isAddSelf ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
