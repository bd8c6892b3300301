/*
 * Serializable bean for one activity item. It holds a code, name, type, params and attend/receive
 * flags, plus a template, two DateCountVoBean counters, a list of awards and a list of child items
 * of the same type. The child list makes items a tree.
 */
package com.jalvono.extract.entity;

import java.io.Serializable;
import java.util.List;

public class ItemVoListModel implements Serializable {
    
    private String itemCode;
    private String itemName;
    private String itemType;
    private String params;
    private boolean attend;
    private boolean receive;
    /**
     * TemplateVoBean.getString builds a minutes label from this template's value.
     */
    private TemplateVoBean templateVo;
    /**
     * dateCountVo and totalCountVo share the DateCountVoBean shape of date, total and
     * templateType, so code must pick the field, not the type, to tell them apart.
     */
    private DateCountVoBean dateCountVo;
    private DateCountVoBean totalCountVo;
    private List<AwardVoListModel> awardVoList;
    /**
     * Children are ItemVoListModel themselves, so walking nested items needs recursion or a stack;
     * childList stays null when never set, so check it before iterating.
     */
    private List<ItemVoListModel> childList;
    
    /**
     * Getters return the stored list references directly, so changes made through them alter this
     * bean.
     */
    public List<AwardVoListModel> getAwardVoList() {
        return awardVoList;
    }
    
    public void setAwardVoList(List<AwardVoListModel> awardVoList) {
        this.awardVoList = awardVoList;
    }
    
    public List<ItemVoListModel> getChildList() {
        return childList;
    }
    
    public void setChildList(List<ItemVoListModel> childList) {
        this.childList = childList;
    }
    
    public String getItemCode() {
        return itemCode;
    }
    
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
    
    public String getItemName() {
        return itemName;
    }
    
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    
    public String getItemType() {
        return itemType;
    }
    
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
    
    public String getParams() {
        return params;
    }
    
    public void setParams(String params) {
        this.params = params;
    }
    
    public boolean isAttend() {
        return attend;
    }
    
    public void setAttend(boolean attend) {
        this.attend = attend;
    }
    
    public boolean isReceive() {
        return receive;
    }
    
    public void setReceive(boolean receive) {
        this.receive = receive;
    }
    
    public TemplateVoBean getTemplateVo() {
        return templateVo;
    }
    
    public void setTemplateVo(TemplateVoBean templateVo) {
        this.templateVo = templateVo;
    }
    
    public DateCountVoBean getDateCountVo() {
        return dateCountVo;
    }
    
    public void setDateCountVo(DateCountVoBean dateCountVo) {
        this.dateCountVo = dateCountVo;
    }
    
    public DateCountVoBean getTotalCountVo() {
        return totalCountVo;
    }
    
    public void setTotalCountVo(DateCountVoBean totalCountVo) {
        this.totalCountVo = totalCountVo;
    }
}
