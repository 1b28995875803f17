package com.zj.mobile.message.widget;

/**
 * Marks the "@name " run of a mention in the input text. The span carries whom the mention names
 * (the member's phone, empty for "@所有人") so the sender can turn the marked runs into the at
 * extras of the message.
 */
public class AtSpan {
    private final String name;
    private final String phone;
    private final boolean all;

    public AtSpan(String name, String phone, boolean all) {
        this.name = name;
        this.phone = phone;
        this.all = all;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAll() {
        return all;
    }
}
