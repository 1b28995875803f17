/*
 * Holds one process-wide list of pending message targets, each a string map keyed by "groupId" or
 * "mobile". getInstance creates the single instance lazily under a class lock, but the list itself
 * is not synchronized, and getItems hands out the live list.
 */
package com.zj.mobile.message.other;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PendingMessageManager {
    private static PendingMessageManager instance;

    public static PendingMessageManager getInstance() {
        synchronized (PendingMessageManager.class) {
            if (instance == null) {
                instance = new PendingMessageManager();
            }
        }
        return instance;
    }

    private List<Map<String, String>> items = new ArrayList<>();

    public List<Map<String, String>> getItems() {
        return items;
    }

    public void addItem(Map<String, String> item) {
        items.add(item);
    }

    /**
     * If the given map has a "groupId" key, every entry with an equal groupId is dropped;
     * otherwise every entry with an equal "mobile" is dropped. TextUtils.equals treats two nulls
     * as equal, so a null value removes the entries that lack that key. Iterator.remove avoids
     * ConcurrentModificationException.
     */
    public void removeItem(Map<String, String> item) {
        Iterator<Map<String, String>> iterator = items.iterator();
        while (iterator.hasNext()) {
            Map<String, String> currentItem = iterator.next();
            if (item.containsKey("groupId")) {
                if (TextUtils.equals(item.get("groupId"), currentItem.get("groupId"))) {
                    iterator.remove();
                }
            } else {
                if (TextUtils.equals(item.get("mobile"), currentItem.get("mobile"))) {
                    iterator.remove();
                }
            }
        }
    }

    public void clearItems() {
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
    }

}
