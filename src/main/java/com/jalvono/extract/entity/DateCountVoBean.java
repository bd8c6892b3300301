/*
 * Public-field holder pairing a date string with an int total and a template type.
 */
package com.jalvono.extract.entity;

public class DateCountVoBean {

    public String date;
    public int total;
    public String templateType;
}
