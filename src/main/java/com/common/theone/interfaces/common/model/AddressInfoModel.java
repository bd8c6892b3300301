package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 手机号归属地信息
 */
public class AddressInfoModel implements Serializable {
}
