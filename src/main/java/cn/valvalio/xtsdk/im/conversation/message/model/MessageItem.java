package cn.valvalio.xtsdk.im.conversation.message.model;

import cn.wildfirechat.message.Message;

/**
 * Wraps a Message with per-row display flags; count starts at 0.
 */
public class MessageItem {
    public Message message;
    public String title;
    public String subtitle;
    public boolean checked; // should this message be shown grey background and a check indicator at right corner
    public boolean highlighted;
    public boolean pinned;
    public boolean expanded;
    public int count;
    // Upload and download state of a media message: progress runs from 0 to 100, downloadState
    // holds the download's state name ("download_pause" while paused).
    public boolean isSend;
    public boolean downloading;
    public String downloadState;
    public int progress;

    public MessageItem(Message message) {
        this.message = message;
    }
}
