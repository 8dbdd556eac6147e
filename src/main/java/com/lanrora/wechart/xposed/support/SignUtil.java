package com.lanrora.wechart.xposed.support;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    // MD5 of the UTF-8 bytes, as 32 lowercase hex digits
    public static final String sign(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
