package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 反馈类型
 */
public class FeedBackModel implements Serializable {
}
