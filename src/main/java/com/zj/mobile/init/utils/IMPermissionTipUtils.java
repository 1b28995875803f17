/*
 * A lazily created singleton whose chainable setters overwrite the static per-permission tip texts
 * held in PermissionTipUtil. Every setter ignores null or empty input, leaving the previous text
 * in place, and returns this so calls can be chained. Because the targets are static fields, each
 * change is process-wide, not tied to this instance.
 */
package com.zj.mobile.init.utils;

import android.text.TextUtils;

import com.zj.mobile.util.PermissionTipUtil;

public class IMPermissionTipUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static IMPermissionTipUtils instance;

    public static IMPermissionTipUtils getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from creating two instances.
        if (instance == null) {
            synchronized (IMPermissionTipUtils.class) {
                if (instance == null) {
                    instance = new IMPermissionTipUtils();
                }
            }
        }
        return instance;
    }

    public IMPermissionTipUtils setPermissionTipCamera(String tipCamera) {
        // Example: setPermissionTipCamera("") returns this and leaves tipCamera unchanged, so an
        // empty value cannot clear a tip.
        if (TextUtils.isEmpty(tipCamera)) {
            return this;
        }
        PermissionTipUtil.tipCamera = tipCamera;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipAddressBook(String tipAddressBook) {
        if (TextUtils.isEmpty(tipAddressBook)) {
            return this;
        }
        PermissionTipUtil.tipAddressBook = tipAddressBook;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipPhone(String tipPhone) {
        if (TextUtils.isEmpty(tipPhone)) {
            return this;
        }
        PermissionTipUtil.tipPhone = tipPhone;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipNote(String tipNote) {
        if (TextUtils.isEmpty(tipNote)) {
            return this;
        }
        PermissionTipUtil.tipNote = tipNote;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipWrite(String tipWrite) {
        if (TextUtils.isEmpty(tipWrite)) {
            return this;
        }
        PermissionTipUtil.tipWrite = tipWrite;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipDevice(String tipDevice) {
        if (TextUtils.isEmpty(tipDevice)) {
            return this;
        }
        PermissionTipUtil.tipDevice = tipDevice;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipMicrophone(String tipMicrophone) {
        if (TextUtils.isEmpty(tipMicrophone)) {
            return this;
        }
        PermissionTipUtil.tipMicrophone = tipMicrophone;
        return this;
    }

    public IMPermissionTipUtils setPermissionTipNfc(String tipNfc) {
        if (TextUtils.isEmpty(tipNfc)) {
            return this;
        }
        PermissionTipUtil.tipNfc = tipNfc;
        return this;
    }

    public IMPermissionTipUtils setPermissionLocation(String tipLocation) {
        if (TextUtils.isEmpty(tipLocation)) {
            return this;
        }
        PermissionTipUtil.tipLocation = tipLocation;
        return this;
    }
}
