package com.selvotor.ecircle.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 签名工具
 */
public class MD5Util {

	/**
	 * 接口信息签名
	 * 
	 * @param reqcontent
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws IllegalStateException
	 * @throws UnsupportedEncodingException
	 */
	public static String getSign(String reqcontent) throws InvalidKeyException,
	NoSuchAlgorithmException, IllegalStateException,
	UnsupportedEncodingException {
		String sign = md5(reqcontent,"UTF-8");
		return sign;
	}

	/**
	 * 
	 *
	   * @Description:  md5 hash; returns the input unchanged if hashing fails
	   * @MethodName: md5
	   * @Param: String stringToSign, String charset
	   */
	private static String md5(String stringToSign, String charset) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Any exception here, including an unknown charset or a null input, is swallowed. The
			// unhashed input is then returned unchanged.
			byte[] md5Bytes = md5.digest(stringToSign.getBytes(charset));
			stringToSign = byte2hex(md5Bytes);
		} catch (Exception e) {
		}
		return stringToSign;
	}

	/**
	 * 
	 *
	   * @Description:  md5 byte to hex string
	   * @MethodName: byte2hex
	   * @Param: byte[] b
	 */
	public static String byte2hex(byte[] b) {
		StringBuilder sbDes = new StringBuilder();
		String tmp = null;
		for (byte aB : b) {
			// Masking with 0xFF maps signed bytes to 0–255, so -1 gives "ff". The zero pad keeps
			// every byte at two characters, so 16 digest bytes give 32 characters.
			tmp = (Integer.toHexString(aB & 0xFF));
			if (tmp.length() == 1) {
				sbDes.append("0");
			}
			sbDes.append(tmp);
		}
		return sbDes.toString().toLowerCase();
	}
}
