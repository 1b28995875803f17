package com.ixsalio.quicknotify.other;

import java.util.TreeMap;

/**
 * TreeMap whose puts returns the map itself, so a log entry can be built in one expression.
 */
public class ChainTreeMap<K, V> extends TreeMap<K, V> {

    public ChainTreeMap<K, V> puts(K key, V value) {
        put(key, value);
        return this;
    }
}
