package com.jalvono.extract.business;

/***
 *定义可能回调
 */

public interface BaseCallBack {

}
