/*
 * Encrypts and decrypts strings with AES, using the UTF-8 bytes of a caller-supplied key string
 * directly as the AES key. Plain text is UTF-8, and ciphertext is carried as Base64. encrypt and
 * decrypt reverse each other when given the same key. The key string must encode to 16, 24 or 32
 * bytes, otherwise Cipher.init rejects it.
 */
package com.common.theone.utils.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static final String CHAR_SET = "UTF-8";
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";//默认的加密算法
    private static final String KEY_ALGORITHM = "AES";
    private static final String SIGN_ALGORITHMS = "SHA1PRNG";
    private static final Integer SECRET_KEY_LENGTH = 128;
    /**
     * 动态生成key
     */
    private static String createSecretKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
        SecureRandom secureRandom = SecureRandom.getInstance(SIGN_ALGORITHMS);
        keyGen.init(SECRET_KEY_LENGTH, secureRandom);
        SecretKey secretKey = keyGen.generateKey();
        final Key key = new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM);
        byte[] keyBytes = key.getEncoded();
        return Base64.encodeToString(keyBytes, Base64.DEFAULT);
    }

    /**
     * AES 解密
     *
     * @param src 密文，BASE64字符串
     * @param key 密钥
     * @throws Exception
     */
    public static String decrypt(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(key));
        // Base64.DEFAULT decoding accepts the line breaks that encrypt adds to its output.
        byte[] original = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        return new String(original, CHAR_SET);
    }

    /**
     * AES 加密
     *
     * @param src 加密字符串
     * @param key 密钥
     * @return 密文，BASE64字符串
     * @throws Exception
     */
    public static String encrypt(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
        byte[] b = src.getBytes(CHAR_SET);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(key));
        byte[] result = cipher.doFinal(b);
        // DEFAULT output contains line breaks, which decrypt accepts but other consumers may need
        // to strip.
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    /**
     * Decodes the Base64 key, reads those bytes as UTF-8 text and builds the key from that text's
     * bytes. Returns null if UTF-8 is unsupported.
     */
    private static SecretKeySpec getBase64DecodeSecretKey(String key) {
        try {
            byte[] raw = Base64.decode(key, Base64.DEFAULT);
            return getSecretKey(new String(raw, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 采用AES加密算法,生成的KEY
     *
     * @param key
     */
    private static SecretKeySpec getSecretKey(String key) {
        try {
            byte[] bytes = key.getBytes("utf-8");
            // No hashing or padding is applied, so the key length must already be valid.
            return new SecretKeySpec(bytes, KEY_ALGORITHM);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Sample run that encrypts a JSON timestamp with a literal key and prints the Base64
     * ciphertext.
     */
    public static void main(String args[]) throws Exception{
        System.out.println("YOUR_SECRET_KEY_");
        String s = encrypt("{\"timestamp\":1573898428092}", "YOUR_KEY_16_BYTE");
        System.out.println(s);
    }

}
