/*
 * Defines the base for chat message row holders: each subclass renders one message through
 * bindDetail, using the message before it, its position and a set of display flags. Rows report
 * selection changes and ask whether a message may be selected through DetailActionCallback.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.database.entity.MessageDetail;

public abstract class AbsMessageDetailViewHolder extends BaseViewHolder {

    public AbsMessageDetailViewHolder(View view) {
        super(view);
    }

    public abstract void bindDetail(MessageDetail messageDetail, MessageDetail prevMessageDetail, int position, boolean needAdjust,
                                    boolean needShowUserName, String myTenantId, DetailActionCallback callback,
                                    boolean invented, boolean mostRecentRead, boolean isConfirm, boolean isStarredConversation);

    public interface DetailActionCallback {

        /**
         * Receives the detail whose selected state changed, together with that new state.
         */
        void onDetailChanged(MessageDetail detail, boolean isSelected);

        /**
         * Lets the host decide, per detail, whether the row may offer selection at all.
         */
        boolean isDetailSelectable(MessageDetail detail);

    }
}
