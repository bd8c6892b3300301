/*
 * Reports whether UpdateApkFactory.update found a newer build (true) or not (false).
 */
package com.common.theone.interfaces.common.factory;

public interface UpdateCallBack {
    void update(boolean isUpdate);
}
