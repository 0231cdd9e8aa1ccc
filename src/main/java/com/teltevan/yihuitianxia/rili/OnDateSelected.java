package com.teltevan.yihuitianxia.rili;

import java.util.List;

public interface OnDateSelected {

    /**
     * 选中事件 day 是字符串
     *
     */
    public void selected(String day);

    /**
     * 选中事件 days 是字符串的集合类型
     *
     */
    public void selected(List<String> days);

}
