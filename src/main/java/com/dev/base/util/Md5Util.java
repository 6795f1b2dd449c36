package com.dev.base.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * MD5工具，以及请求签名
 */
public class Md5Util {

    /**
     * 32位小写MD5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 默认签名：当天日期的MD5
     */
    public static String defaultSign() {
        return md5(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }
}
