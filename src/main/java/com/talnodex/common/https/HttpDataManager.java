/*
 * Puts the app's server endpoints behind one eagerly created singleton, so callers ask
 * HttpDataManager.getInstance() for an rx Observable instead of using the request clients
 * directly. Each method picks one of several request clients (RequestClient, RequestAdClient,
 * RequestNewClient, RequestTaskClient or RequestNoGenderClient), gets its service interface and
 * forwards its arguments. Many methods also add the same identity values, read fresh on every
 * call: product id, vest id, the UMENG_CHANNEL meta value, app version, phone type and IMEI. A few
 * methods do local work first, such as parsing string ids to numbers, defaulting an empty count,
 * building a JSON body or answering an empty search without a request. A disk RxCache is built
 * along with the singleton, and this class uses it only to drop the getChannels entry.
 */
package com.talnodex.common.https;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talnodex.common.CommonLib;
import com.talnodex.common.bean.BookDetailBean;
import com.talnodex.common.bean.BookShelfBean;
import com.talnodex.common.bean.ChannelBean;
import com.talnodex.common.bean.ChannelDetailBean;
import com.talnodex.common.bean.ChapterContentBean;
import com.talnodex.common.bean.ClassBean;
import com.talnodex.common.bean.EntranceListBean;
import com.talnodex.common.bean.HeartbeatBean;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.bean.IntegralBean;
import com.talnodex.common.bean.MemberHistoryBean;
import com.talnodex.common.bean.PayBean;
import com.talnodex.common.bean.PayStatusBean;
import com.talnodex.common.bean.RankBookBean;
import com.talnodex.common.bean.RedPaperGoldModel;
import com.talnodex.common.bean.ResultEntity;
import com.talnodex.common.bean.TaskInfoModel;
import com.talnodex.common.bean.TurntableConfigModel;
import com.talnodex.common.bean.UserAttendDataBean;
import com.talnodex.common.bean.UserGoldModel;
import com.talnodex.common.bean.UserListenBean;
import com.talnodex.common.bean.WithdrawalListBean;
import com.talnodex.common.constants.AppConstant;
import com.talnodex.common.entity.BookStoresSecondBean;
import com.talnodex.common.entity.CheckInStatusModel;
import com.talnodex.common.entity.ClassLabelBean;
import com.talnodex.common.entity.ClassifySecondBean;
import com.talnodex.common.entity.FirstAwardGetModel;
import com.talnodex.common.entity.HeartbeatInfoModel;
import com.talnodex.common.entity.HttpResult;
import com.talnodex.common.entity.LatestChapter;
import com.talnodex.common.entity.ListenData;
import com.talnodex.common.entity.LoginBean;
import com.talnodex.common.entity.MarketBookBean;
import com.talnodex.common.entity.MarketingBean;
import com.talnodex.common.entity.PageWithdrawalBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.TaskListBean;
import com.talnodex.common.entity.TaskListModel;
import com.talnodex.common.entity.TaskRewardBean;
import com.talnodex.common.entity.UserReadTimeModel;
import com.talnodex.common.entity.bean.ChapterListBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.ReadListBean;
import com.talnodex.common.entity.bean.StartAppBean;
import com.talnodex.common.entity.bean.UserInfoNewBean;
import com.talnodex.common.request.model.UserFeedbackDto;
import com.talnodex.common.util.ConstantsLib;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.talnodex.common.util.SystemUtil;
import com.ixmebex.pay.entity.GoodsBean;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class HttpDataManager {

    // 转盘id

    // 3 => iPhone 11
    // 4 => 华为P30
    public static final String Turntable_IPhone11 = "3";
    /**
     * Turntable_P30 holds "4", the same text that turntableVideoStart(String) passes as its fixed
     * turntable type, so the one-argument overload and a call with Turntable_P30 send identical
     * requests.
     */
    public static final String Turntable_P30 = "4";
    public static final String Info_Type_Search = "0";
    public static final String Info_Type_Other = "1";
    /**
     * Created during class initialization, which runs once, so every caller of getInstance gets
     * this same instance without any locking.
     */
    private static final HttpDataManager sInstance = new HttpDataManager();
    /**
     * The cache directory comes from CommonLib.context().getFilesDir(), so CommonLib must already
     * hold a usable Context when this class is first loaded; otherwise class initialization fails,
     * the first access throws ExceptionInInitializerError and later accesses throw
     * NoClassDefFoundError. The size limit works out as 50 * 1024 * 1024 = 52,428,800 bytes,
     * stored through GsonDiskConverter under files/data-cache.
     */
    private RxCache rxCache = new RxCache.Builder()
            .appVersion(CommonLib.getVersion())
            .diskDir(new File(CommonLib.context().getFilesDir().getPath() + File.separator
                    + "data-cache"))
            .setDebug(CommonLib.isApkInDebug())
            .diskConverter(new GsonDiskConverter())
            .diskMax(50 * 1024 * 1024)//50M缓存
            .build();

    /**
     * The private constructor keeps sInstance the only instance, so all callers share one rxCache
     * and its directory.
     */
    private HttpDataManager() {
    }

    public static HttpDataManager getInstance() {
        return sInstance;
    }


    /**
     * 清除频道数据
     */
    public void removeChannelsCache() {
        // Removes the entry stored under the key "getChannels"; this key must match the one used
        // where channel data is cached, or the old copy stays.
        rxCache.remove("getChannels");
    }

    /**
     * 全局配置
     *
     * @return
     */
    public Observable<ResultBean<List<EntranceListBean>>> getGlobalConfig() {

        // Sends the identity values in this order: app version, phone type, channel, product id,
        // vest id, IMEI, then an empty string and the fixed code "T001". The order of these
        // positional values differs between methods in this class, so when editing, copy it from
        // the interface method being called, not from a neighbouring method.
        return RequestNewClient.getServerAPI().getGlobalConfig(SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.ProductId, CommonLib.getVestId(), IMEIBean.getInstance().getImei(), "",
                "T001");
    }

    /**
     * 获取章节碎片
     *
     * @param bookId
     * @param chapterId
     * @param awardType
     * @return
     */
    public Observable<ResultBean<BookGetDebrisModel>> bookGetDebris(String bookId, String chapterId, String awardType) {

        // Goes through RequestAdClient; after the six identity values it sends the fixed value
        // "4", then bookId, chapterId and awardType in that order.
        return RequestAdClient.getServerAPI().bookGetDebris(SystemUtil.getAppVersion(), ConstantsLib.phoneType,
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.ProductId, CommonLib.getVestId(),
                IMEIBean.getInstance().getImei(), "4", bookId, chapterId, awardType);

    }

    /**
     * 领取奖励
     *
     * @param awardId
     * @return
     */
    public Observable<ResultBean> saveAward(String awardId) {
        // After the identity values, the fixed values "4", "6" and "1" come before awardId, which
        // is the only value that changes between calls.
        return RequestAdClient.getServerAPI().saveAward(SystemUtil.getAppVersion(), ConstantsLib.phoneType,
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.ProductId, CommonLib.getVestId(), IMEIBean.getInstance().getImei(), "4", "6", "1",
                awardId);
    }

    /**
     * 分页获取会员充值记录
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<MemberHistoryBean> pageUserVipRecordNew(int pageNum, int pageSize) {
        // Sends only paging values and no identity values; pageNum and pageSize pass through
        // unchanged, so any page base the server expects must be applied by the caller.
        return RequestClient.getServerAPI().pageUserRechargeRecord(pageNum, pageSize);
    }

    /**
     * 商品信息
     *
     * @return
     */
    public Observable<MarketingBean> getMarketingNew() {
        // The goods version is read from AppConstant.goodsVersion at call time, so changing that
        // constant changes which goods list is requested without editing this method.
        return RequestClient.getServerAPI().getGoodsList(AppConstant.goodsVersion);
    }

    /**
     * 唤起支付
     *
     * @param orderId
     * @param payType
     * @param goodsId
     * @param payChannel
     */

    public Observable<PayBean> awakenPayNew(String orderId, String payType, String goodsId, String payChannel) {
        // Of the 18 positional arguments, only five carry data: goodsId at position 5, orderId at
        // 6, payType at 13, payChannel at 16 and the fixed "2" at 18; the rest are empty strings.
        // Adding or moving one empty string shifts every later value into the wrong parameter.
        return RequestClient.getServerAPI().awakenPay("", "", "", "",
                goodsId, orderId, "", "",
                "", "", "", "", payType, "",
                "", payChannel, "", "2");
    }

    /**
     * 申请提现
     *
     * @param withdrawId
     * @param withdrawalAccount
     * @param withdrawalAmount
     * @return
     */
    public Observable<ResultBean> dealWithdrawal(String withdrawId, String withdrawalAccount, double withdrawalAmount) {
        // Starts with product id rather than app version, the reverse of the ad-client calls
        // above; withdrawalAmount goes last as a double, not a string.
        return RequestClient.getServerAPI().dealWithdrawal(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, IMEIBean.getInstance().getImei(), withdrawId, withdrawalAccount, withdrawalAmount);
    }

    /**
     * 微信授权登录
     *
     * @return
     */
    public Observable<ResultBean<LoginBean>> wechatBind(String openId, String userName, String nickName,
                                                        String iconUrl, String gender, String country, String province,
                                                        String city) {
        // The only call here that uses RequestNoGenderClient, and it passes true to getServerAPI;
        // eight profile values follow the six identity values in the order openId, userName,
        // nickName, iconUrl, gender, country, province, city.
        return RequestNoGenderClient.getServerAPI(true).wechatBind(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, IMEIBean.getInstance().getImei(), openId, userName, nickName, iconUrl, gender, country, province, city);
    }


    /**
     * 钱包转化
     *
     * @param withdrawId
     * @return
     */
    public Observable<ResultBean> goldChangeMoney(String withdrawId) {
        // Uses the same identity order as dealWithdrawal, followed by a single withdrawId.
        return RequestClient.getServerAPI().goldChangeMoney(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, IMEIBean.getInstance().getImei(), withdrawId);
    }

    /**
     * 获取提现列表
     *
     * @return
     */
    public Observable<WithdrawalListBean> getWithdrawalList() {
        // Takes no arguments; it sends only the identity set, so the request changes between calls
        // only when those values change.
        return RequestClient.getServerAPI().getWithdrawalList(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, IMEIBean.getInstance().getImei());
    }


    /**
     * 获取我的钱包
     *
     * @return
     */
    public Observable<ResultBean<UserGoldModel>> getUserAccount() {
        // Sends the same six identity values as getWithdrawalList; getUserGold returns the same
        // model type but reaches a different endpoint and sends phone type before app version.
        return RequestClient.getServerAPI().getUserAccount(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, IMEIBean.getInstance().getImei());
    }


    /**
     * 分页获取提现记录
     *
     * @return
     */
    public Observable<ResultBean<PageWithdrawalBean>> pagelWithdrawal(int page, int pageSize) {
        // Page values are turned into strings with String.valueOf; for example, page 2 and
        // pageSize 20 go out as "2" and "20".
        return RequestClient.getServerAPI().pagelWithdrawal(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, IMEIBean.getInstance().getImei(), String.valueOf(page), String.valueOf(pageSize));
    }


    /**
     * 获取任务列表
     *
     * @param taskType
     * @return
     */
    public Observable<ResultBean<TaskListBean>> taskListNew(String taskType) {
        // Here phone type comes before app version, unlike dealWithdrawal; taskType is added last.
        return RequestClient.getServerAPI().taskListNew(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), taskType);
    }

    /**
     * 激励视频观看时长上报
     *
     * @param times_id      转盘id
     * @param times_balance 观看时长
     * @return
     */
    public Observable<ResultBean> addTimes(String times_id, String times_balance) {

        // times_id and times_balance are sent as strings, so the caller must format a duration
        // before passing it; nothing here converts it.
        return RequestAdClient.getServerAPI().addTimes(SystemUtil.getAppVersion(), ConstantsLib.phoneType,
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.ProductId,
                CommonLib.getVestId(), IMEIBean.getInstance().getImei(), times_id, times_balance);
    }


    /**
     * 大转盘视频开始
     */
    public Observable<ResultBean> turntableVideoStart(String type) {
        // "4" => 写死, 大转盘类型
        return turntableVideoStart(type, "4");
    }

    /**
     * 大转盘视频开始
     */
    public Observable<ResultBean> turntableVideoStart(String type, String turntableType) {
        // This overload lets callers choose the turntable type; type and turntableType come last,
        // after the identity values in ad-client order.
        return RequestAdClient.getServerAPI().turntableVideoStart(SystemUtil.getAppVersion(),
                ConstantsLib.phoneType, PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.ProductId,
                CommonLib.getVestId(), IMEIBean.getInstance().getImei(), type, turntableType);
    }

    /**
     * 积分
     *
     * @param pageCode
     * @param productId
     * @param vestId
     * @param userId
     * @param appVersion
     * @param imeiNum
     * @param unionId
     * @return
     */
    public Observable<ResultBean<IntegralBean>> getIntegral(String pageCode, String productId, String vestId,
                                                            String userId, String appVersion, String imeiNum, String unionId) {
        // Unlike most methods, the caller supplies product id, vest id, app version and IMEI; only
        // the access token is read here, from PreferencesUtils at call time, and it sits between
        // imeiNum and unionId.
        return RequestClient.getServerAPI().getIntegral(pageCode, productId, vestId, userId, appVersion, imeiNum,
                PreferencesUtils.getAccessToken(), unionId);
    }

    /**
     * 现金奖励签到
     *
     * @param cashType 1=>现金 2=>积分
     */
    public Observable<ResultBean<CheckInStatusModel>> checkIn(String cashType, String unitType) {
        // The argument order is unusual: access token first, no channel or app version, cashType
        // third, unitType between product id and vest id, and the fixed "6_1" last.
        return RequestAdClient.getServerAPI().checkIn(PreferencesUtils.getAccessToken(), ConstantsLib.phoneType, cashType,
                IMEIBean.getInstance().getImei(), ConstantsLib.ProductId, unitType, CommonLib.getVestId(), "6_1");
    }

    /**
     * 获取用户钱包
     */
    public Observable<ResultBean<UserGoldModel>> getUserGold() {
        // Phone type comes before app version in this call, and no extra argument is added.
        return RequestClient.getServerAPI().getUserGold(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.phoneType, SystemUtil.getAppVersion(),
                IMEIBean.getInstance().getImei());
    }


    /**
     * 添加用户红包金币
     *
     * @param redPaperId 红包id
     */
    public Observable<ResultBean<RedPaperGoldModel>> getRedPaperGold(String redPaperId) {
        // Uses the same identity order as getUserGold, with redPaperId added last.
        return RequestClient.getServerAPI().getRedPaperGold(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.phoneType, SystemUtil.getAppVersion(),
                IMEIBean.getInstance().getImei(), redPaperId);
    }

    /**
     * 积分兑换金币(阅读时长换取金币功能)
     *
     * @param integralId 积分id
     */
    public Observable<ResultBean> getIntegralGold(String integralId) {
        // Has the same shape as getRedPaperGold; integralId is the only value that changes per
        // call.
        return RequestClient.getServerAPI().getIntegralGold(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.phoneType, SystemUtil.getAppVersion(),
                IMEIBean.getInstance().getImei(), integralId);
    }

    /**
     * 大转盘配置信息
     */
    public Observable<ResultBean<TurntableConfigModel>> turntableConfig() {
        // Uses RequestNewClient and adds the fixed value "15" after the identity values.
        return RequestNewClient.getServerAPI().turntableConfig(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), "15");

    }

    /**
     * 签到 / 签到信息
     *
     * @return
     */
    public Observable<ResultBean<UserAttendDataBean>> userAttendData() {
        // Uses RequestTaskClient and adds the fixed value "1" after the identity values.
        return RequestTaskClient.getServerAPI().userAttendData(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), "1");
    }

    /**
     * 加载任务信息
     *
     * @param taskId 任务id
     */
    public Observable<ResultBean<TaskInfoModel>> loadTaskInfo(String taskId) {
        // Uses RequestTaskClient with the same identity order as userAttendData; taskId takes the
        // place of the fixed "1".
        return RequestTaskClient.getServerAPI().loadTaskInfo(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), taskId);
    }

    /**
     * 奖励领取
     *
     * @param rewardType 1-签到 2-观看激励视频奖励 3-分享好友奖励  4-额外奖励 5-邀请码奖励
     * @param rewardId   奖励id
     */
    public Observable<ResultBean> rewardReceive(String rewardType, String rewardId) {
        // rewardType comes before rewardId; swapping them still compiles because both are strings.
        return RequestTaskClient.getServerAPI().rewardReceive(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), rewardType, rewardId);
    }

    /**
     * 首日签到奖励获取
     *
     * @param id -1-新手签到 2-每日签到  3-看视频领金币 4-分享金币领取 7-新手任务
     */
    public Observable<ResultBean<FirstAwardGetModel>> firstAwardGet(String id) {
        // Sends the fixed "7" before id on every call, through RequestNewClient.
        return RequestNewClient.getServerAPI().firstAwardGet(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), "7", id);
    }

    /**
     * 首日签到奖励获取
     * 分享成功上传
     *
     * @param id -1-新手签到 2-每日签到  3-看视频领金币 4-分享金币领取 7-新手任务
     */
    public Observable<ResultBean> firstAwardReceive(String id) {
        // Matches firstAwardGet argument for argument; only the endpoint differs.
        return RequestNewClient.getServerAPI().firstAwardReceive(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), "7", id);
    }

    /**
     * 加载心跳信息
     *
     * @param heartbeatId
     * @return
     */
    public Observable<ResultBean<HeartbeatInfoModel>> loadHeartbeatInfo(String heartbeatId) {
        // heartbeatId is added after the task-client identity values.
        return RequestTaskClient.getServerAPI().loadHeartbeatInfo(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), heartbeatId);
    }

    /**
     * 任务列表
     *
     * @return
     */
    public Observable<ResultBean<TaskListModel>> loadTaskList() {
        // Goes through RequestClient with identity values only, phone type before app version.
        return RequestClient.getServerAPI().loadTaskList(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei());
    }

    /**
     * 处理阅读时长
     * 开启翻倍
     *
     * @param readTime
     * @return
     */
    public Observable<ResultBean<UserReadTimeModel>> dealUserReadTime(int readTime) {
        // readTime becomes a string by concatenation with ""; for example, 45 becomes "45", and
        // negative values pass through unchanged.
        return RequestClient.getServerAPI().dealUserReadTime(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), "" + readTime);
    }

    /**
     * 同步阅读时长
     *
     * @param readTime
     * @return
     */
    public Observable<ResultBean<UserReadTimeModel>> syncReadTime(int readTime) {
        // Takes the same arguments and conversion as dealUserReadTime but reaches syncReadTime;
        // both return UserReadTimeModel.
        return RequestClient.getServerAPI().syncReadTime(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), "" + readTime);
    }

    /**
     * 任务奖励领取
     *
     * @param taskId     任务id
     * @param taskType   任务类型:1=>看视频 2=>阅读30分钟
     * @param rewardType 1-普通奖励  2-双倍奖励
     */
    public Observable<ResultBean<TaskRewardBean>> taskRewardReceive(String taskId, String taskType, String rewardType) {
        // Three per-call values follow the identity set in the order taskId, taskType, rewardType.
        return RequestClient.getServerAPI().taskRewardReceive(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), taskId, taskType, rewardType);
    }

    /**
     * 宝箱奖励领取
     */
    public Observable<ResultBean<TaskRewardBean>> boxRewardReceive() {
        // Takes no per-call value, so repeated calls send identical requests.
        return RequestClient.getServerAPI().boxRewardReceive(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei());
    }

    /**
     * 上传活动时长
     *
     * @param activityDuration 活动时长
     *                         isHuawei => 1是, 2不是
     */
    public Observable<ResultBean<HeartbeatBean>> heartbeat(long activityDuration, int isHuawei) {
        // activityDuration stays a long and isHuawei an int, with a fixed "1" between them.
        return RequestTaskClient.getServerAPI().heartbeat(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                ConstantsLib.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), activityDuration, "1", isHuawei);
    }

    /**
     * 获取全部频道接口
     */
    public Observable<ResultEntity<ChannelBean<ClassBean>>> getAllChannel(String productId, String unionId,
                                                                          String vestId, String phoneType, String appVersion, String imeiNum) {
        // The caller supplies every identity value; none are read from ConstantsLib or IMEIBean
        // here.
        return RequestClient.getServerAPI().getAllChannel(productId, unionId, vestId, phoneType, appVersion, imeiNum);
    }

    /**
     * 获取频道详情接口
     */
    public Observable<ChannelDetailBean> getChannelTopBook(String categoryId, int page, int pageSize, String version,
                                                           String osType, String channel, String vestId, String productId, String udid) {
        // Paging values stay ints, and the caller supplies version, OS type, channel, vest id,
        // product id and device id in that order.
        return RequestClient.getServerAPI().getChannelTopBook(categoryId, page, pageSize, version, osType, channel, vestId, productId, udid);
    }

    /**
     * 获取频道详情接口
     */
    public Observable<ChannelDetailBean> getChannelAllBook(String categoryId, int page, int pageSize, String version,
                                                           String osType, String channel, String vestId, String productId, String udid) {
        // Takes the same parameters as getChannelTopBook; only the endpoint differs.
        return RequestClient.getServerAPI().getChannelAllBook(categoryId, page, pageSize, version, osType, channel, vestId, productId, udid);
    }

    /**
     * 获取阅读详情
     */
    public Observable<BookDetailBean> getBookInfo(String articleId) {
        // Long.parseLong runs before any Observable exists, so a null or non-numeric articleId
        // throws NumberFormatException to the caller instead of reaching the subscriber's onError;
        // "1024" becomes 1024L.
        return RequestClient.getServerAPI().getBookInfo(Long.parseLong(articleId));
    }

    /**
     * 获取上新信息
     */
    public Observable<HttpResult<List<LatestChapter>>> getBookNewChapter(List<String> articleIds, String pageCode,
                                                                         String productId, String vestId, String phoneType, String appVersion, String imeiNum) {
        // articleIds is sent as one list, so many books are checked in a single request.
        return RequestClient.getServerAPI().getBookNewChapter(articleIds, pageCode, productId, vestId, phoneType, appVersion, imeiNum);
    }

    /**
     * 删除书架
     */
    public Observable<ResultBean> delBookShelf(String articleId, String pageCode, String productId, String vestId,
                                               String phoneType, String appVersion, String imeiNum) {
        // Reaches removeUserBookShelf with articleId, the same endpoint removeUndercarriageBook
        // uses for shelf entries.
        return RequestClient.getServerAPI().removeUserBookShelf(articleId);
    }

    /**
     * 书籍搜索
     */
    public Observable<ResultBean<List<String>>> bookSearch(String content, int max) {
        // trim() makes whitespace-only input count as empty: "  " trims to "" with length 0.
        if (content == null || content.trim().length() == 0) {
            // Returns an Observable that emits one empty ResultBean and completes without a
            // network call, so subscribers must handle its default fields.
            return Observable.just(new ResultBean<>());
        }
        // content is sent untrimmed; the trimmed form is used only for the emptiness test.
        return RequestClient.getServerAPI().searchKeys(content, max);
    }

    /**
     * 获取书籍内容
     */
    public Observable<ChapterContentBean> getBookContent(String volumeId, String chapterId) {
        // volumeId is parsed with Long.parseLong on the calling thread, so a bad value throws
        // NumberFormatException at call time; chapterId stays a string.
        return RequestClient.getServerAPI().getChapterContentById(Long.parseLong(volumeId), chapterId);
    }


    /**
     * 获取详情的为您推荐
     */
    public Observable<ResultBean<List<PageBookInfoListBean>>> getRecommendBookInDetail(Long code, Integer msg) {
        // code and msg are a boxed Long and Integer, so callers can pass null through as given.
        return RequestClient.getServerAPI().getRecommendBook(code, msg);
    }

    /**
     * 获取书架信息
     */
    public Observable<BookShelfBean> getBookShelfInfo(String pageCode,
                                                      String productId,
                                                      String vestId,
                                                      String phoneType,
                                                      String appVersion,
                                                      String imeiNum,
                                                      String userState) {
        // The page code comes from AppConstant.getShuJiaPageCode(), and the second argument is
        // null on every call.
        return RequestClient.getServerAPI().getPageConfigShelf(AppConstant.getShuJiaPageCode(), null);
    }

    /**
     * 排行榜接口
     */
    public Observable<ResultBean<RankBookBean>> getPageConfigList(String pageCode) {
        // Passes pageCode with a null second argument, like getBookShelfInfo and hotSearch.
        return RequestClient.getServerAPI().getPageConfigList(pageCode, null);
    }


    /**
     * 获得章节信息
     */
    public Observable<ResultBean<List<ChapterListBean>>> getNewBookCatalog(String articleId, int sort) {
        // The boolean false is fixed and sort is forwarded as given; articleId must parse as a
        // long, or NumberFormatException is thrown before any request.
        return RequestClient.getServerAPI().getChapterList(Long.parseLong(articleId), false, sort);
    }


    /**
     * 创建订单
     */
    public Observable<OrderBean> createOrder(String goodsId, String platformPrice, String price, String productId,
                                             String vestId, String unionId, String imeiNum, int payType, String appVersion) {
        // Uses RequestAdClient; payType is an int while every other value is a string.
        return RequestAdClient.getServerAPI().createOrder(goodsId, platformPrice, price, productId,
                vestId, unionId, imeiNum, payType, appVersion);
    }

    /**
     * 检查订单
     */
    public Observable<ResultBean> checkOrder(String orderId,
                                             String orderNo,
                                             String openId,
                                             String ip,
                                             String goodsId,
                                             String outTradeNo,
                                             String payAmount,
                                             int payType,
                                             String unifiedId,
                                             String phoneType) {
        // The access token from PreferencesUtils goes between unifiedId and phoneType, so the
        // service receives one value more than the caller passes.
        return RequestClient.getServerAPI().checkOrder(orderId,
                orderNo,
                openId,
                ip,
                goodsId,
                outTradeNo,
                payAmount,
                payType,
                unifiedId,
                PreferencesUtils.getAccessToken(),
                phoneType);
    }

    /**
     * 获取商品列表
     */
    public Observable<MarketingBean> getMarketing(String pageCode,
                                                  String productId,
                                                  String vestId,
                                                  String unionId,
                                                  String appVersion,
                                                  String phoneType,
                                                  String imeiNum) {
        // Forwards all seven caller values in the order they arrive.
        return RequestClient.getServerAPI().getMarketing(pageCode, productId, vestId, unionId, appVersion, phoneType, imeiNum);
    }

    /**
     * 用户登录
     */
    public Observable<UserInfoBean> userLogin(String productId,
                                              String vestId,
                                              String groupId,
                                              String unionId,
                                              String phoneSystem,
                                              String appVersion,
                                              String phoneType,
                                              String phoneDevice,
                                              String imeiNum,
                                              String openId
    ) {
        // A literal 1 is inserted after unionId, so the service receives eleven values for the
        // caller's ten.
        return RequestAdClient.getServerAPI().userLogin(productId, vestId, groupId, unionId,
                1, phoneSystem, appVersion, phoneType,
                phoneDevice, imeiNum, openId);
    }

    /**
     * 获取搜索热词
     */
    public Observable<HotSearchBean> hotSearch() {
        // Uses AppConstant.getSearchPageCode() with a null second argument, like the shelf and
        // ranking page calls.
        return RequestClient.getServerAPI().getPageConfigSearch(AppConstant.getSearchPageCode(), null);
    }

    /**
     * 获取二级分类
     */
    public Observable<ClassifySecondBean> getLevelTwo(String id) {
        // id is forwarded with a fixed false flag.
        return RequestClient.getServerAPI().getCategoryList(id, false);
    }


    /**
     * 书籍搜索
     */
    public Observable<ChannelDetailBean> getSearchBook(String categoryId, String key, String labelId, int pageNum, int pageSize, String serialization, String sortType, String wordCountType) {
        // Eight filters pass through in order; pageNum and pageSize stay ints.
        return RequestClient.getServerAPI().getSearchBook(categoryId, key, labelId, pageNum, pageSize, serialization, sortType, wordCountType);
    }

    /**
     * 获取城市的
     */
    public Observable<BookStoresSecondBean> getRecommendTypeTwo(String code, Integer msg) {
        // code and msg pass through to getPageConfigCity unchanged.
        return RequestClient.getServerAPI().getPageConfigCity(code, msg);
    }

    /**
     * 插入书架
     */
    public Observable<HttpResult> addBookShelf(String articleId) {
        // Callers read the outcome as an HttpResult, a different type from the ResultBean that
        // delBookShelf returns.
        return RequestClient.getServerAPI().insertUserBookShelf(articleId);
    }

    /**
     * 插入解锁章节,章节下载完成处理
     */
    public Observable<ResultBean> insertUnlockChapter(String chapterType,
                                                      String discount,
                                                      String orderType,
                                                      String unlockType,
                                                      String unlockAnotherId,
                                                      String unlockAnotherNum,
                                                      String unlockConsume,
                                                      String isSubscribe,
                                                      String articleChapterId
    ) {
        // chapterType is parsed to a long and sent with articleChapterId; a non-numeric
        // chapterType throws NumberFormatException on the calling thread.
        return RequestClient.getServerAPI().unlockChapter(Long.parseLong(chapterType),
                articleChapterId);
    }

    /**
     * 阅读历史
     */
    public Observable<PageBookReadLogBean> pageBookReadHistory(int start, int count, int bookType) {
        // start, count and bookType pass through unchanged as ints.
        return RequestClient.getServerAPI().getPageUserReadBookLog(start, count, bookType);
    }

    /**
     * 删除阅读历史
     */
    public Observable<ResultBean> removeBookReadLog(String productId, String vestId, String bookType) {
        // bookType is converted with Integer.valueOf, so "2" becomes 2 and a non-numeric value
        // throws NumberFormatException; the call order is vestId, bookType, productId.
        return RequestClient.getServerAPI().deleteUserReadBookLog(vestId, Integer.valueOf(bookType), productId);
    }

    /**
     * 删除下架的书籍
     */
    public Observable<ResultBean> removeUndercarriageBook(String vestId, boolean isShelf, int bookType) {
        // The flag picks the endpoint: true removes a shelf entry, false deletes a read-log entry.
        if (isShelf) {
            return RequestClient.getServerAPI().removeUserBookShelf(vestId);
        } else {
            // The read-log branch sends bookType as an int and a fixed "0" in the position where
            // removeBookReadLog sends productId.
            return RequestClient.getServerAPI().deleteUserReadBookLog(vestId, bookType, "0");
        }
    }

    /**
     * 单独的书架
     */
    public Observable<ResultBean<ReadListBean>> getBookShopList(String vestId, Integer productId, int bookType, int lastReadTime) {
        // Forwards productId, bookType and lastReadTime; productId is a boxed Integer, so null can
        // reach the call.
        return RequestClient.getServerAPI().getResourceById(productId, bookType, lastReadTime);
    }

    /**
     * 书架的为你推荐栏目
     */
    public Observable<ResultBean<List<PageBookInfoListBean>>> getRandomResourceById(Integer type, String articleId) {
        // type and articleId pass through unchanged.
        return RequestClient.getServerAPI().getRandomResourceById(type, articleId);
    }

    /**
     * 处理阅读信息,已阅读历史的形式上传
     */
    public Observable<ResultBean> dealUserLog(String bytes) {
        // The string is sent as given, so any encoding of the read log is done by the caller.
        return RequestClient.getServerAPI().syncUserReadBookLog(bytes);
    }

    /**
     * 上传营销用户
     */
    public Observable<ResultBean<String>> dealMarketingUser() {
        // Reaches dealMarketingUser with the identity values in product-first order and returns a
        // ResultBean of String.
        return RequestClient.getServerAPI().dealMarketingUser(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(), ConstantsLib.phoneType
                , IMEIBean.getInstance().getImei());
    }

    /**
     * 上传营销用户(旧接口)
     */
    public Observable<ResultBean<MarketBookBean>> dealMarketingUserOld() {
        // Takes the same arguments as dealMarketingUser but reaches dealMarketingUser1 and returns
        // a MarketBookBean.
        return RequestClient.getServerAPI().dealMarketingUser1(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(), ConstantsLib.phoneType
                , IMEIBean.getInstance().getImei());
    }


    /**
     * 同步阅读记录,finishNum为空时按0处理
     */
    public Observable<ResultBean> syncReadLog(String userId, String productId, String volumeId, String phoneSystemId, String finishNum,
                                              int finishCount, String startTime, Long lastTime, int operateSex, boolean isEnd) {
        // TextUtils.isEmpty catches both null and "", so either is sent as 0; whitespace such as "
        // " is not empty and makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(finishNum)) {
            finishNum = "0";
        }
        // The arguments are reordered for the service: volumeId moves before the parsed finishNum,
        // and productId moves near the end, just before isEnd. For example, finishNum "12" goes
        // out as the int 12.
        return RequestClient.getServerAPI().dealUserReadBookLog(userId, volumeId, Integer.parseInt(finishNum),
                phoneSystemId, finishCount, startTime, lastTime, operateSex, productId, isEnd);
    }

    /**
     * 同步用户行为
     */
    public Observable<ResultBean> syncUserBehavior(String bookid, String number, String toUrl,
                                                   String turnType, String type, String userTime, String userType) {
        // Seven behaviour values follow the identity set in the order bookid, number, toUrl,
        // turnType, type, userTime, userType, all as strings.
        return RequestClient.getServerAPI().syncUserBehavior(ConstantsLib.ProductId, CommonLib.getVestId(),
                PhoneUtil.getMetaValue(CommonLib.context(), "UMENG_CHANNEL"),
                SystemUtil.getAppVersion(),
                ConstantsLib.phoneType,
                IMEIBean.getInstance().getImei(),
                bookid, number, toUrl, turnType,
                type, userTime, userType
        );
    }


    /**
     * 启动页
     *
     * @param firstStart 是否第一次启动
     * @return
     */
    public Observable<ResultBean<StartAppBean>> startApp(boolean firstStart) {
        // firstStart is the only value sent.
        return RequestClient.getServerAPI().startApp(firstStart);
    }


    /**
     * 反馈信息
     */
    public Observable<ResultBean> insertFeedBack(String bookId, String chapterId, String text,
                                                 Integer messageType, String phoneId, Integer phoneType, int type, String why) {
        // The DTO is filled field by field from the arguments and device data and then serialized,
        // so the body's shape follows UserFeedbackDto's properties.
        UserFeedbackDto userFeedbackDto = new UserFeedbackDto();
        userFeedbackDto.setBookId(bookId);
        userFeedbackDto.setChapterId(chapterId);
        userFeedbackDto.setContent(text);
        userFeedbackDto.setFeedbackType(messageType);
        // Phone model and OS version are read from SystemUtil at call time, not taken from the
        // arguments.
        userFeedbackDto.setPhoneModel(SystemUtil.getSystemModel());
        userFeedbackDto.setPhoneNum(phoneId);
        userFeedbackDto.setPhoneVersion(SystemUtil.getPhoneVersion());
        // Parameter names and DTO fields do not match one to one: phoneType goes to reportType,
        // phoneId to phoneNum and why to volumeId.
        userFeedbackDto.setReportType(phoneType);
        userFeedbackDto.setType(type);
        userFeedbackDto.setVolumeId(why);
        // fastjson's JSON.toJSONString produces the request text, and with its default settings it
        // leaves out fields that are null.
        String json = JSON.toJSONString(userFeedbackDto);
        // The body is sent with media type application/json, so the service receives the DTO as a
        // JSON object rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return RequestClient.getServerAPI().insertFeedBack(requestBody);
    }


    /**
     * 处理书籍压缩包
     */
    public Observable<ResultBean> dealBookZip(String bookid) {
        // bookid is sent as a string with no other values.
        return RequestClient.getServerAPI().dealBookZip(bookid);
    }

    /**
     * 添加书籍点击量
     */
    public Observable<ResultBean> addBookInfoClickCount(String viewId, int country) {
        // viewId and country pass through unchanged.
        return RequestClient.getServerAPI().addBookInfoClickCount(viewId, country);
    }

    /**
     * 获取用户信息
     */
    public Observable<ResultBean<UserInfoNewBean>> getUserInfo() {
        // getUserInfo and getNewUserInfo share a return type but reach different endpoints.
        return RequestClient.getServerAPI().getUserInfo();
    }

    /**
     * 获取用户信息
     */
    public Observable<ResultBean<UserInfoNewBean>> getNewUserInfo() {
        // Takes no arguments; see getUserInfo for the other endpoint with the same response type.
        return RequestClient.getServerAPI().getNewUserInfo();
    }


    /**
     * ABUser战略需求
     */
    public Observable<ResultBean> dealUserTest(Integer state, String userTest) {
        // state is a boxed Integer, so null can be forwarded.
        return RequestClient.getServerAPI().dealUserTest(state, userTest);
    }

    /**
     * 关键点上传
     */
    public Observable<ResultBean> getKeyPoint(String vestId, String productId, String unionId, String appVersion, Integer keyType) {
        // The IMEI is added here from IMEIBean; every other value comes from the caller.
        return RequestClient.getServerAPI().getKeyPoint(vestId, productId, unionId, appVersion, keyType, IMEIBean.getInstance().getImei());
    }


    /**
     * 标签获取书籍
     */
    public Observable<ResultBean<List<PageBookInfoListBean>>> getLabelBook(String id, int maxResult) {
        // maxResult is forwarded as an int along with the label id.
        return RequestClient.getServerAPI().getLabelBook(id, maxResult);
    }


    /**
     * 听书列表
     */
    public Observable<ResultBean<List<ListenData>>> getListenParagraphList(String productId,
                                                                           String unionId,
                                                                           String appVersion) {
        // Sends only product id, union id and app version, all supplied by the caller.
        return RequestClient.getServerAPI().getListenParagraphList(productId, unionId, appVersion);
    }

    /**
     * 根据类型类型获取对应标签
     */
    public Observable<ResultBean<List<ClassLabelBean>>> findLabelTypeList(int typeId) {
        // typeId is sent as an int here, while findLabelList sends a string.
        return RequestClient.getServerAPI().findLabelTypeList(typeId);
    }


    /**
     * 根据标签类型id获取对应标签
     */
    public Observable<ResultBean<List<ClassLabelBean>>> findLabelList(String typeId) {
        // Returns the same response type as findLabelTypeList but takes a string typeId.
        return RequestClient.getServerAPI().findLabelList(typeId);
    }

    /**
     * 获取全部商品信息
     */
    public Observable<ResultBean<List<GoodsBean>>> findAllGoods() {
        // The group id is read from AppConstant.groupId at call time.
        return RequestClient.getServerAPI().findAllGoods(AppConstant.groupId);
    }

    /**
     * 获取类型和标签
     */
    public Observable<ResultBean<List<ClassLabelBean>>> findTypeListAndLabel(int typeId) {
        // typeId is forwarded as an int.
        return RequestClient.getServerAPI().findTypeListAndLabel(typeId);
    }

    /**
     * 活动数据转移
     *
     * @param account true => 账号  false=>设备
     */
    public Observable<ResultBean> transferActivityData(boolean account) {
        // account is sent as a boolean, not as a string code.
        return RequestClient.getServerAPI().transferActivityData(account);
    }

    /**
     * 活动用户信息获取
     */
    public Observable<ResultBean<UserListenBean>> getUserStatistics() {
        // Takes no arguments, and this class adds no identity values to the request.
        return RequestClient.getServerAPI().getUserStatistics();
    }


    /**
     * 用户支付状态查询
     *
     * @param orderNo
     * @return
     */
    public Observable<PayStatusBean> getUserPayStatus(String orderNo) {
        // Uses RequestAdClient, the same client as createOrder, so order creation and status
        // lookup go through one client.
        return RequestAdClient.getServerAPI().getUserPayStatus(orderNo);
    }


    /**
     * Forwards userId unchanged to synUserData through RequestClient and returns that Observable
     * as it is.
     */
    public Observable<ResultBean> synUserData(String userId) {
        return RequestClient.getServerAPI().synUserData(userId);
    }
}
