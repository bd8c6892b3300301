/*
 * Models the response for a paged store layout and turns its nested position list into flat rows
 * for a list adapter. The outer bean holds the code, message, url and data; the nested data bean
 * holds the page fields and the raw positions. getList walks the top-level positions, builds one
 * BookStoresSecondListBean per position, copies each position's books into RecommendBookInfoModel
 * entries, and hands any child positions to getTreeList. getTreeList recurses depth first through
 * the child tree and keeps only leaves of style 4002, so each tree reaches callers as a single
 * flat list of child rows.
 */
package com.talnodex.common.entity;

import android.text.TextUtils;

import com.talnodex.common.entity.bean.LabelVoListBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.VestPagePositionListBean;

import java.util.ArrayList;
import java.util.List;

public class BookStoresSecondBean {


    /**
     * code : 200
     * msg : success
     * url : null
     * data : {"id":..., "code":..., "name":..., "describe":..., "vestPagePositionList":[...]}
     */

    private String code;
    private String msg;
    /**
     * Typed as Object, so any JSON value here, null included, is stored without a fixed shape.
     */
    private Object url;
    private BookStoresSecondDataBean data;




    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public BookStoresSecondDataBean getData() {
        return data;
    }

    public void setData(BookStoresSecondDataBean data) {
        this.data = data;
    }

    /**
     * Holds the page id, code, name and description plus the raw positions; getList and
     * getTreeList read vestPagePositionList and nothing else when converting.
     */
    public static class BookStoresSecondDataBean {
        /**
         * id : 1
         * code : index_page
         * name : 首页
         * describe : xxx
         * vestPagePositionList : 页面中的各个栏目
         */

        private int id;
        private String code;
        private String name;
        private String describe;
        private List<VestPagePositionListBean> vestPagePositionList;

        /**
         * Each call builds fresh rows from vestPagePositionList, so the result reflects the
         * positions at call time and repeated calls give new objects. A null or empty position
         * list yields null, not an empty list, so callers must null-check.
         */
        public List<BookStoresSecondListBean> getList() {
            List<BookStoresSecondListBean> list = new ArrayList<>();
            if (vestPagePositionList != null && vestPagePositionList.size() != 0) {
                for (VestPagePositionListBean bean : vestPagePositionList) {
                    BookStoresSecondListBean bean1 = new BookStoresSecondListBean();
                    // The position id fills both id and definedId (positionId), so a position with
                    // id 7 gets "7" in each.
                    bean1.setId(String.valueOf(bean.getId()));
                    // styleType arrives as a string and is parsed here; a non-numeric value such
                    // as "abc" throws NumberFormatException and aborts the whole list.
                    bean1.setStyleType(Integer.parseInt(bean.getStyleType()));
                    bean1.setName(bean.getPositionName());
                    bean1.setDefinedId(String.valueOf(bean.getId()));
                    bean1.setResourceId(bean.getPageResId());
                    bean1.setMoreBtnType(bean.getMoreBtnType());
                    // Defaults to an empty list so every row's child list is non-null even when
                    // there are no children or getTreeList finds no 4002 leaves.
                    List<BookStoresSecondListBean> sonVestPagePositions
                            =new ArrayList<>();
                    if (bean.getSonVestPagePositions()!=null&&!bean.getSonVestPagePositions().isEmpty()){
                        List<BookStoresSecondListBean> collect = getTreeList(bean.getSonVestPagePositions());
                        if (collect!=null&&!collect.isEmpty()){
                            sonVestPagePositions = collect;
                        }
                    }
                    bean1.setSonVestPagePositions(sonVestPagePositions);
                    List<BookStoresSecondListBean.RecommendBookInfoModel> infoVo = new ArrayList<>();
                    // A position without books is still added, but its recommendBookInfoVo stays
                    // null rather than empty; continue skips the book mapping.
                    if (bean.getPageBookInfoList() == null || bean.getPageBookInfoList().size() == 0) {
                        list.add(bean1);
                        continue;
                    } else {
                        // Books are copied field by field in source order; ids, status and
                        // category id become strings through String.valueOf. upStatus and cpExpire
                        // are not copied on this path, so top-level models keep false for both.
                        for (PageBookInfoListBean pageBookInfoListBean : bean.getPageBookInfoList()) {
                            BookStoresSecondListBean.RecommendBookInfoModel recommendBookInfoModel = new BookStoresSecondListBean.RecommendBookInfoModel();
                            recommendBookInfoModel.setBookId(String.valueOf(pageBookInfoListBean.getId()));
                            recommendBookInfoModel.setAuthorName(pageBookInfoListBean.getAuthor());
                            recommendBookInfoModel.setBookImg(pageBookInfoListBean.getIcon());
                            recommendBookInfoModel.setBookIntro(pageBookInfoListBean.getIntroduction());
                            recommendBookInfoModel.setBookName(pageBookInfoListBean.getName());
                            recommendBookInfoModel.setBookStatus(String.valueOf(pageBookInfoListBean.getSerializeStatus()));
                            recommendBookInfoModel.setCategoryName(pageBookInfoListBean.getCategoryName());
                            recommendBookInfoModel.setCategoryId(String.valueOf(pageBookInfoListBean.getCategoryId()));
                            recommendBookInfoModel.setChapterCount(pageBookInfoListBean.getChapterCount());
                            recommendBookInfoModel.setHeat(pageBookInfoListBean.getHeat());
                            recommendBookInfoModel.setScore(pageBookInfoListBean.getScore());
                            recommendBookInfoModel.setWordCount(pageBookInfoListBean.getWordCount());
                            recommendBookInfoModel.setHaveAudio(pageBookInfoListBean.isHaveAudio());
                            recommendBookInfoModel.setHaveText(pageBookInfoListBean.isHaveText());
                            recommendBookInfoModel.setFraction(pageBookInfoListBean.getFraction());
                            recommendBookInfoModel.setRankingType(pageBookInfoListBean.getRankingType());
                            List<BSLabelBean> labelBeans = new ArrayList<>();
                            // Each source label becomes a BSLabelBean with its numeric id turned
                            // into a string and its name copied, in the same order.
                            for (LabelVoListBean labelVoListBean : pageBookInfoListBean.getLabelVoList()) {
                                BSLabelBean bsLabelBean = new BSLabelBean();
                                bsLabelBean.setLabelId(String.valueOf(labelVoListBean.getId()));
                                bsLabelBean.setLabelName(labelVoListBean.getName());
                                labelBeans.add(bsLabelBean);
                            }
                            recommendBookInfoModel.setBookLabelVoList(labelBeans);
                            infoVo.add(recommendBookInfoModel);
                        }
                        // Only set when the source had at least one book, so the list set here is
                        // never empty.
                        bean1.setRecommendBookInfoVo(infoVo);
                        list.add(bean1);
                    }
                }
            } else {
                return null;
            }
            return list;
        }

        /**
         * Collects rows of style 4002 from a nested position tree. A node that has children is
         * recursed into, and the loop then goes on with the siblings after that node.
         */
        public List<BookStoresSecondListBean> getTreeList(List<VestPagePositionListBean> listBeans){
            // A node with children is replaced by what its children yield: its own style and books
            // never become a row. For a tree A (children B of style 4002 and C of style 1001)
            // followed by leaf D of style 4002, the result is [B, D]; A and C produce nothing.
            List<BookStoresSecondListBean> collect=new ArrayList<>(1);
            for (VestPagePositionListBean bean : listBeans) {
                // A non-empty child list marks an inner node; an empty child list is treated like
                // null, so such a node is tested as a leaf.
                if(bean.getSonVestPagePositions() != null
                        && !bean.getSonVestPagePositions().isEmpty()){
                    collect.addAll(getTreeList(bean.getSonVestPagePositions()));
                    continue;
                } else {
                    //4002
                    if(TextUtils.equals(bean.getStyleType(), String.valueOf(4002))){
                        // Leaf rows get only moreBtnType, resourceId and name; styleType stays 0,
                        // so getItemType reports 3 for them, and id and definedId stay null.
                        BookStoresSecondListBean bean1 = new BookStoresSecondListBean();
                        bean1.setMoreBtnType(bean.getMoreBtnType());
                        bean1.setResourceId(bean.getPageResId());
                        bean1.setName(bean.getPositionName());
                        List<BookStoresSecondListBean.RecommendBookInfoModel> infoVo
                                = new ArrayList<>(1);
                        // Without books, recommendBookInfoVo stays null on the row, but the row is
                        // still added below.
                        if(bean.getPageBookInfoList() != null && !bean.getPageBookInfoList().isEmpty()){
                            for (PageBookInfoListBean pageBookInfoListBean : bean.getPageBookInfoList()) {
                                BookStoresSecondListBean.RecommendBookInfoModel recommendBookInfoModel = new BookStoresSecondListBean.RecommendBookInfoModel();
                                recommendBookInfoModel.setBookId(String.valueOf(pageBookInfoListBean.getId()));
                                recommendBookInfoModel.setAuthorName(pageBookInfoListBean.getAuthor());
                                recommendBookInfoModel.setBookImg(pageBookInfoListBean.getIcon());
                                recommendBookInfoModel.setBookIntro(pageBookInfoListBean.getIntroduction());
                                recommendBookInfoModel.setBookName(pageBookInfoListBean.getName());
                                recommendBookInfoModel.setBookStatus(String.valueOf(pageBookInfoListBean.getSerializeStatus()));
                                recommendBookInfoModel.setCategoryName(pageBookInfoListBean.getCategoryName());
                                recommendBookInfoModel.setCategoryId(String.valueOf(pageBookInfoListBean.getCategoryId()));
                                recommendBookInfoModel.setChapterCount(pageBookInfoListBean.getChapterCount());
                                recommendBookInfoModel.setHeat(pageBookInfoListBean.getHeat());
                                recommendBookInfoModel.setScore(pageBookInfoListBean.getScore());
                                recommendBookInfoModel.setWordCount(pageBookInfoListBean.getWordCount());
                                recommendBookInfoModel.setHaveAudio(pageBookInfoListBean.isHaveAudio());
                                recommendBookInfoModel.setHaveText(pageBookInfoListBean.isHaveText());
                                recommendBookInfoModel.setFraction(pageBookInfoListBean.getFraction());
                                recommendBookInfoModel.setRankingType(pageBookInfoListBean.getRankingType());
                                // This path, unlike getList, also copies upStatus and cpExpire.
                                recommendBookInfoModel.setUpStatus(pageBookInfoListBean.isUpStatus());
                                recommendBookInfoModel.setCpExpire(pageBookInfoListBean.isCpExpire());
                                List<BSLabelBean> labelBeans = new ArrayList<>();
                                for (LabelVoListBean labelVoListBean : pageBookInfoListBean.getLabelVoList()) {
                                    BSLabelBean bsLabelBean = new BSLabelBean();
                                    bsLabelBean.setLabelId(String.valueOf(labelVoListBean.getId()));
                                    bsLabelBean.setLabelName(labelVoListBean.getName());
                                    labelBeans.add(bsLabelBean);
                                }
                                recommendBookInfoModel.setBookLabelVoList(labelBeans);
                                infoVo.add(recommendBookInfoModel);
                            }
                            bean1.setRecommendBookInfoVo(infoVo);
                        }
                        collect.add(bean1);
                    }

                }
            }
            // An empty list, not null, is returned when no 4002 leaf is found; getList then keeps
            // its own empty default.
            return collect;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<VestPagePositionListBean> getVestPagePositionList() {
            return vestPagePositionList;
        }

        public void setVestPagePositionList(List<VestPagePositionListBean> vestPagePositionList) {
            this.vestPagePositionList = vestPagePositionList;
        }

    }
}
