/*
 * Binds each contact search result to a row with an avatar, name, position and an action button,
 * and sends taps to an OnUserActionListener. The label and callback of the action button depend on
 * whether the contact's mobile matches the user's own phone and on the contact's relationship
 * code. A badge is shown for two religion codes. Avatar, name and position taps all report a
 * detail click.
 */
package com.zj.mobile.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.utils.GlideUtils;

import java.util.List;

/**
 * 搜索好友列表适配器.
 */
public class ExternalUserSearchFriendListAdapter extends BaseQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder> {
    /**
     * May stay null; every click handler checks it first, so taps do nothing until setListener is
     * called.
     */
    OnUserActionListener listener;

    public ExternalUserSearchFriendListAdapter(List<ContactPersonInfo.DataBean> data) {
        super(R.layout.view_item_search_friend_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactPersonInfo.DataBean item) {
        bindView(helper, item);
    }

    public void setListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    protected void bindView(BaseViewHolder helper, ContactPersonInfo.DataBean item) {
        ImageView headView = helper.itemView.findViewById(R.id.iv_ava);

        // A drawable built from the staff name, used as the error fallback if the avatar URL fails
        // to load.
        Drawable circleName = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, item.getStaffName(), headView);
        // subAvatar wins when it is non-empty; otherwise staffImage is used, even if that is
        // empty.
        String url = !TextUtils.isEmpty(item.getSubAvatar()) ? item.getSubAvatar() : item.getStaffImage();
        GlideUtils.setImageViewByUrl(headView.getContext(), url)
                .error(circleName)
                .transform(new AvaRectTransformer()).into(headView);

        helper.setText(R.id.tv_name, item.getStaffName());
        helper.setText(R.id.tv_position, item.getPositionName());
        // One handler is shared by the avatar, name and position views, so all three report
        // onDetailClick with this item.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(item);
                }
            }
        };
        helper.setOnClickListener(R.id.iv_ava, onClickListener);
        helper.setOnClickListener(R.id.tv_name, onClickListener);
        helper.setOnClickListener(R.id.tv_position, onClickListener);

        // Rows are recycled, so the button is made visible first and only the final else branch
        // hides it again.
        helper.getView(R.id.tv_action).setVisibility(View.VISIBLE);
        boolean sendMsg;
        sendMsg = false;
        // The own-phone match comes first, so the user's own entry reads "发消息" whatever its
        // relationship. Otherwise relationship "1" or "3" means send message, "2" means apply, and
        // any other value, including null, hides the button. For example, a different phone with
        // relationship "2" shows "申请", and a tap calls onApplyClick.
        if (TextUtils.equals(InjectionWrapper.getTempInjection().myPhone(), item.getPreferredMobile())) {
            helper.getView(R.id.tv_action).setVisibility(View.VISIBLE);
            sendMsg = true;
            helper.setText(R.id.tv_action, "发消息");
        } else if ("1".equals(item.getFriendRelationShip()) || "3".equals(item.getFriendRelationShip())) {
            helper.setText(R.id.tv_action, "发消息");
            sendMsg = true;
        } else if ("2".equals(item.getFriendRelationShip())) {
            helper.setText(R.id.tv_action, "申请");
        } else {
            helper.getView(R.id.tv_action).setVisibility(View.GONE);
        }

        // Religion "5" or "10" shows iv_party; any other value hides it, which resets recycled
        // rows.
        if (TextUtils.equals("5", item.getReligion()) || TextUtils.equals("10", item.getReligion())) {
            helper.getView(R.id.iv_party).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_party).setVisibility(View.GONE);
        }
        // Copied into a final local so the click lambda sees the decision made for this bind.
        final boolean isSendMsg = sendMsg;
        helper.setOnClickListener(R.id.tv_action, v -> {
            if (listener != null) {
                if(isSendMsg) {
                    listener.onSendMessageClick(item);
                } else {
                    listener.onApplyClick(item);
                }
            }
        });
    }

    public interface OnUserActionListener {

        /**
         * 点击申请
         */
        void onApplyClick(ContactPersonInfo.DataBean user);

        /**
         * 点击发消息
         */
        void onSendMessageClick(ContactPersonInfo.DataBean user);

        /**
         * 点击详情
         */
        void onDetailClick(ContactPersonInfo.DataBean user);
    }
}
