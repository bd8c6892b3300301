/*
 * Checks both directions of the encrypted API traffic. Outgoing pairs are sorted, each is followed
 * by '&', the text is RSA-encrypted into cipherTxt and signed with md5 of cipherTxt plus the salt;
 * the test reverses this with the private key from the stub server's key file. An incoming reply
 * marked isEncrypt carries base64 RSA data, which RequestParamUtils.intercept must turn back into
 * JSON. The private rsa helper does the chunked RSA that both tests need.
 */
package com.common.theone.https;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.http.RequestParamUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The request signing and reply encryption the servers check: keys from the manifest, the other
 * halves from the stand-in server's key file.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    @Test
    public void signedParamsCarryEncryptedSortedPairsAndSaltedSign() throws Exception {
        Map<String, String> params = ApiSecretParamFactory.getSignRequestParams("zeta=1&alpha=2");
        String cipherTxt = params.get("cipherTxt");
        // The sign covers the ciphertext string, not the plain pairs.
        assertEquals(Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt()), params.get("sign"));

        // The path is relative to the working directory the tests run in.
        JsonObject keys = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data/keys.json").toPath()), "UTF-8")).getAsJsonObject();
        Key platformPrivate = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(keys.get("platformPrivateKey").getAsString(), Base64.DEFAULT)));
        String plain = new String(rsa(Cipher.DECRYPT_MODE, platformPrivate, Base64.decode(cipherTxt, Base64.DEFAULT)), "UTF-8");
        // The caller's pairs and the added fields come out in key order, each followed by '&':
        // alpha comes before channel, and vestId comes before zeta.
        assertTrue(plain, plain.startsWith("alpha=2&channel=official&nonceStr=" + params.get("nonceStr") + "&osType=android&productId=p1001&"));
        // The device id pair comes after all the sorted pairs, so it ends the text even though its
        // key would sort before channel.
        assertTrue(plain, plain.endsWith("&vestId=v1001&zeta=1&bizCodeAbc=" + MachineUtil.getUserUdidNormal() + "&"));
    }

    @Test
    public void encryptedReplyDataIsDecrypted() throws Exception {
        // The text alone is 310 bytes of UTF-8 (7 bytes for each of i 0–9, 8 bytes for each of i
        // 10–39). That is more than one PKCS#1 block holds for a 1024- or 2048-bit key (117 or 245
        // bytes), so the reply must be split into chunks and joined.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            longText.append("第").append(i).append("段");
        }
        String data = new JSONObject().put("text", longText.toString()).toString();
        String appPublic = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("THEOTHE_APP_PUBLICKEY");
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(appPublic, Base64.DEFAULT)));
        String sealed = Base64.encodeToString(rsa(Cipher.ENCRYPT_MODE, key, data.getBytes("UTF-8")), Base64.NO_WRAP);
        // Under isEncrypt, the data field holds the base64 ciphertext of a JSON object, and the
        // check below reads data back as an object, not as a string.
        String body = new JSONObject().put("code", 0).put("isEncrypt", true).put("data", sealed).toString();

        Response response = RequestParamUtils.intercept(new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build());
        assertEquals(longText.toString(), new JSONObject(response.body().string()).getJSONObject("data").getString("text"));
    }

    private static byte[] rsa(int mode, Key key, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // PKCS#1 v1.5 padding takes 11 bytes of each block when encrypting, while each ciphertext
        // block is the full modulus length; with a 2048-bit key, input is split into 245-byte
        // chunks to encrypt and 256-byte chunks to decrypt.
        int block = ((RSAKey) key).getModulus().bitLength() / 8 - (mode == Cipher.ENCRYPT_MODE ? 11 : 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The last chunk may be shorter than a block; Math.min keeps it inside the array.
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }
}
