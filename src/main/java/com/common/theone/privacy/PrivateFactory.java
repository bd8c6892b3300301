/*
 * Builds a PrivateParams through chained setters and decides whether the consent dialog is needed.
 * Each getInstance call starts with fresh params, so all settings must be chained on the same
 * instance before showDialog.
 */
package com.common.theone.privacy;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.common.theone.utils.data.PreferencesUtils;

public class PrivateFactory {

    private PrivateParams privateParams;

    public  PrivateFactory(){
        privateParams=new PrivateParams();
    }
    public static PrivateFactory getInstance() {
        return new PrivateFactory();
    }

    public PrivateFactory setAgreeUrl(String agreeUrl) {
        privateParams.setAgreeUrl(agreeUrl);
        return this;
    }

    public PrivateFactory setAppColorRes(int appColorRes) {
        privateParams.setAppColorRes(appColorRes);
        return this;
    }

    public PrivateFactory setIndexTxt(String indexTxt) {
        privateParams.setIndexTxt(indexTxt);
        return this;
    }

    public PrivateFactory setPrivateUrl(String privateUrl) {
        privateParams.setPrivateUrl(privateUrl);
        return this;
    }

    public PrivateFactory setSecondConfirm(boolean secondConfirm) {
        privateParams.setSecondConfirm(secondConfirm);
        return this;
    }

    public void showDialog(FragmentManager fragmentManager, ComPrivateDialog.OnClickListener onClickListener){
        // A non-empty stored "hidePrivateDialog" value means consent was given earlier in
        // ComPrivateDialog; then onSubmit is called at once and no dialog is shown.
        String notShow = PreferencesUtils.getString("hidePrivateDialog");
       if (TextUtils.isEmpty(notShow)){
           ComPrivateDialog mComPrivateDialog= ComPrivateDialog.newInstance(privateParams);
           mComPrivateDialog.setOnClickListener(onClickListener);
           // ComPrivateDialog.show may return without showing when the manager is destroyed or has
           // saved its state, and then no callback fires.
           mComPrivateDialog.show(fragmentManager,"privateDialog");
       }else{
           if(onClickListener!=null){
               onClickListener.onSubmit();
           }
       }
    }



}
