/*
 * Holds five hotel identifiers and labels as strings and does not implement Serializable. Each
 * setter replaces the text "null" with "" and keeps other values: setHotelCode("null") stores ""
 * while setHotelCode("H01") stores "H01". Fields stay null until their setter runs.
 */
package com.teltevan.yihuitianxia.bean;

public class HotelInfo2 {
    private String hotelId;
    private String hotelName;
    private String hotelType;
    private String hotelCode;
    private String hotelChainId;

    public String getHotelId() {
        return hotelId;
    }

    /**
     * equals is called on the argument, so passing a real null throws NullPointerException; all
     * five setters work this way.
     */
    public void setHotelId(String hotelId) {
        this.hotelId = hotelId.equals("null") ? "" : hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName.equals("null") ? "" : hotelName;
    }

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType.equals("null") ? "" : hotelType;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode.equals("null") ? "" : hotelCode;
    }

    public String getHotelChainId() {
        return hotelChainId;
    }

    public void setHotelChainId(String hotelChainId) {
        this.hotelChainId = hotelChainId.equals("null") ? "" : hotelChainId;
    }

}
