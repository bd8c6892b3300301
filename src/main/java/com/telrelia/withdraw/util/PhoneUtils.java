/*
 * Checks that a string is an 11-digit number starting with 1 and a second digit from 3 to 9.
 */
package com.telrelia.withdraw.util;

import java.util.regex.Pattern;

/**
 * @desc: 手机号相关工具类
 */
public class PhoneUtils {

    public static boolean isValidPhone(String phone){
        // Pattern.matches needs the whole string to match, so surrounding spaces or a +86 prefix
        // fail.
        return Pattern.matches("^(1[3-9])\\d{9}$", phone);
    }
}
