package cn.valvalio.xtsdk.im;

/**
 * Time limits of the chat: how long after sending a message may be recalled, and how long after a
 * recall its text may be edited again.
 */
public class ChatConfig {
    public static int recallLimitSeconds = 120;
    public static int reeditLimitSeconds = 300;
}
