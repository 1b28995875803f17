package com.evledex.asrsdk.bean;

/**
 * A sub-department in the contact picker.
 */
public class ContactDeptEntity {
    public String deptId;
    public String deptName;
}
