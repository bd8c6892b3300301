/*
 * Thin wrappers over Apache Commons Codec that convert between Base64 text and raw bytes.
 */
package com.telrelia.withdraw.util;

import org.apache.commons.codec.binary.Base64;

public class Base64Utils {
    public static byte[] decodeBase64(String input) throws Exception {
        return Base64.decodeBase64(input.getBytes());
    }

    public static String encodeBase64(byte[] input) throws Exception {
        // Base64 output is pure ASCII, so the default-charset String constructor cannot garble it.
        return new String(Base64.encodeBase64(input));
    }
}
