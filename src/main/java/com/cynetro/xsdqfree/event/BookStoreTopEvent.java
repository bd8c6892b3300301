package com.cynetro.xsdqfree.event;

/**
 * @Describe 书城滑动到顶部事件
 */
public class BookStoreTopEvent {
}
