package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 返现信息(Roominfo.returnInfo),界面不读取其内容
 */
public class ReturnInfo implements Serializable {
}
