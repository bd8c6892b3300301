/*
 * Holds a template type and a value; getString divides value by 60 with integer division, so 150
 * yields 阅读2分钟领积分.
 */
package com.jalvono.extract.entity;

public class TemplateVoBean {
    
    public String templateType;
    public int value;
    
    public String getString() {
        StringBuilder sb = new StringBuilder("阅读");
        sb.append(value / 60)
                .append("分钟")
                .append("领积分");
        return sb.toString();
    }
}
