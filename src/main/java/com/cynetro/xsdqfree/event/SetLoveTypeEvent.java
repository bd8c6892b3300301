/*
 * Immutable event; gender stays a String, so receivers compare it with "0" as text.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 设置阅读偏好的消息，gender "0" 为女生
 */
public class SetLoveTypeEvent {

    private String gender;

    public SetLoveTypeEvent(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }
}
