/*
 * Gives page JavaScript the showAdVideo call and passes its type and ad id unchanged to the
 * AdCallBack given at construction; with a null callback the call is dropped.
 */
package com.jalvono.extract.business.advertis;

import android.webkit.JavascriptInterface;

import com.jalvono.extract.business.BaseJsCallAndroid;

public class AdInterface extends BaseJsCallAndroid {

    private AdCallBack callBack ;

    public AdInterface(AdCallBack callBack) {
       this.callBack=callBack;
    }

    @JavascriptInterface
    public void showAdVideo(int type, String adId){
        if(null!=callBack){
            callBack.adCallBack(type,adId);
        }
    }
}
