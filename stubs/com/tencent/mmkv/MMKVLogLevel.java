// Stands in for MMKV's MMKVLogLevel (MMKV's native part cannot load on this JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelInfo, LevelNone
}
