/*
 * Base row type for contact lists. type selects one of four ITEM_ constants and defaults to
 * ITEM_SECTION, so a plain instance is a section row labelled by sectionName.
 */
package com.evledex.asrsdk.bean;

import java.io.Serializable;

/**
 * @Description ContactItemEntity
 */

public class ContactItemEntity implements Serializable {

    public static final int ITEM_USER = 0;
    public static final int ITEM_DEPARTMENT = 1;
    public static final int ITEM_COMPANY = 2;
    public static final int ITEM_SECTION = 3;
    private String sectionName;
    /**
     * Protected so subclasses can reassign it, as ContactUserEntity's no-argument constructor
     * does.
     */
    protected int type = ITEM_SECTION;

    public String getSectionName() {
        return sectionName;
    }

    public int getType() {
        return type;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
