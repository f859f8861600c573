/*
 * Computes lowercase hex MD5 digests of strings and streams, and runs AES in CBC mode with PKCS5
 * padding on byte arrays. Every public method catches all exceptions. On failure the digests
 * return an empty string and the cipher calls return null, so callers must check for those values.
 */
package com.bradetro.sdk.core.utils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** MD5 digests and the AES/CBC payload cipher of the SDK's requests and stores; null when it fails. */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff turns a negative byte into 0..255, so -1 prints as "ff". Each byte
        // gives two digits, which makes 32 for an MD5 digest.
        for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String md5(String str) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String hash(InputStream in) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            // Reads until read returns 0 or less. The stream is not closed here, so the caller
            // still owns it.
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] run(int mode, byte[] data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and IV are the UTF-8 bytes of the strings. The key must encode to 16, 24 or
            // 32 bytes and the IV to 16, or init throws and the result is null.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }
}
