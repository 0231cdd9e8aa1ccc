/*
 * Loads the native XyBySDK library at class initialization for the two native methods.
 */
package com.welravia.crypt;

public class KjCrypt {
    static {
        System.loadLibrary("XyBySDK");
    }

    public native String getiContent(Object first, Object second);

    public native String getsig(Object first, Object second);
}
