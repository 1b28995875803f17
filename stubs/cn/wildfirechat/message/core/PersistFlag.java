// Stand-in for the WildFireChat IM client SDK (not served by any registry): how a message content
// is kept, as named by the app's @ContentTag annotations.
package cn.wildfirechat.message.core;

public enum PersistFlag {
    No_Persist,
    Persist,
    Persist_And_Count,
    Transparent
}
