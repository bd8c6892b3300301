/*
 * Encrypts a string with the platform key. The key is decoded and parsed again on every call. One
 * cipher instance encrypts each plaintext slice with its own doFinal call. Any exception, from
 * Base64 decoding through key parsing to encryption, ends in the same empty-string result.
 */
package com.common.theone.utils.encrypt;

import android.util.Base64;

import com.common.theone.utils.ConfigUtils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用平台公钥（meta-data THEOTHE_PLATFROM_PUBLICKEY，Base64 的 X.509 公钥）做 RSA/ECB/PKCS1Padding 加密：
 * UTF-8 明文按（密钥字节数 - 11）分段加密，密文拼接后 Base64（无换行）。失败返回空串
 */
public class RsaEncryptUtils {

    public static String rsaEncryptByPublicKey(String content) {
        try {
            byte[] keyBytes = Base64.decode(ConfigUtils.getPlatformPublicKey(), Base64.DEFAULT);
            // X509EncodedKeySpec expects DER SubjectPublicKeyInfo bytes, so the configured value
            // must be the Base64 of that structure and not a bare PKCS#1 key. Otherwise
            // generatePublic throws and the method returns an empty string.
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With a 2048-bit modulus this is 256 - 11 = 245 bytes per block, since PKCS#1 v1.5
            // padding takes 11 bytes. Each block encrypts to 256 bytes, so a 300-byte input
            // becomes blocks of 245 and 55 bytes and 512 bytes of ciphertext.
            int blockSize = publicKey.getModulus().bitLength() / 8 - 11;
            // A null content throws here inside the try, so it also yields the empty-string
            // result.
            byte[] data = content.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                // The last block is shorter when the length is not a multiple of blockSize, which
                // is why Math.min clips it to the bytes left.
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
