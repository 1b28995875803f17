package com.cmcc.miguhelpersdk.listener;

import com.cmcc.miguhelpersdk.model.MediaPlayBean;

import org.json.JSONObject;

/**
 * What the assistant hands to the host after understanding the user: a search, a media to play,
 * a shortcut event of a skill, or an error.
 */
public interface SemanticListener {
    void onSearch(String keyword);

    void onMediaPlay(MediaPlayBean bean);

    void onSendShotcutEvent(String label, JSONObject data);

    void onError(String errorCode, String errorMsg);
}
