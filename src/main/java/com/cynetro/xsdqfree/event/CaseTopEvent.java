package com.cynetro.xsdqfree.event;

/**
 * @Describe 书架向上滑动事件
 */
public class CaseTopEvent {
}
