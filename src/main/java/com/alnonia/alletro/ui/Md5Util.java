/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hexadecimal.
 */
package com.alnonia.alletro.ui;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Encoding and algorithm failures are only printed, not thrown.
     */
    public static String md5(String src) {
        MessageDigest md5Digest = null;
        try {
            md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.reset();
            md5Digest.update(src.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // With no digest instance the loop sees no bytes, so the result is an empty string.
        byte[] md5Bytes = md5Digest != null ? md5Digest.digest() : new byte[0];
        StringBuilder sb = new StringBuilder();
        for (byte md5Byte : md5Bytes) {
            int i = (md5Byte & 0xff);
            //byte类型是8位，最大值为127,首位是符号位  &0xff按位与，让符号位也参与运算
            if (Integer.toHexString(i).length() == 1) {  //判断生成的字符串长度是否为1
                sb.append("0").append(Integer.toHexString(i));
            } else {
                sb.append(Integer.toHexString(i));
            }
        }
        return sb.toString();
    }
}
