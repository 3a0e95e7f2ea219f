/*
 * Encrypts and decrypts UTF-8 text with DES, using a key cut or padded to 8 bytes and Base64 text
 * for the ciphertext, and builds MD5 hex digests used to sign requests. encrypt and decrypt
 * reverse each other when given the same key.
 */
package com.quavetia.lottery2.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密（ECB/PKCS5，Base64文本）与MD5签名
 */
public class DES {

	// 财富计划接口的签名密钥
	public static String SignKey = "YOUR_SIGN_KEY";

	public static String encrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
		// Base64.DEFAULT breaks long output into lines, and decrypt accepts that same form.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.DEFAULT);
	}

	public static String decrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "utf-8");
	}

	// 取密钥前8字节，不足补0
	private static SecretKeySpec secretKey(String key) throws Exception {
		// Bytes past the eighth are dropped; for example, "abc" becomes a, b, c followed by five
		// zero bytes.
		return new SecretKeySpec(Arrays.copyOf(key.getBytes("utf-8"), 8), "DES");
	}

	public static String getMD5Str(String str) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("utf-8"))) {
				// %02x turns a signed byte into two lowercase digits (for example, -1 gives ff),
				// so the result always has 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are both required on every Java platform, so this wraps a checked
			// exception that should not occur.
			throw new IllegalStateException(e);
		}
	}
}
