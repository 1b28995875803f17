/*
 * Shows an SMS invitation dialog holding a phone number and message text. Both must be set through
 * the setters before convertView binds them. The invite button dismisses with true and the tapped
 * view, while the close icon uses the plain dismiss call.
 */
package com.zj.mobile.bingo.view;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

public class InviteUserBySmsDialog extends BaseDialog {
    private String invitePhoneText;

    private String inviteContent;

    public void setInvitePhoneText(String invitePhoneText) {
        this.invitePhoneText = invitePhoneText;
    }

    public void setInviteContent(String inviteContent) {
        this.inviteContent = inviteContent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_moa_invite_user_by_sms;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        // The setters must run before this point, since convertView only copies the values once.
        viewHolder.setText(R.id.tv_phone, invitePhoneText);
        viewHolder.setText(R.id.tv_content, inviteContent);
        viewHolder.findView(R.id.tv_invite).setOnClickListener(v -> {
            dialogDismiss(true, v);
        });
        viewHolder.findView(R.id.iv_close).setOnClickListener(v -> {
            dialogDismiss();
        });
    }
}
