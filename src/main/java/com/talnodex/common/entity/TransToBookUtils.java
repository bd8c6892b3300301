/*
 * Converts between book representations: a store recommendation model into a Book, and a bookshelf
 * list bean into a recommendation model. Each call builds a fresh object and copies fields one by
 * one, so fields not listed are left unset. A null argument throws NullPointerException on the
 * first field read. newInstance just returns a new converter, since no state is kept between
 * calls.
 */
package com.talnodex.common.entity;

import com.talnodex.common.entity.bean.PageBookshelfListBean;

public class TransToBookUtils {

    public static TransToBookUtils newInstance() {
        return new TransToBookUtils();
    }

    /**
     * bookStatus is passed straight to setFinished. listenType is taken through the model's
     * getListenType() rather than read from the field, so whatever that getter returns is what the
     * Book gets.
     */
    public Book RecommendBook2Book(BookStoresSecondListBean.RecommendBookInfoModel recommendBookInfoModel) {
        Book book = new Book();
        book.setAuthor(recommendBookInfoModel.authorName);
        book.setId(recommendBookInfoModel.bookId);
        book.setCoverUrl(recommendBookInfoModel.bookImg);
        book.setBookWordNum(recommendBookInfoModel.wordCount);
        book.setFinished(recommendBookInfoModel.bookStatus);
        book.setName(recommendBookInfoModel.bookName);
        book.setDescribe(recommendBookInfoModel.bookIntro);
        book.setBookTypeName(recommendBookInfoModel.categoryName);
        book.setHeat(recommendBookInfoModel.heat);
        book.setScore(recommendBookInfoModel.score);
        book.setBookLabelVoList(recommendBookInfoModel.bookLabelVoList);
        book.setCpExpire(recommendBookInfoModel.cpExpire);
        book.setListenType(recommendBookInfoModel.getListenType());
        book.setChapterCount(recommendBookInfoModel.chapterCount);
        return book;
    }

    /**
     * The bookshelf id and serialize status are turned into strings with String.valueOf to fit the
     * model's string fields. cpExpire, bookLabelVoList and chapterCount are not set here, so a
     * Book made from this model through RecommendBook2Book gets whatever the fresh model holds for
     * them.
     */
    public BookStoresSecondListBean.RecommendBookInfoModel definedBook2RecommendBook(PageBookshelfListBean pageBookshelfListBean) {
        BookStoresSecondListBean.RecommendBookInfoModel recommendBookInfoModel = new BookStoresSecondListBean.RecommendBookInfoModel();
        recommendBookInfoModel.authorName = pageBookshelfListBean.getAuthor();
        recommendBookInfoModel.bookId = String.valueOf(pageBookshelfListBean.getId());
        recommendBookInfoModel.bookImg = pageBookshelfListBean.getIcon();
        recommendBookInfoModel.wordCount = pageBookshelfListBean.getWordCount();
        recommendBookInfoModel.bookStatus = String.valueOf(pageBookshelfListBean.getSerializeStatus());
        recommendBookInfoModel.bookName = pageBookshelfListBean.getName();
        recommendBookInfoModel.bookIntro = pageBookshelfListBean.getIntroduction();
        recommendBookInfoModel.score = pageBookshelfListBean.getScore();
        recommendBookInfoModel.heat = pageBookshelfListBean.getHeat();
        recommendBookInfoModel.listenType = pageBookshelfListBean.getLastReadType();
        recommendBookInfoModel.categoryName = pageBookshelfListBean.getCategoryName();
        recommendBookInfoModel.haveAudio = pageBookshelfListBean.isHaveAudio();
        recommendBookInfoModel.haveText = pageBookshelfListBean.isHaveText();
        recommendBookInfoModel.listenType = pageBookshelfListBean.getListenType();
        return recommendBookInfoModel;
    }
}
