package com.cynetro.xsdqfree.event;

/**
 * @Describe 书架界面刷新
 */
public class BookcaseRefreshEvent {
}
