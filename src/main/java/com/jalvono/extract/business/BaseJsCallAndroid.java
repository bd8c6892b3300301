package com.jalvono.extract.business;

import android.app.Activity;

/**
 *父类JsCall返回值
 */

public class BaseJsCallAndroid extends Activity  {

}
