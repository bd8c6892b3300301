package com.common.theone.https;

import com.common.theone.https.entity.PhoneBean;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.interfaces.common.model.PrivacySet;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.model.AppSDKModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口
 */

public interface ServerAPI {


    /**
     * 获取配置接口
     */
    @POST("config-center/v3/app/getOrRefreshConfigs.do")
    Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs();

    /**
     * 推荐位
     */
    @POST("config-center/v3/app/recommend.do")
    Observable<ResultBean<RecommendDataModel>> recommend();

    /**
     * 手机号归属地查询
     *
     * @param phoneNum 手机号
     */
    @POST("tools-api/v3/mobile/util/getAddressInfo.do")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Query("mobileNum") String phoneNum);

    /**
     * 获取字典配置
     *
     * @param dicKey 配置Key
     */
    @POST("config-center/v3/app/getDicValues.do")
    Observable<ResultBean<List<PrivacySet>>> getPrivacySet(@Query("dicKey") String dicKey);

    /**
     * 获取反馈类型列表
     *
     * @param interfaceVersion 接口版本
     * @param tt               tt
     * @param osType           操作系统
     * @param phoneVersion     手机版本
     */
    @POST("config-center/v3/app/feedbackTypes.do")
    Observable<ResultBean<FeedbackList>> feedbackTypes(@Query("interfaceVersion") String interfaceVersion,
                                                       @Query("tt") String tt,
                                                       @Query("osType") String osType,
                                                       @Query("iphoneManufacturer") String iphoneManufacturer,
                                                       @Query("phoneVersion") String phoneVersion);

    /**
     * 提交反馈
     *
     * @param content           内容
     * @param phoneType         手机类型
     * @param iphoneManufacturer 制造商
     * @param phoneVersion      手机版本
     * @param appVersion        应用版本
     * @param deviceId          设备Id
     * @param feedbackType      类型
     * @param phone             手机号码
     */
    @Multipart
    @POST("config-center/v3/app/suggestion.do")
    Observable<ResultBean> suggestion(@Query("content") String content,
                                      @Query("phoneType") String phoneType,
                                      @Query("iphoneManufacturer") String iphoneManufacturer,
                                      @Query("phoneVersion") String phoneVersion,
                                      @Query("appVersion") String appVersion,
                                      @Query("deviceId") String deviceId,
                                      @Query("feedbackType") String feedbackType,
                                      @Query("phone") String phone,
                                      @Part List<MultipartBody.Part> list);

    /**
     * 获取 token
     *
     * @return Call ApiResult TokenBean
     */
    @POST("config-center/v3/app/getToken.do")
    Call<ResultBean<TokenBean>> getToken();

    /**
     * 获取用户手机号信息
     */
    @POST("app-user-api/appuserservice/user/getUP.do")
    Observable<ResultBean<PhoneBean>> getUP();

    /**
     * 校验实名认证token
     */
    @POST("app-user-api/idcard/checkToken.do")
    Observable<ResultBean<ValidateBean>> checkToken();

    /**
     * 实名认证
     *
     * @param checkContent 校验内容
     */
    @POST("app-user-api/idcard/checkIdCard.do")
    Observable<ResultBean<ValidateBean>> checkIdCard(@Query("checkContent") String checkContent);

    /**
     * 设备安全检测
     *
     * @param userId     用户
     * @param sdkVersion 版本
     */
    @FormUrlEncoded
    @POST("app-user-api/v3/app-common/safety/check.do")
    Observable<ResultBean> checkDevice(@Field("userId") String userId, @Field("sdkVersion") String sdkVersion);


    /**
     * 活跃上报
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("config-center/v3/app/active.do")
    Observable<ResultBean> doActive(@Field("token") String token);


    /**
     * 版本更新接口
     */
    @GET("config-center/v3/app/appUpdate.do")
    Observable<ResultBean<VersionUpdateModel>> appUpdate(@Query("appId") String appId);

    /**
     * 广告配置拉取
     */
    @POST("config-center/v3/app/adConfig.do")
    Observable<ResultBean<BaseConfigModel>> adConfig();


    /**
     * 黑名单获取
     */
    @GET("app-user-api/accessible/switch/getBlackList.do")
    Observable<ResultBean<List<String>>> getBlackList(@Query("blackMd5") String blackMd5);


    /**
     * 上报client的sdk版本列表
     */
    @POST("config-center/v3/app/client/clientSdkVersions.do")
    Observable<ResultBean> clientSdkVersions(@Body List<AppSDKModel> sdkModel);

    /**
     * 渠道买量安全登录SDK接口
     *
     * @param imeiMd5       imeiMd5
     * @param androidIdMd5  androidIdMd5
     * @param oaidMd5       oaidMd5
     * @param idfaMd5       idfaMd5
     * @param macMd5        macMd5
     * @param deviceToken   device_token
     * @param mobileMd5     手机号md5
     */
    @FormUrlEncoded
    @POST("app-user-api/safe/marketing-safe.do")
    Observable<ResultBean<Boolean>> marketingSafe(@Field("imeiMd5") String imeiMd5, @Field("androidIdMd5") String androidIdMd5, @Field("oaidMd5") String oaidMd5, @Field("idfaMd5") String idfaMd5, @Field("macMd5") String macMd5, @Field("deviceToken") String deviceToken, @Field("mobileMd5") String mobileMd5);

    /**
     * 广告预配置接口
     *
     * @param productId 产品id
     * @param vestId    马甲id
     * @param version   版本号
     * @param osType    操作系统类型
     * @param channel   渠道id
     */
    @GET("config-center/v3/app/preAdConfig.do")
    Observable<ResultBean<BasePreConfigModel>> preAdConfig(@Query("productId") String productId, @Query("vestId") String vestId, @Query("version") String version, @Query("osType") String osType, @Query("channel") String channel);
    /**
     * 接口上报 崩溃日志
     */
    @FormUrlEncoded
    @POST("config-center/v3/app/client/crashAnalysis.do")
    Observable<ResultBean> crashAnalysis(@Field("crashJson") String crashJson);

}
