/*
 * Hashes the string's UTF-8 bytes with MD5 and writes each of the 16 bytes as two lowercase hex
 * digits, giving 32 characters. Any exception, including one from a null input, becomes an
 * IllegalStateException.
 */
package com.obdavex.business.internet;

import java.security.MessageDigest;

/**
 * 请求签名用的MD5：UTF-8字节的小写十六进制摘要。
 */
public class MD5Util {
    public static String getMD5String(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
