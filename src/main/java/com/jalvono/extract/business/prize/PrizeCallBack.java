/*
 * Receives prize details either as separate typed fields or as one JSON string, extending
 * BaseCallBack.
 */
package com.jalvono.extract.business.prize;

import com.jalvono.extract.business.BaseCallBack;

public interface PrizeCallBack extends BaseCallBack {
    void prizeCallBack(int adType, String rewardName, int rewardType,
            String prizeName, String prizeImg, String callBackName, String cancelName);

    void prizeCallBack(String jsonObject);
}
