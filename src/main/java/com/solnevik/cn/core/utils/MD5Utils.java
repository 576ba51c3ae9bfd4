/*
 * Static helpers for an MD5 hex digest, for joining strings with a separator, and for DES
 * decryption of Base64 text.
 */
package com.solnevik.cn.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MD5Utils {
    /** 32位小写MD5 */
    public static String getMD5String(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a positive number and %032x pads leading zeros, so the
            // result is always 32 lowercase hex digits, even when the first byte is 0x00.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String listToString(List<String> list, char separator) {
        // An empty list gives an empty string; a null element appears as the text null.
        return TextUtils.join(String.valueOf(separator), list);
    }

    /** DES解密：key为8位秘钥，data为Base64编码的密文 */
    public static String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // Only the first 8 UTF-8 bytes of key are used; a shorter key throws InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
