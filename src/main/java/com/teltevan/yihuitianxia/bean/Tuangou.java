package com.teltevan.yihuitianxia.bean;

/**
 * 团购列表（RestaurantPlaceActivity 只引入，不解析）
 */
public class Tuangou {
}
