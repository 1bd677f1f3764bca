package com.lorlelin.juju.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sign of a signed request (HttpClient.postSigned): the MD5 of the salt's decimal text, as 32
 * lower-case hex digits. sign(123456) = md5("123456").
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String sign(int salt) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
