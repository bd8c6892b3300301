/*
 * Receives the integration-center page events that IntegrationCenterInterface forwards. Most
 * function-name arguments arrive already in the form javascript:name(); toFinish gets the bare
 * name, and jumpToNextPage and download get the page's URLs as given.
 */
package com.jalvono.extract.business.integration;

/***
 *定义可能回调
 */

public interface IntegrationCenterCallBack {

    void checkIn(String id,String callBack,String rewardType,String coins,String showVideo,String ruleId);//签到

    void initPageFailRetry();

    void receiveAward(String type, String adId, String rule);

    void seeVideo(String type, String adId, String rule);

    void toFinish(String functionName);

    void addScore(String callback);

    void receiveUserAward(String id);

    void receiveUserAward(String id,String callBack, String title,String type,String price,String goodid,String buyCallBack);

    void jumpToNextPage(String url);

    void download(String url);
}
