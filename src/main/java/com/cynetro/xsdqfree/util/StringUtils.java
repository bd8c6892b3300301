/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern, using a fresh formatter in the
 * default time zone.
 */
package com.cynetro.xsdqfree.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text of the reading page.
 */
public class StringUtils {

    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
