/*
 * Stands in for the app's servers: request signing and reply encryption of the stand-in, with its
 * own key pair for this project (data/keys.json; the app's matching keys are manifest meta-data).
 *
 * Request: cipherTxt = Base64(RSA/ECB/PKCS1Padding with the platform public key, in 117-byte
 * blocks, of "k1=v1&k2=v2&...&"), sign = lower-case hex MD5(cipherTxt + secretSalt).
 * Reply: data = Base64(the same RSA scheme with the app public key, of the data JSON), isEncrypt = true.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

final class Crypto {

    private final PrivateKey platformPrivate;
    private final PublicKey appPublic;
    private final String salt;

    Crypto(JsonObject keys) throws Exception {
        KeyFactory kf = KeyFactory.getInstance("RSA");
        platformPrivate = kf.generatePrivate(new PKCS8EncodedKeySpec(b64(StubServer.s(keys, "platformPrivateKey"))));
        appPublic = kf.generatePublic(new X509EncodedKeySpec(b64(StubServer.s(keys, "appPublicKey"))));
        salt = StubServer.s(keys, "secretSalt");
    }

    static byte[] b64(String s) {
        return Base64.getMimeDecoder().decode(s);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts text the app encrypted with the platform public key; null if it is not such text. */
    String decrypt(String cipherB64) {
        try {
            int block = ((RSAKey) platformPrivate).getModulus().bitLength() / 8;
            return new String(rsa(Cipher.DECRYPT_MODE, platformPrivate, b64(cipherB64), block), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts reply data for the app, which decrypts it with its private key. */
    String encryptForApp(String plain) {
        try {
            int block = ((RSAKey) appPublic).getModulus().bitLength() / 8 - 11;
            return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, appPublic, plain.getBytes(StandardCharsets.UTF_8), block));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA/ECB/PKCS1Padding over the input block by block. */
    private static byte[] rsa(int mode, Key key, byte[] in, int block) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(c.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }

    /**
     * Checks a signed request (one carrying cipherTxt): the sign must match and the cipher text
     * must decrypt; its "k=v&" pairs are kept on the request. Returns an error text, or null.
     */
    String checkSigned(StubServer.Req r) {
        String cipher = r.p("cipherTxt");
        if (cipher == null || cipher.isEmpty()) {
            return null;
        }
        if (!md5(cipher + salt).equalsIgnoreCase(String.valueOf(r.p("sign")))) {
            return "签名校验失败";
        }
        String plain = decrypt(cipher);
        if (plain == null) {
            return "密文无法解密";
        }
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String kv : plain.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                pairs.put(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        String token = pairs.get("token");
        if (token != null && r.p("token") != null && !r.p("token").isEmpty() && !token.equals(r.p("token"))) {
            return "token 与密文不符";
        }
        r.signed = pairs;
        return null;
    }

    /** Mainland resident ID number: 18 characters, valid date, GB 11643 check digit. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        char check = "10X98765432".charAt(sum % 11);
        if (Character.toUpperCase(id.charAt(17)) != check) {
            return false;
        }
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
