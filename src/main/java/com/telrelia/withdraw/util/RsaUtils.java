/*
 * Encrypts arbitrary-length data with an X.509 RSA public key given as Base64. It splits the input
 * into blocks that fit PKCS#1 v1.5 padding and concatenates the encrypted blocks.
 */
package com.telrelia.withdraw.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        byte[] keyBytes = Base64Utils.decodeBase64(key);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm() + "/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // 117 is 128 − 11, the PKCS#1 v1.5 plaintext limit for a 1024-bit modulus.
            int encryptDataSize = 117;
            if (inputLen - offSet > encryptDataSize) {
                cache = cipher.doFinal(data, offSet, encryptDataSize);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // For example, 250 bytes are encrypted as chunks of 117, 117 and 16 at offsets 0, 117
            // and 234. After the third pass the offset becomes 351 and the loop ends. Empty input
            // skips the loop and returns an empty array.
            offSet = i * encryptDataSize;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }
}
