/*
 * Groups a chain id and name with a list of Brand entries and a selection flag. The setters for
 * the two strings turn the text "null" into an empty string. The list is stored and returned by
 * reference, so changes made through getBrandList show in this object.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

public class HotelBrand {
    private String chainId;
    private String chainName;
    private List<Brand> brandList;
    private boolean isSelect;

    public HotelBrand() {

    }

    /**
     * Assigns all four values directly, so unlike setChainId and setChainName it keeps the text
     * "null" unchanged.
     */
    public HotelBrand(String chainId, String chainName, List<Brand> brandList,
            boolean isSelect) {
        this.chainId = chainId;
        this.chainName = chainName;
        this.brandList = brandList;
        this.isSelect = isSelect;
    }

    /**
     * The flag starts false when the no-argument constructor is used.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getChainId() {
        return chainId;
    }

    /**
     * Calls equals on the argument, so a real null throws NullPointerException; "null" becomes ""
     * and any other value, such as "C1", is kept.
     */
    public void setChainId(String chainId) {
        this.chainId = chainId.equals("null") ? "" : chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName.equals("null") ? "" : chainName;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

}
