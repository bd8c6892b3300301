/*
 * Declares the client side of an HTTP API for a book-reading app. It covers catalog and chapter
 * lookups, shelf and reading-log updates, page layout resources, pricing, orders and pay status,
 * reward activities (tasks, check-in, heartbeats, turntable awards), gold-to-money withdrawal and
 * WeChat binding. Retrofit turns each abstract method into one GET or POST on a path relative to
 * its base URL. Every argument is sent as a URL query parameter, except the request body of
 * insertFeedBack. Responses are parsed into bean types and delivered through RxJava 1 Observables.
 * The interface holds no state, so any order between calls is set by its callers.
 */
package com.talnodex.common.https;

import com.talnodex.common.bean.BookDetailBean;
import com.talnodex.common.bean.BookShelfBean;
import com.talnodex.common.bean.ChannelBean;
import com.talnodex.common.bean.ChannelDetailBean;
import com.talnodex.common.bean.ChapterContentBean;
import com.talnodex.common.bean.ClassBean;
import com.talnodex.common.bean.EntranceListBean;
import com.talnodex.common.bean.HeartbeatBean;
import com.talnodex.common.bean.IntegralBean;
import com.talnodex.common.bean.MemberHistoryBean;
import com.talnodex.common.bean.OperationBean;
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
import com.talnodex.common.entity.UserVipStatusBean;
import com.talnodex.common.entity.bean.ChapterListBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.ReadListBean;
import com.talnodex.common.entity.bean.StartAppBean;
import com.talnodex.common.entity.bean.UserInfoNewBean;
import com.ixmebex.pay.entity.GoodsBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ServerAPI {


    //用户定制调查
    @POST("point/dealUserTest")
    Observable<ResultBean> dealUserTest(@Query("groupId") Integer groupId,
                                   @Query("testVariables") String testVariables);

    /**
     * The boolean named is goes out as userStatus=true or userStatus=false, because Retrofit
     * writes a query value with its string form. Being a primitive, it can never be left off the
     * URL. transferActivityData sends the same userStatus flag in the same way, but to its own
     * path and with an untyped ResultBean. The startup payload here arrives wrapped as
     * ResultBean<StartAppBean>, so callers unwrap the StartAppBean themselves.
     */
    @GET("app/appCommon/startApp")
    Observable<ResultBean<StartAppBean>> startApp(@Query("userStatus") boolean is);

    //迁移活动数据
    @GET("app/appCommon/transferActivityData")
    Observable<ResultBean> transferActivityData(@Query("userStatus") boolean is);
    //添加书籍点击数
    @POST("basedata/book/addBookInfoClickCount")
    Observable<ResultBean> addBookInfoClickCount(@Query("bookId") String bookId,
                                       @Query("type") int type);
    //书籍转码
    @POST("basedata/book/dealBookZip")
    Observable<ResultBean> dealBookZip(@Query("bookId") String bookId);

    //添加书架
    @POST("user/bookshelf/insertUserBookShelf")
    Observable<HttpResult> insertUserBookShelf(@Query("bookId") String bookId);

    //删除书架
    @POST("user/bookshelf/removeUserBookShelf")
    Observable<ResultBean> removeUserBookShelf(@Query("bookId") String bookId);

    //获取计费点
    @POST("pay/getMarketing.do")
    Observable<MarketingBean> getMarketing(@Query("productId") String productId,
                                           @Query("vestId") String vestId, @Query("channel") String channel,
                                           @Query("version") String version, @Query("osType") String osType,
                                           @Query("udid") String udid, @Query("userId") String userId);

    /**
     * dealMarketingUser and dealMarketingUser1 issue the same GET to marketing/dealMarketingUser
     * with the same six query names. They differ only in the declared result, so the converter is
     * asked to read the one response either as ResultBean<String> or as
     * ResultBean<MarketBookBean>. Any change on the server side of that path reaches both methods.
     * The argument order here is productId, vestId, channel, version, osType, udid. That matches
     * getMarketing but not getIntegralGold, where osType comes before version, so positional calls
     * must follow each method's own list.
     */
    @GET("marketing/dealMarketingUser")
    Observable<ResultBean<String>> dealMarketingUser(@Query("productId") String productId,
                                           @Query("vestId") String vestId, @Query("channel") String channel,
                                           @Query("version") String version, @Query("osType") String osType,
                                           @Query("udid") String udid);

    //获取新的计费点
    @GET("marketing/dealMarketingUser")
    Observable<ResultBean<MarketBookBean>> dealMarketingUser1(@Query("productId") String productId,
                                                              @Query("vestId") String vestId, @Query("channel") String channel,
                                                              @Query("version") String version, @Query("osType") String osType,
                                                              @Query("udid") String udid);

    //解锁章节
    @POST("user/info/unlockChapter")
    Observable<ResultBean> unlockChapter(@Query("bookId") Long bookId,
                                         @Query("chapterId") String chapterId);

    //同步用户行为
    @GET("point/syncUserBehavior.do")
    Observable<ResultBean> syncUserBehavior(@Query("productId") String productId,
                                            @Query("vestId") String vestId,
                                            @Query("channel") String channel,
                                            @Query("version") String version,
                                            @Query("osType") String osType,
                                            @Query("udid") String udid,
                                            @Query("bookId") String bookId,
                                            @Query("bookName") String bookName,
                                            @Query("sourceCode") String sourceCode,
                                            @Query("sourceName") String sourceName,
                                            @Query("sourceIndex") String sourceIndex,
                                            @Query("event") String event,
                                            @Query("searchKey") String searchKey);

    /**
     * Posts a reading-position record to point/logUserAction, carrying bookId, volumeId,
     * chapterId, chapterContentId, chapterIndex and udid in the URL. chapterIndex is a boxed
     * Integer, and when it is null Retrofit drops the chapterIndex key entirely rather than
     * sending an empty value. Null String arguments are dropped the same way. For example,
     * chapterIndex 3 gives chapterIndex=3, while null leaves no chapterIndex key at all. The POST
     * has no body, so every field travels in the query string.
     */
    @POST("point/logUserAction")
    Observable<ResultBean> getKeyPoint(@Query("bookId") String bookId,
                                       @Query("volumeId") String volumeId,
                                       @Query("chapterId") String chapterId,
                                       @Query("chapterContentId") String chapterContentId,
                                       @Query("chapterIndex") Integer chapterIndex,
                                       @Query("udid") String udid);

    //获取书籍详情
    @GET("basedata/book/getBookInfo")
    Observable<BookDetailBean> getBookInfo(@Query("bookId") Long bookId);

    //获取听书段落
    @GET("basedata/book/getListenParagraphList")
    Observable<ResultBean<List<ListenData>>> getListenParagraphList(@Query("bookId") String bookId,
                                                                    @Query("volumeId") String volumeId,
                                                                    @Query("chapterId") String chapterId);

    //获取所有分类
    @GET("basedata/category/getCategoryList")
    Observable<ClassifySecondBean> getCategoryList(@Query("channelSex") String channelSex,
                                                   @Query("bookCountFlag") boolean is);

    //搜索书籍
    @GET("basedata/book/searchBook")
    Observable<ChannelDetailBean> getSearchBook(
            @Query("categoryId") String categoryId,
            @Query("key") String key,
            @Query("labelId") String labelId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("serialization") String serialization,
            @Query("sortType") String sortType,
            @Query("wordCountType") String wordCountType
    );

    //获取所有阅读书籍
    @GET("user/readLog/pageUserReadBookLog")
    Observable<PageBookReadLogBean> getPageUserReadBookLog(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("readType") int readType);

    //删除阅读记录
    @POST("user/readLog/deleteUserReadBookLog")
    Observable<ResultBean> deleteUserReadBookLog(@Query("bookIds") String bookIds,
                                                 @Query("readType") Integer readType,
                                                 @Query("type") String type);

    //获取标签相关书籍
    @GET("basedata/book/getLabelBook")
    Observable<ResultBean<List<PageBookInfoListBean>>> getLabelBook(@Query("bookId") String bookId,
                                                        @Query("bookNum") int bookNum);

    //获取章节
    @GET("basedata/book/getChapterList")
    Observable<ResultBean<List<ChapterListBean>>> getChapterList(@Query("bookId") Long bookId,
                                                       @Query("indexDesc") Boolean indexDesc,
                                                       @Query("listenFlag") int listenFlag);

    //获取章节详情
    @GET("basedata/book/getChapterContentById")
    Observable<ChapterContentBean> getChapterContentById(@Query("bookId") Long bookId,
                                                         @Query("chapterId") String chapterId);

    //获取章节详情
    @GET("basedata/book/getChapterContent")
    Observable<ChapterContentBean> getChapterContent(@Query("bookId") Long bookId,
                                                     @Query("chapterContentId") String chapterContentId);

    //获取地区+性別的所有分类部分书籍
    @GET("novel/getCategoryInfo.do")
    Observable<ChannelDetailBean> getChannelAllBook(@Query("categoryId") String categoryId,
                                                    @Query("page") int pageId,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("version") String version,
                                                    @Query("osType") String osType,
                                                    @Query("channel") String channel,
                                                    @Query("vestId") String vestId,
                                                    @Query("productId") String productId,
                                                    @Query("udid") String udid);

    //获取地区+性別的排行分类部分书籍
    @GET("novel/getRanking.do")
    Observable<ChannelDetailBean> getChannelTopBook(@Query("categoryId") String categoryId,
                                                    @Query("page") int pageId,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("version") String version,
                                                    @Query("osType") String osType,
                                                    @Query("channel") String channel,
                                                    @Query("vestId") String vestId,
                                                    @Query("productId") String productId,
                                                    @Query("udid") String udid);

    /**
     * Posts to novel/getCatergorys.do with only the six client-identity values, in the order
     * version, osType, channel, vestId, productId, udid. getChannelAllBook, getChannelTopBook and
     * getBookNewChapter use the same order for those values. The result is a ResultEntity wrapper,
     * not the ResultBean or HttpResult used elsewhere, and it holds a ChannelBean typed over
     * ClassBean, so reading it means unwrapping two generic layers. The path string is sent
     * verbatim, so any edit to its spelling changes the URL requested.
     */
    @POST("novel/getCatergorys.do")
    Observable<ResultEntity<ChannelBean<ClassBean>>> getAllChannel(@Query("version") String version,
                                                                   @Query("osType") String osType,
                                                                   @Query("channel") String channel,
                                                                   @Query("vestId") String vestId,
                                                                   @Query("productId") String productId,
                                                                   @Query("udid") String udid);




    /**
     * Retrofit expands the List bookId into one bookIds parameter per element, in list order:
     * ["12","34"] becomes bookIds=12&bookIds=34. An empty or null list adds no bookIds key. Null
     * elements are skipped, so ["12", null] sends only bookIds=12. The server therefore sees
     * repeated keys, not a comma-joined string; deleteUserReadBookLog, by contrast, takes bookIds
     * as one String that the caller must build. Results come back as an HttpResult holding a list
     * of LatestChapter.
     */
    @GET("novel/getLatestChapter.do")
    Observable<HttpResult<List<LatestChapter>>> getBookNewChapter(@Query("bookIds") List<String> bookId,
                                                                   @Query("version") String version,
                                                                   @Query("osType") String osType,
                                                                   @Query("channel") String channel,
                                                                   @Query("vestId") String vestId,
                                                                   @Query("productId") String productId,
                                                                   @Query("udid") String udid);



    /**
     * getIntegral and checkOrder are the two calls that carry accessToken as a query parameter, so
     * the token appears in the request URL. Here it sits beside videoLevel and the identity
     * values, sent in the order version, osType, channel, vestId, productId, udid. A null
     * accessToken or videoLevel is left out of the URL by Retrofit rather than sent empty. The
     * reply is ResultBean<IntegralBean>. getIntegralGold, by contrast, returns an untyped
     * ResultBean and orders its identity values differently.
     */
    @GET("novel/getIntegral.do")
    Observable<ResultBean<IntegralBean>> getIntegral(
            @Query("version") String version,
            @Query("osType") String osType,
            @Query("channel") String channel,
            @Query("vestId") String vestId,
            @Query("productId") String productId,
            @Query("udid") String udid,
            @Query("accessToken") String accessToken,
            @Query("videoLevel") String videoLevel
    );

    /**
     * The gold amount is a String, so Retrofit sends the caller's text unchanged: passing "100"
     * gives gold=100, and no check on this side ensures it is numeric. The identity order here is
     * productId, vestId, channel, osType, version, udid. getIntegral and getMarketing put version
     * before osType. Because both are Strings, the compiler accepts a call with the two swapped
     * and the values go out under the wrong names. goldChangeMoney also sends gold as a String,
     * but with version before osType.
     */
    @GET("novel/getIntegralGold.do")
    Observable<ResultBean> getIntegralGold(@Query("productId") String productId,
                                           @Query("vestId") String vestId,
                                           @Query("channel") String channel,
                                           @Query("osType") String osType,
                                           @Query("version") String version,
                                           @Query("udid") String udid,
                                           @Query("gold") String gold
    );

    /**
     * Requests one page of the user's recharge records. The Java parameter pageId is sent under
     * the query name pageNum, because Retrofit uses the annotation value, not the parameter name.
     * Both values are primitive ints, so they are always present: page 1 with size 20 gives
     * pageNum=1&pageSize=20. No identity set is passed here, unlike .do endpoints such as
     * getIntegral. The result is the MemberHistoryBean itself rather than a ResultBean wrapper.
     */
    @GET("user/pay/pageUserRechargeRecord")
    Observable<MemberHistoryBean> pageUserRechargeRecord(@Query("pageNum") int pageId,
                                                                 @Query("pageSize") int pageSize);

    //用户登录
    @POST("app/user/login.do")
    Observable<UserInfoBean> userLogin(@Query("name") String name, @Query("uId") String uId,
                                       @Query("iconUrl") String iconUrl, @Query("gender") String gender,
                                       @Query("interfaceVersion") int interfaceVersion,
                                       @Query("productId") String productId,
                                       @Query("vestId") String vestId, @Query("channel") String channel,
                                       @Query("version") String version, @Query("osType") String osType,
                                       @Query("udid") String udid);



    //获取页面信息
    @GET("app/pageModel/getPage")
    Observable<ResultBean<RankBookBean>> getPageConfigList(@Query("pageCode") String pageCode,
                                                           @Query("positionId") Integer positionId);

    //获取页面信息
    @GET("app/pageModel/getPage")
    Observable<HotSearchBean> getPageConfigSearch(@Query("pageCode") String pageCode,
                                                           @Query("positionId") Integer positionId);

    //获取页面信息
    @GET("app/pageModel/getPage")
    Observable<BookStoresSecondBean> getPageConfigCity(@Query("pageCode") String pageCode,
                                                       @Query("positionId") Integer positionId);

    //获取页面信息
    @GET("app/pageModel/getPage")
    Observable<BookShelfBean> getPageConfigShelf(@Query("pageCode") String pageCode,
                                                           @Query("positionId") Integer positionId);

    //获取某位置资源
    @GET("app/pageModel/getRandomResourceById")
    Observable<ResultBean<List<PageBookInfoListBean>>> getRandomResourceById(
            @Query("resourceId") Integer resourceId,
            @Query("positionId") String positionId);

    //获取某位置资源
    @GET("app/pageModel/getResourceById")
    Observable<ResultBean<ReadListBean>> getResourceById(
            @Query("resourceId") Integer resourceId,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize);

    //获取性別
    @GET("app/pageModel/findTypeListAndLabel")
    Observable<ResultBean<List<ClassLabelBean>>> findTypeListAndLabel(@Query("channelSex") int channelSex);

    //获取阅读偏好箱子
    @GET("app/pageModel/findLabelTypeList")
    Observable<ResultBean<List<ClassLabelBean>>> findLabelTypeList(@Query("channelSex") int channelSex);

    //获取阅读偏好箱子子标签
    @GET("app/pageModel/findLabelList")
    Observable<ResultBean<List<ClassLabelBean>>> findLabelList(@Query("labelTypeId") String labelTypeId);

    //获取商品列表
    @GET("app/pageModel/getGoodsList")
    Observable<MarketingBean> getGoodsList(@Query("goodsVersion") Integer goodsVersion);

    //热门搜索推荐
    @GET("app/pageModel/searchKeys")
    Observable<ResultBean<List<String>>> searchKeys(@Query("key") String key,
                                               @Query("limitSize") int limitSize);


    /**
     * bookId is a boxed Long and bookNum a boxed Integer, so either may be null, in which case
     * Retrofit drops that key. getLabelBook, in contrast, takes bookId as a String and bookNum as
     * an int that is always sent. A call with bookId 1001 and bookNum 6 sends
     * bookId=1001&bookNum=6. With bookNum null it sends only bookId=1001. Both methods return
     * ResultBean<List<PageBookInfoListBean>>, so their results share one shape.
     */
    @GET("basedata/book/getRecommendBook")
    Observable<ResultBean<List<PageBookInfoListBean>>> getRecommendBook(@Query("bookId") Long bookId,
                                                                        @Query("bookNum") Integer bookNum);


    //获取当前用户的信息
    @GET("user/info/getUserInfoNew")
    Observable<ResultBean<UserInfoNewBean>> getNewUserInfo();

    //同步旧用数据登录
    @POST("user/loginSuc/synUserData")
    Observable<ResultBean> synUserData(@Query("tokenOld") String tokenOld);

    //获取当前用户的信息
    @GET("user/info/getUserInfo")
    Observable<ResultBean<UserInfoNewBean>> getUserInfo();

    //获取当前用户的书籍信息
    @GET("user/info/getUserStatistics")
    Observable<ResultBean<UserListenBean>> getUserStatistics();

    //提交用户意见
    @POST("user/feedback/insertFeedBack")
    Observable<ResultBean> insertFeedBack(@Body RequestBody taskRequestBodyList);

    //运营信息
    @POST("android/getOperationList.do")
    Observable<OperationBean> getOperationList(@Query("productId") String productId,
                                               @Query("vestId") String vestId, @Query("channel") String channel,
                                               @Query("version") String version, @Query("osType") String osType,
                                               @Query("udid") String udid);
    //获取妤您币
    @GET("user/getUserGold.do")
    Observable<ResultBean<UserGoldModel>> getUserGold(@Query("productId") String productId,
                                                      @Query("vestId") String vestId, @Query("channel") String channel,
                                                      @Query("osType") String osType, @Query("version") String version,
                                                      @Query("udid") String udid);

    //获取vip信息
    @GET("user/getUserVipStatus.do")
    Observable<ResultBean<UserVipStatusBean>> getUserVipStatus(@Query("productId") String productId,
                                                               @Query("vestId") String vestId, @Query("channel") String channel,
                                                               @Query("version") String version, @Query("osType") String osType,
                                                               @Query("udid") String udid);

    //获取刮刮乐配置信息
    @GET("turntable-api-old/gold/turntable/config.do")
    Observable<ResultBean<TurntableConfigModel>> turntableConfig(@Query("productId") String productId,
                                                                 @Query("vestId") String vestId, @Query("channel") String channel,
                                                                 @Query("osType") String osType, @Query("version") String version,
                                                                 @Query("udid") String udid, @Query("turntableId") String turntableId);

    //查询红包金币
    @GET("novel/getRedPaperGold.do")
    Observable<ResultBean<RedPaperGoldModel>> getRedPaperGold(@Query("productId") String productId,
                                                              @Query("vestId") String vestId, @Query("channel") String channel,
                                                              @Query("osType") String osType, @Query("version") String version,
                                                              @Query("udid") String udid,@Query("bookId") String bookId);



    //获取任务列表
    @GET("activity/task/list.do")
    Observable<ResultBean<TaskListModel>> loadTaskList(@Query("productId") String productId,
                                                       @Query("vestId") String vestId, @Query("channel") String channel,
                                                       @Query("osType") String osType, @Query("version") String version,
                                                       @Query("udid") String udid);

    /**
     * Posts to activity/v2/reward/receive.do with activityCode and type on top of the identity
     * set, ordered productId, vestId, channel, osType, version, udid. The raw ResultBean return
     * leaves the payload type unspecified, so callers get no typed reward data back.
     * boxRewardReceive and taskRewardReceive, by contrast, return ResultBean<TaskRewardBean>.
     * userAttendData and loadHeartbeatInfo share the activityCode query name and this identity
     * order. The POST carries no body, so all fields ride in the query string.
     */
    @POST("activity/v2/reward/receive.do")
    Observable<ResultBean> rewardReceive(@Query("productId") String productId,
                                                            @Query("vestId") String vestId, @Query("channel") String channel,
                                                            @Query("osType") String osType, @Query("version") String version,
                                                            @Query("udid") String udid,@Query("activityCode") String activityCode,@Query("type") String type);

    //获取签到数据和分页
    @GET("activity/v2/user/attend/data.do")
    Observable<ResultBean<UserAttendDataBean>> userAttendData(@Query("productId") String productId,
                                                              @Query("vestId") String vestId, @Query("channel") String channel,
                                                              @Query("osType") String osType, @Query("version") String version,
                                                              @Query("udid") String udid,@Query("activityCode") String activityCode);


    //获取心跳任务信息
    @GET("activity/v2/heartbeat/item/info.do")
    Observable<ResultBean<HeartbeatInfoModel>> loadHeartbeatInfo(@Query("productId") String productId,
                                                                  @Query("vestId") String vestId, @Query("channel") String channel,
                                                                  @Query("osType") String osType, @Query("version") String version,
                                                                  @Query("udid") String udid,@Query("activityCode") String activityCode);




    //签到
    @GET("turntable/activity/checkIn/state.do")
    Observable<ResultBean<CheckInStatusModel>> checkIn(@Query("content") String content,
                                                       @Query("osType") String osType, @Query("version") String version,
                                                       @Query("udid") String udid, @Query("productId") String productId,
                                                       @Query("channel") String channel,
                                                       @Query("vestId") String vestId,
                                                       @Query("activityCode") String activityCode);

    //任务心跳
    @POST("activity/v2/heartbeat.do")
    Observable<ResultBean<HeartbeatBean>> heartbeat(@Query("productId") String productId,
                                                                    @Query("vestId") String vestId, @Query("channel") String channel,
                                                                    @Query("osType") String osType, @Query("version") String version,
                                                                    @Query("udid") String udid, @Query("serverTime") long serverTime,
                                                                    @Query("type") String type, @Query("val") int val);

    //获取任务列表
    @GET("activity/task/list.do")
    Observable<ResultBean<TaskInfoModel>> loadTaskInfo(@Query("productId") String productId,
                                                       @Query("vestId") String vestId, @Query("channel") String channel,
                                                       @Query("osType") String osType, @Query("version") String version,
                                                       @Query("udid") String udid, @Query("activityCode") String activityCode);

    //同步时间
    @GET("novel/reader/dealUserReadTime.do")
    Observable<ResultBean<UserReadTimeModel>> dealUserReadTime(@Query("productId") String productId,
                                                               @Query("vestId") String vestId, @Query("channel") String channel,
                                                               @Query("osType") String osType, @Query("version") String version,
                                                               @Query("udid") String udid,
                                                               @Query("readTime") String readTime);


    //同步刮刮乐时间
    @POST("activity/read_time/sync.do")
    Observable<ResultBean<UserReadTimeModel>> syncReadTime(@Query("productId") String productId,
                                                           @Query("vestId") String vestId, @Query("channel") String channel,
                                                           @Query("osType") String osType, @Query("version") String version,
                                                           @Query("udid") String udid,
                                                           @Query("readTime") String readTime);


    //打开刮刮乐视频
    @POST("turntable/view/video/start.do")
    Observable<ResultBean> turntableVideoStart(@Query("version") String version,
                                               @Query("osType") String osis,
                                               @Query("channel") String channel,
                                               @Query("productId") String productId,
                                               @Query("vestId") String vestId,
                                               @Query("udid") String udid,
                                               @Query("turntableId") String turntableId,
                                               @Query("type") String type);

    //保存刮刮乐广告数和计数
    @POST("turntable/award/save.do")
    Observable<ResultBean> saveAward(@Query("version") String version,
                                     @Query("osType") String osis,
                                     @Query("channel") String channel,
                                     @Query("productId") String productId,
                                     @Query("vestId") String vestId,
                                     @Query("udid") String udid,
                                     @Query("sourceType") String sourceType,
                                     @Query("awardType") String awardType,
                                     @Query("debrisType") String debrisType,
                                     @Query("code") String turntableId);

    //兑换碎片
    @POST("turntable/v1/view/book/get/debris.do")
    Observable<ResultBean<BookGetDebrisModel>> bookGetDebris(@Query("version") String version,
                                                             @Query("osType") String osis,
                                                             @Query("channel") String channel,
                                                             @Query("productId") String productId,
                                                             @Query("vestId") String vestId,
                                                             @Query("udid") String udid,
                                                             @Query("turntableId") String turntableId,
                                                             @Query("bookId") String bookId,
                                                             @Query("chapterId") String chapterId,
                                                             @Query("volumeId") String volumeId);

    //查询第一个奖励
    @GET("turntable-api-old/v2/biz/first/award/get.do")
    Observable<ResultBean<FirstAwardGetModel>> firstAwardGet(@Query("productId") String productId,
                                                                              @Query("vestId") String vestId,
                                                                              @Query("channel") String channel,
                                                                              @Query("osType") String osType,
                                                                              @Query("version") String version,
                                                             @Query("udid") String udid,
                                                             @Query("turntableId") String turntableId,
                                                             @Query("bizCode") String bizCode);

    //领取第一个奖励
    @POST("turntable-api-old/v2/biz/first/award/receive.do")
    Observable<ResultBean> firstAwardReceive(@Query("productId") String productId,
                                                                              @Query("vestId") String vestId,
                                                                              @Query("channel") String channel,
                                                                              @Query("osType") String osType,
                                                                              @Query("version") String version,
                                                            @Query("udid") String udid,
                                                            @Query("turntableId") String turntableId,
                                                            @Query("bizCode") String bizCode);

    //领取宝箱奖励
    @POST("activity/box/reward/receive.do")
    Observable<ResultBean<TaskRewardBean>> boxRewardReceive(@Query("productId") String productId,
                                                                              @Query("vestId") String vestId,
                                                                              @Query("channel") String channel,
                                                                              @Query("osType") String osType,
                                                                              @Query("version") String version,
                                                            @Query("udid") String udid);

    //支付通用接口
    @POST("pay/createOrder.do")
    Observable<OrderBean> createOrder(@Query("productId") String productId,
                                                                             @Query("vestId") String vestId,
                                                                             @Query("channel") String channel,
                                                                             @Query("version") String version,
                                                                             @Query("osType") String osTyp,
                                                                             @Query("udid") String udid,
                                                                             @Query("goodsId") String goodsId,
                                                                             @Query("payType") int payType,
                                                                             @Query("uId") String uId);

    //支付通用接口
    @POST("novel/checkOrder.do")
    Observable<ResultBean> checkOrder(@Query("productId") String productId,
                                                    @Query("vestId") String vestId,
                                                    @Query("channel") String channel,
                                                    @Query("version") String version,
                                                    @Query("osType") String osType,
                                                    @Query("udid") String udid,
                                                    @Query("orderNo") String orderNo,
                                                    @Query("payType") int payType,
                                                    @Query("uId") String uId,
                                                                    @Query("accessToken") String accessToken,
                                                                     @Query("goodId") String goodId);

    //唤起支付
    @POST("user/pay/awakenPay")
    Observable<PayBean> awakenPay(@Query("callbackParams") String callbackParams,
                                  @Query("campaignOurId") String campaignOurId,
                                  @Query("clientIp") String clientIp,
                                  @Query("couponId") String couponId,
                                  @Query("desc") String desc,
                                  @Query("goodsId") String goodsId,
                                  @Query("lbid") String lbid,
                                  @Query("orderNo") String orderNo,
                                  @Query("ownerId") String ownerId,
                                  @Query("pageId") String pageId,
                                  @Query("params") String params,
                                  @Query("payStatus") String payStatus,
                                  @Query("payType") String payType,
                                  @Query("shopCode") String shopCode,
                                  @Query("tid") String tid,
                                  @Query("title") String title,
                                  @Query("tradeType") String tradeType,
                                  @Query("type") String type);

    //所有支付通用接口
    @GET("v2/pay/getUserPayStatus.do")
    Observable<PayStatusBean> getUserPayStatus(@Query("outTradeNo") String outTradeNo);


    //所有支付通用接口
    @GET("v2/pay/findAllGoods.do")
    Observable<ResultBean<List<GoodsBean>>> findAllGoods(@Query("goodsGroupId") String goodsGroupId);

    //用户阅读监听
    @POST("user/readLog/dealUserReadBookLog")
    Observable<ResultBean> dealUserReadBookLog(@Query("bookId") String bookId,
                                               @Query("chapterId") String chapterId,
                                               @Query("chapterIndex") Integer chapterIndex,
                                               @Query("chapterName") String chapterName,
                                               @Query("pageIndex") Integer pageIndex,
                                               @Query("paragraphId") String paragraphId,
                                               @Query("readTimeLength") Long readTimeLength,
                                               @Query("type") int type,
                                               @Query("volumeId") String volumeId,
                                               @Query("firstWare") boolean firstWare);

    //同步用户阅读数据
    @POST("user/readLog/syncUserReadBookLog")
    Observable<ResultBean> syncUserReadBookLog(@Query("logJson") String logJson);

    //刮刮乐入口
    @GET("turntable-api/config/global.do")
    Observable<ResultBean<List<EntranceListBean>>> getGlobalConfig(@Query("version") String version,
                                                                   @Query("osType") String osType,
                                                                   @Query("channel") String channel,
                                                                   @Query("productId") String productId,
                                                                   @Query("vestId") String vestId,
                                                                   @Query("udid") String udid,
                                                                   @Query("userId") String userId,
                                                                   @Query("code") String code);

    //增加刮刮乐次数
    @POST("turntable/v2/view/advert/add/times.do")
    Observable<ResultBean> addTimes(@Query("version") String version,
                                               @Query("osType") String osType,
                                               @Query("channel") String channel,
                                               @Query("productId") String productId,
                                               @Query("vestId") String vestId,
                                               @Query("udid") String udid,
                                               @Query("turntableId") String turntableId,
                                               @Query("type") String type);

    /**
     * Requests tasks from activity/task/listNew.do, a path distinct from the activity/task/list.do
     * used by loadTaskList and loadTaskInfo. It returns TaskListBean rather than TaskListModel or
     * TaskInfoModel. The extra query value is taskId, where loadTaskInfo sends activityCode.
     * Identity values follow productId, vestId, channel, osType, version, udid. A null taskId is
     * omitted from the URL by Retrofit rather than sent empty.
     */
    @GET("activity/task/listNew.do")
    Observable<ResultBean<TaskListBean>> taskListNew(@Query("productId") String productId,
                                               @Query("vestId") String vestId, @Query("channel") String channel,
                                               @Query("osType") String osType, @Query("version") String version,
                                               @Query("udid") String udid,@Query("taskId") String taskId);

    /**
     * Posts taskId, taskItemId and source with the identity set; taskId uses the same query name
     * as in taskListNew. All three are Strings, so a null one is dropped from the query rather
     * than sent as an empty value. For example, a null taskItemId yields a URL with taskId and
     * source only. The result type ResultBean<TaskRewardBean> is shared with boxRewardReceive,
     * which posts to activity/box/reward/receive.do with no task fields at all, so both replies
     * have the same shape.
     */
    @POST("activity/task/reward/receive.do")
    Observable<ResultBean<TaskRewardBean>> taskRewardReceive(@Query("productId") String productId,
                                                             @Query("vestId") String vestId, @Query("channel") String channel,
                                                             @Query("osType") String osType, @Query("version") String version,
                                                             @Query("udid") String udid,@Query("taskId") String taskId,
                                                             @Query("taskItemId") String taskItemId
            ,@Query("source") String source);


    //查询金币和提现金额
    @POST("withdrawal/getUserAccount.do")
    Observable<ResultBean<UserGoldModel>> getUserAccount(@Query("productId") String productId,
                                                         @Query("vestId") String vestId, @Query("channel") String channel,
                                                         @Query("version") String version, @Query("osType") String osType,
                                                         @Query("udid") String udid);

    //金币兑换金钱

    @POST("withdrawal/goldChangeMoney.do")
    Observable<ResultBean> goldChangeMoney(@Query("productId") String productId,
                                                         @Query("vestId") String vestId, @Query("channel") String channel,
                                                         @Query("version") String version, @Query("osType") String osType,
                                                         @Query("udid") String udid,
                                                         @Query("gold") String gold);

    //提现
    @POST("withdrawal/dealWithdrawal.do")
    Observable<ResultBean> dealWithdrawal(@Query("productId") String productId,
                                                         @Query("vestId") String vestId, @Query("channel") String channel,
                                                         @Query("version") String version, @Query("osType") String osType,
                                                         @Query("udid") String udid,
                                                         @Query("optionId") String optionId,
                                                         @Query("chain") String chain,
                                                         @Query("money") double money);


    //查询提现配置
    @POST("withdrawal/getWithdrawalList.do")
    Observable<WithdrawalListBean> getWithdrawalList(@Query("productId") String productId,
                                                     @Query("vestId") String vestId,
                                                     @Query("channel") String channel,
                                                     @Query("version") String version,
                                                     @Query("osType") String osType,
                                                     @Query("udid") String udid);

    //提现列表
    @GET("withdrawal/pagelWithdrawal.do")
    Observable<ResultBean<PageWithdrawalBean>> pagelWithdrawal(@Query("productId") String productId,
                                                               @Query("vestId") String vestId,
                                                               @Query("channel") String channel,
                                                               @Query("version") String version,
                                                               @Query("osType") String osType,
                                                               @Query("udid") String udid,
                                                               @Query("page") String page,
                                                               @Query("pageSize") String pageSize);


    //微信绑定
    @POST("account/wechat/bind.do")
    Observable<ResultBean<LoginBean>> wechatBind(@Query("productId") String productId,
                                           @Query("vestId") String vestId, @Query("channel") String channel,
                                           @Query("version") String version, @Query("osType") String osType,
                                           @Query("udid") String udid,@Query("openId") String openId,
                                           @Query("unionId") String unionId,
                                           @Query("country") String country,@Query("province") String province,
                                           @Query("city") String city,
                                           @Query("name") String name,
                                           @Query("avatar") String avatar,
                                           @Query("gender") String gender);



}
