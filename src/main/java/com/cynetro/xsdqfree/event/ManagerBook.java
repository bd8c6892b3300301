/*
 * Immutable event object; BookShelfManagerActivity always posts it with true after removing books.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 书架管理完成的消息，manager 为 true 时书架重新加载
 */
public class ManagerBook {

    private boolean manager;

    public ManagerBook(boolean manager) {
        this.manager = manager;
    }

    public boolean isManager() {
        return manager;
    }
}
