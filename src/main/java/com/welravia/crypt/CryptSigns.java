/*
 * Declares a native method whose library must already be loaded when it is called.
 */
package com.welravia.crypt;

public class CryptSigns {
    public native byte[] cry_hex_decode(String hexString);
}
