/*
 * Decrypts server response data with the app's private key. It rebuilds the key and a new Cipher
 * from meta-data on every call, so no cipher state is shared between calls or threads.
 */
package com.common.theone.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用 app 私钥（meta-data THEOTHE_APP_PRIVATEKEY，Base64 的 PKCS#8 私钥）解密服务端返回的 data：
 * Base64 解码后按密钥字节数分段做 RSA/ECB/PKCS1Padding 解密，结果按 UTF-8 成文。失败返回空串
 */
public class DecryptUtils {

    public static String rsaDecryptWithPrivateKey(String content) {
        try {
            byte[] keyBytes = Base64.decode(ConfigUtils.getAppPrivateKey(), Base64.DEFAULT);
            RSAPrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // With PKCS#1 padding, each ciphertext block is exactly the modulus size. For a
            // 2048-bit key that is 256 bytes, so a 512-byte input is decrypted as two blocks and
            // the two plaintexts are joined in order.
            int blockSize = privateKey.getModulus().bitLength() / 8;
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                // The last chunk is min(blockSize, remaining); an input whose length is not a
                // multiple of blockSize makes doFinal throw, which ends in the catch.
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
