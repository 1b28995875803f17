/*
 * Callback that EventBus2.sendMessage calls with each message's content and its integer tag.
 */
package cn.valvalio.xtsdk.core.message;

public interface MessageListener {
    void registerMessage(Object content, int tag);
}
