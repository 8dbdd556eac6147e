/*
 * Produces request signatures by hashing with MD5 and hex-encoding the digest through
 * RequestSigner.toHex.
 */
package com.lanrora.wechart.xposed.support;

import com.lorvovio.translate.http.haici.RequestSigner;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    // MD5 of the UTF-8 bytes, as 32 lowercase hex digits
    public static final String sign(String src) {
        try {
            return RequestSigner.toHex(MessageDigest.getInstance("MD5").digest(src.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this wrap of the checked exception is not
            // expected to be reached.
            throw new RuntimeException(e);
        }
    }
}
