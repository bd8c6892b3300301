/*
 * Builds the SDK's requests without running them. Each method returns a Retrofit Call or an
 * Observable from one of three RequestAdClient services, and the caller decides when to execute or
 * subscribe. preAdConfig passes product, vest, version code, phone type and channel as explicit
 * arguments, while the others take few or none. getInstance gives a fresh, stateless object each
 * time.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.https.RequestAdClient;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.PrivacySet;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.ConfigUtils;

import java.util.List;

import retrofit2.Call;

import rx.Observable;

/**
 * 公共接口：预配置走不签名的预请求客户端，配置走带设备参数的广告客户端，其余走签名客户端
 */
public class BaseFactory {

    public static BaseFactory getInstance() {
        return new BaseFactory();
    }

    /**
     * This returns a Call rather than an Observable, so the caller runs execute or enqueue itself.
     */
    public Call<ResultBean<TokenBean>> getToken() {
        return RequestAdClient.getServerAPI().getToken();
    }

    /**
     * All arguments are read from ConfigUtils at call time; missing meta-data values are sent as
     * empty strings.
     */
    public Observable<ResultBean<BasePreConfigModel>> preAdConfig() {
        return RequestAdClient.getPreServerAPI().preAdConfig(ConfigUtils.getProductId(), ConfigUtils.getVestId(),
                ConfigUtils.getVersionCode(), ConfigUtils.getPhoneType(), ConfigUtils.getChannel());
    }

    public Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs() {
        // Takes no arguments; initSdk subscribes to it only after processToken has run.
        return RequestAdClient.getAdServerAPI().getOrRefreshConfigs();
    }

    public Observable<ResultBean<VersionUpdateModel>> appUpdate() {
        return RequestAdClient.getServerAPI().appUpdate(ConfigUtils.getVestId());
    }

    public Observable<ResultBean<List<PrivacySet>>> getPrivacySet(String dicKey) {
        return RequestAdClient.getServerAPI().getPrivacySet(dicKey);
    }

    public Observable<ResultBean<ValidateBean>> checkToken() {
        return RequestAdClient.getServerAPI().checkToken();
    }

    public Observable<ResultBean<ValidateBean>> checkIdCard(String checkContent) {
        return RequestAdClient.getServerAPI().checkIdCard(checkContent);
    }

    /**
     * The raw ResultBean gives the caller code and msg with untyped data.
     */
    public Observable<ResultBean> reportCrashLog(String crashJson) {
        return RequestAdClient.getServerAPI().crashAnalysis(crashJson);
    }
}
