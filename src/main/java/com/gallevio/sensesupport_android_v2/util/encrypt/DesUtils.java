/*
 * Encrypts a UTF-8 string with DES/CBC/PKCS5Padding and returns Base64 without line breaks.
 */
package com.gallevio.sensesupport_android_v2.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密：DES/CBC/PKCS5Padding，密钥和向量都取 key 的 UTF-8 字节的前8位，结果为Base64（不换行）
 */
public class DesUtils {

    /**
     * @param text 明文
     * @param key  密钥，至少8个字节
     * @return Base64 密文
     * @throws Exception key 不足8个字节或加密失败
     */
    public static String encrypt(String text, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when there are
        // fewer.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The IV is those same 8 bytes, so one text and key always produce the same ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(keyBytes, 0, 8));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
