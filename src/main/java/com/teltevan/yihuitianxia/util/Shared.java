/*
 * Holds the standard Base64 alphabet and its padding character.
 */
package com.teltevan.yihuitianxia.util;

class Shared {
    
    // Base64 alphabet
    static String chars = 
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    
    // Padding
    static char pad = '=';

}
