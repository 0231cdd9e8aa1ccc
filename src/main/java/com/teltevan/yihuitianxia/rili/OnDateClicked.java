/*
 * Listener whose single callback receives the clicked day as a String.
 */
package com.teltevan.yihuitianxia.rili;

public interface OnDateClicked {

    /**
     * 点击事件 返回"日"
     *
     */
    public void clicked(String day);

}
