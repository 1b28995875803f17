/*
 * Callbacks for contact lookups, all empty by default, so a caller overrides only the one for the
 * reply it expects: a selection, a contact list or a single contact.
 */
package com.ixsalio.quicknotify.api;

import com.ixsalio.quicknotify.bean.NotifyExtraBean;

import java.util.List;
import java.util.Map;

public class ContactsCallback {
    public void onSelectContact(List<Map<String, String>> list) { }

    public void onGetContacts(List<NotifyExtraBean> list) { }

    public void onGetContact(NotifyExtraBean contactBean) { }
}
