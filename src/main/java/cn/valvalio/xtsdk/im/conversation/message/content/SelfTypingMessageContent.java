/*
 * Subclasses TypingMessageContent without adding or overriding anything, so it behaves exactly as
 * that class.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import cn.wildfirechat.message.TypingMessageContent;

public class SelfTypingMessageContent extends TypingMessageContent {
}
