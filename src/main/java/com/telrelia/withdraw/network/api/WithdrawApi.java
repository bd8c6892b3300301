package com.telrelia.withdraw.network.api;

import com.telrelia.withdraw.network.entity.BeforeValidateBean;
import com.telrelia.withdraw.network.entity.ChainBean;
import com.telrelia.withdraw.network.entity.HaveBindBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc: 提现模块api
 */
public interface WithdrawApi {

    //查询是否有现提已绑定的账户
    @GET("withdraw/haveBind.do")
    Observable<HaveBindBean> getHaveBind();

    /**
     * 开始滑动验证
     */
    @POST("withdraw/slider/start.do")
    Observable<ChainBean> startSlider(@Query("chain") String chainCode, @Query("position") String redirect);

    /**
     * 结束滑动验证
     */
    @POST("withdraw/slider/end.do")
    Observable<ChainBean> endSlider(@Query("chain") String chainCode, @Query("position") String redirect);

    /**
     * 申请提现前的校验
     */
    @POST("withdraw/before/apply/validate.do")
    Observable<BeforeValidateBean> validateBeforeApply(@Query("chain") String chainCode);

    /**
     * 发送验证码
     */
    @POST("withdraw/sendValidateCode.do")
    Observable<ChainBean> sendValidateCode(@Query("chain") String chainCode);

    /**
     * 绑定手机号发送验证码
     *
     * @param phone     手机号
     */
    @POST("withdraw/bindPhone/sendValidateCode.do")
    Observable<ChainBean> sendBindPhoneCode(@Query("chain") String chainCode, @Query("phone") String phone);

    /**
     * 验证短信验证码
     *
     * @param validateCode 验证码
     * @param phone        手机号
     */
    @POST("withdraw/validateSmsCode.do")
    Observable<ChainBean> validateSmsCode(@Query("chain") String chainCode, @Query("validateCode") String validateCode, @Query("phone") String phone);





}
