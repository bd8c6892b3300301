// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT ad SDK entry point. The placeholder ads need nothing set up. */
public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
