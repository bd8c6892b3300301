/*
 * Splits long messages into consecutive logcat entries at error or info level.
 */
package com.jalvono.extract.entity;

import android.util.Log;

public class LogUtils {
  public static void e(String tag, String msg) { //信息太长,分段打印
    //每段最大字符数，扣除tag长度
    int max_str_length = 2001 - tag.length();
    // With a tag of length 3 each piece is 1998 chars, so a 4000-char msg logs 1998, 1998, then 4;
    // a null msg or tag throws.
    while (msg.length() > max_str_length) {
      Log.e(tag,msg.substring(0, max_str_length));
      msg = msg.substring(max_str_length);
    }
    //剩余部分  
    Log.e(tag,msg);
  }
  public static void i(String tag, String msg) { //信息太长,分段打印
    //每段最大字符数，扣除tag长度
    int max_str_length = 2001 - tag.length();
    while (msg.length() > max_str_length) {
      Log.i(tag,msg.substring(0, max_str_length));
      msg = msg.substring(max_str_length);
    }
    //剩余部分  
    Log.i(tag,msg);
  }

}
