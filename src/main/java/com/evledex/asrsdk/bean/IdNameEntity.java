package com.evledex.asrsdk.bean;

/**
 * One department in the contact breadcrumb trail.
 */
public class IdNameEntity {
    public String deptId;
    public String name;
}
