/*
 * Decrypts Base64 server payloads with AES and returns null when anything fails.
 */
package com.quavelor.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务端下发数据的解密：AES/ECB/PKCS5Padding，密钥为 key 字符串（UTF-8）的 MD5 摘要（16字节），
 * 密文为 Base64 文本，明文按 UTF-8 解出。服务端用同一密钥加密。
 */
public class EncryptUtils {

    /**
     * 解密失败（数据为空或格式不符）时返回 null
     */
    public static String decrypt(String data, String key) {
        if (data == null || data.isEmpty()) return null;
        try {
            // The 16-byte MD5 digest of the key string is the AES-128 key; a null key throws here
            // and the catch turns it into null.
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
            // The MIME decoder skips line breaks inside the Base64 text.
            byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(data));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
