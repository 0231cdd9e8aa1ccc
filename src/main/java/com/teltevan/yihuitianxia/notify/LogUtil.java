package com.teltevan.yihuitianxia.notify;

/**
 * Define log for androidpn client.
 */
public class LogUtil {

    public static String makeLogTag(Class cls) {
        return "Androidpn_" + cls.getSimpleName();
    }

}
