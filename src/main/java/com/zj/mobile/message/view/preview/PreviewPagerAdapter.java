/*
 * Supplies one preview page per message, picking a video or image fragment from the message's
 * merge type. Only the video page whose message has the same local UUID as the message that was
 * opened gets autoplay. Each fragment created is also kept by position so callers can reach the
 * live pages through getFragments.
 */
package com.zj.mobile.message.view.preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    private List<MessageDetail> messageDetails;
    private Map<Integer, Fragment> fragments;
    private MessageDetail currentDetail;


    public PreviewPagerAdapter(FragmentManager fm, List<MessageDetail> messageDetails, MessageDetail currentDetail) {
        super(fm);
        this.messageDetails = messageDetails;
        this.currentDetail = currentDetail;
        this.fragments = new HashMap<>();
    }

    /**
     * Called by the pager only when no fragment exists yet for the position, so a recreated page
     * replaces the earlier entry in the fragments map.
     */
    @Override
    public Fragment getItem(int position) {
        MessageDetail messageDetail = messageDetails.get(position);
        // Three merge types open the video preview, and every other type falls back to the image
        // preview.
        if ("video".equals(messageDetail.getMergeType()) || "template/lzjm/vmedia".equals(messageDetail.getMergeType())
        || "template/push/burnv".equals(messageDetail.getMergeType())){
            // The full list goes to each page, and the page picks its own message by position.
            MessageChatVideoPreviewFragment fragment = MessageChatVideoPreviewFragment.newInstance(messageDetails, position,
                    messageDetail.getLocalUUID().equals(currentDetail.getLocalUUID()));
            fragments.put(position, fragment);
            return fragment;
        }else {
            MessageChatImagePreviewFragment fragment = MessageChatImagePreviewFragment.newInstance(messageDetails, position);
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return messageDetails.size();
    }

    public Map<Integer, Fragment> getFragments() {
        return fragments;
    }
}
