/*
 * Encrypts and decrypts text with Triple DES in CBC mode, using a fixed key and IV held in
 * constants. encode turns UTF-8 text into single-line Base64, and decode reverses that. Both
 * methods build a fresh Cipher through cipher(mode) on every call, so no cipher state is shared
 * between calls or threads.
 */
package com.teltevan.yihuitianxia.des;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加解密：客户端与服务器之间的协议加密（密码、银行卡信息、用户标识）。
 * DESede/CBC/PKCS5Padding，密文为Base64文本；服务器使用同样的密钥和向量。
 */
public class Des3 {
	// 密钥（24字节）
	private final static String secretKey = "fanlibao@portal#des3key!";
	// 向量（8字节）
	private final static String iv = "yhtx0101";
	private final static String encoding = "utf-8";

	private static Cipher cipher(int mode) throws Exception {
		// DESedeKeySpec throws unless the key bytes are at least 24 long. CBC also needs an IV of
		// exactly 8 bytes, or init throws.
		DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(mode, keyfactory.generateSecret(spec), new IvParameterSpec(iv.getBytes(encoding)));
		return cipher;
	}

	/**
	 * 加密
	 */
	public static String encode(String plainText) throws Exception {
		byte[] encryptData = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(encoding));
		// NO_WRAP keeps the Base64 on a single line with no newline characters.
		return Base64.encodeToString(encryptData, Base64.NO_WRAP);
	}

	/**
	 * 解密
	 */
	public static String decode(String encryptText) throws Exception {
		// DEFAULT decoding also accepts line breaks. A wrong key, wrong IV or altered ciphertext
		// normally fails the padding check, and doFinal throws.
		byte[] decryptData = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
		return new String(decryptData, encoding);
	}
}
