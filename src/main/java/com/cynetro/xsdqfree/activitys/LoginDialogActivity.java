/*
 * Signs the user in through a third-party account, then registers that account with the app's
 * server. A tap on ll_weixin or ll_qq calls login, which asks mShareAPI for the platform's
 * profile. umAuthListener saves the picture and name, then hands the profile to userLogin.
 * userLogin sends it with device and build data; on success, setUserLogin stores the id, token and
 * profile, posts a UserLogin event and closes the dialog.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.common.theone.utils.ConfigUtils;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.event.UserLogin;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.https.UserInfoBean;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.talnodex.common.util.SystemUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginDialogActivity extends Activity {

    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because ButterKnife.bind looks up rl_close,
        // ll_qq and ll_weixin and throws if any of them is missing.
        setContentView(R.layout.activity_login_dialog);
        initView();
    }



    private void initView() {
        ButterKnife.bind(this);

        mShareAPI = UMShareAPI.get(this);

    }


    /**
     * 登录弹窗各个点击事件的处理
     *
     * @param view 被点击的控件
     */
    public void OnClick(View view) {
        // Any id besides these three is ignored; rl_close closes the dialog without storing
        // anything.
        switch (view.getId()) {

            case R.id.rl_close:
                finish();
                break;
            case R.id.ll_weixin:
                login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_qq:
                login(SHARE_MEDIA.QQ);
                break;

        }
    }


    /**
     * One listener serves both platforms; cancel and error only show a toast and keep the dialog
     * open for another try.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            Log.e("data", "開始授权");
            Log.e("data", platform.toString());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("data", data.keySet().toString());
            // A key absent from the map gives null, which is stored and sent on unchanged.
            String uId = data.get("uid");
            String sex = data.get("gender");
            String head_image = data.get("iconurl");
            String name = data.get("name");
            PreferencesUtils.setUserPic(head_image);
            PreferencesUtils.setUserName(name);
            Log.d("uid", (String) data.get("uid") + "----" + (String) data.get("unionid"));
            // Both platforms take the same path; any other platform stops here, with only the name
            // and picture saved.
            switch (platform) {
                case WEIXIN:
                    userLogin(name, uId, head_image, sex);
                    break;
                case QQ:
                    userLogin(name, uId, head_image, sex);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast("登录失败，请重试！");
            Log.e("data", t.toString() + "");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast("取消登录");
            Log.e("data", "关闭授权");
        }
    };



    private void login(SHARE_MEDIA share_media) {
        mShareAPI.getPlatformInfo(LoginDialogActivity.this, share_media, umAuthListener);
    }

    private void userLogin(String userName, String uId, String headPicUrl, String sex) {
        // The request runs on Schedulers.io() and onNext is delivered on the main thread, where
        // setUserLogin may safely finish the activity.
        HttpDataManager.getInstance()
                .userLogin(userName, uId, headPicUrl, sex, ConstantsAttr.ProductId, ConfigUtils.getVestId(), PhoneUtil.getMetaValue(App.context(), "UMENG_CHANNEL"), SystemUtil.getAppVersion(), ConstantsAttr.phoneType, IMEIBean.getInstance().getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        setUserLogin(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to SimpleSubscriber; nothing more is stored and the
                        // dialog stays open.
                        super.onError(e);
                    }
                });
    }


    private void setUserLogin(UserInfoBean userInfoBean) {
        // getData() is read three times here and must not be null.
        PreferencesUtils.setUserId(userInfoBean.getData().getuId());
        PreferencesUtils.setAccessToken(userInfoBean.getData().getAccessToken());
        PreferencesUtils.setUserInfo(StringUtil.toJSon(userInfoBean.getData()));
        // Subscribers receive the profile through this event, and the dialog closes right after.
        EventBus.getDefault().post(new UserLogin(true, userInfoBean.getData()));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to mShareAPI; the authorization started in login relies on
        // this to report back to umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
