package com.ixmebex.analytics.event;

import java.util.HashMap;

/**
 * Event attributes. Keys get a type prefix so the receiver can tell count, enum and info values
 * apart.
 */
public class TheoneEvent extends HashMap {

    /**
     * 数值类型
     *
     * @param id
     * @param value
     */
    public void putCount(String id, double value) {
        // Stored under "c_" + id, for example "c_score".
        put("c_" + id, value);
    }

    /**
     * 枚举类型
     *
     * @param id
     * @param value
     */
    public void putEnum(String id, String value) {
        put("d_" + id, value);
    }

    /**
     * 字符串类型
     *
     * @param id
     * @param value
     */
    public void putInfo(String id, String value) {
        put("i_" + id, value);
    }
}
