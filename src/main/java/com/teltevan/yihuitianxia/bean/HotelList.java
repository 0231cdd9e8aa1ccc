/*
 * Collects hotel search criteria as strings: city and district codes, business area, name and
 * keyname, level, service, chain, a price range, radius with point coordinates, stay dates,
 * guarantee, payWay and compositorKind, plus paging. Setters store their argument as given, with
 * no "null" mapping, trimming or validation. The object is Serializable, so it can be passed along
 * whole. Only page and rows start with values; every other field is null until set.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class HotelList implements Serializable {
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String businessArea;
    private String hotelName;
    private String hotelLevel;
    private String service;
    private String chainId;
    /**
     * leastPrice and mostPrice are separate strings, and nothing checks that leastPrice is not
     * above mostPrice, so a range from "500" to "200" is kept as given.
     */
    private String leastPrice;
    private String mostPrice;
    private String radius;
    private String htelSimpleAddress;
    private String startDate;
    private String endDate;
    /**
     * A new instance reports page "1" and rows "10" without any setter call, so a first request
     * needs no paging setup. setPage(null) replaces the default with null rather than restoring
     * it.
     */
    private String page = "1";
    private String rows = "10";
    private String guarantee;
    /**
     * pointX and pointY are stored independently of each other and of radius, so setting one
     * without the other leaves the pair half-filled.
     */
    private String pointX;
    private String pointY;
    private String keyname;
    private String compositorKind;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    /**
     * Any string is accepted, so a value such as "0" or "abc" is stored unchecked.
     */
    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getHotelLevel() {
        return hotelLevel;
    }

    public void setHotelLevel(String hotelLevel) {
        this.hotelLevel = hotelLevel;
    }

    public String getLeastPrice() {
        return leastPrice;
    }

    public void setLeastPrice(String leastPrice) {
        this.leastPrice = leastPrice;
    }

    public String getMostPrice() {
        return mostPrice;
    }

    public void setMostPrice(String mostPrice) {
        this.mostPrice = mostPrice;
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getPointX() {
        return pointX;
    }

    public void setPointX(String pointX) {
        this.pointX = pointX;
    }

    public String getPointY() {
        return pointY;
    }

    public void setPointY(String pointY) {
        this.pointY = pointY;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getCompositorKind() {
        return compositorKind;
    }

    public void setCompositorKind(String compositorKind) {
        this.compositorKind = compositorKind;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * The field is declared after its accessors, which Java allows because instance fields are
     * visible to all methods wherever they appear. Like the others, it starts null.
     */
    private String payWay;

    public String getHtelSimpleAddress() {
        return htelSimpleAddress;
    }

    public void setHtelSimpleAddress(String htelSimpleAddress) {
        this.htelSimpleAddress = htelSimpleAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

}
