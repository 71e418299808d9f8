/*
 * Turns strings into Base64 text of AES ciphertext and back, using ECB mode with PKCS7 padding and
 * UTF-8 text throughout. encrypt takes its key from the public static secret_key, which must be
 * assigned first, while decrypt takes the key as an argument; both build the key from the key
 * string's UTF-8 bytes. Any failure, such as a key length AES rejects or input that is not valid
 * Base64 ciphertext, is logged through handleException and returned as null instead of thrown.
 */
package com.zalsabex.three.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES相关加密解密
 */

public class AesUtil {
 
    private static final String TAG = "AesUtil";
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String KEY_ALGORITHM = "AES";
    /**
     * Written as algorithm/mode/padding; cipher.init succeeds only for keys of 16, 24 or 32 UTF-8
     * bytes.
     */
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";//算法/模式/补码方式
 
    public static String encrypt(String data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret_key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(CHARSET_UTF8));
            return base64Encode(encryptedBytes);
        } catch (Exception e) {
            handleException("encrypt", e);
            return null;
        }
    }

 
    public static String decrypt(String key, String data) {
        try {
            byte[] dataBytes = base64Decode(data);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(dataBytes);
            return new String(decryptedBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }


    public static String secret_key = "";
    public static String access_key = "";


    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
 

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
 
    private static void handleException(String methodName, Exception e) {
        e.printStackTrace();
        Log.e(TAG, methodName + "---->" + e);
    }
}
