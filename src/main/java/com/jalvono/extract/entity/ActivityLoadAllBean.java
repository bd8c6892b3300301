package com.jalvono.extract.entity;

/**
 * Typed data of an activity reply; its receivers read no field of it yet.
 */
public class ActivityLoadAllBean {
}
