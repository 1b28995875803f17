/*
 * Binds friend-request rows: avatar, name, verify message, an optional label badge, and either an
 * accept control or an added marker depending on status. Clicks on the avatar, name or message
 * open details, and the swipe menu's delete view deletes the request. The accept control also
 * reports whether the requester counts as an external registered user. All actions go to one
 * FriendRequestListener, which each click handler reads at click time, so the listener may be set
 * after binding.
 */
package com.zj.mobile.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

/**
 * 好友请求适配器
 *
 */
public class OtherFriendRequestAdapter extends BaseQuickAdapter<FriendRequestListBean.Result.RowsDTO, BaseViewHolder> {

    public OtherFriendRequestAdapter(@Nullable List<FriendRequestListBean.Result.RowsDTO> data) {
        super(R.layout.moa_view_item_friend_request_item, data);
    }

    /**
     * While null, all row clicks are ignored.
     */
    FriendRequestListener listener;

    public void setListener(FriendRequestListener listener) {
        this.listener = listener;
    }

    public interface FriendRequestListener {
        void onDetailClick(FriendRequestListBean.Result.RowsDTO dto);

        void onDeleteClick(String applyId);

        void onAcceptClick(String applyId, boolean isExternalRegisterUser);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendRequestListBean.Result.RowsDTO item) {
        bindRequest(helper, item);
    }

    /**
     * If the avatar URL fails to load, a circular drawable built from the staff name is shown
     * instead; AvaRectTransformer is applied either way.
     */
    protected void bindRequest(BaseViewHolder helper, FriendRequestListBean.Result.RowsDTO requestsDTO) {
        ImageView mIvHead = helper.itemView.findViewById(R.id.iv_ava);
        Drawable defaultImage = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, requestsDTO.staffName, mIvHead);
        ((RequestBuilder) ((RequestBuilder) GlideUtils.setImageViewByUrl(mIvHead.getContext(), requestsDTO.staffImage)
                .error(defaultImage))
                .transform(new AvaRectTransformer())).into(mIvHead);

        helper.setText(R.id.tv_name, requestsDTO.staffName);
        helper.setText(R.id.tv_verify_msg, requestsDTO.verifyMsg);
        ((SwipeMenuLayout) helper.getView(R.id.swipe_layout_wrapper)).quickClose();
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(requestsDTO);
                }
            }
        };
        //联系点击事件（查看）
        helper.setOnClickListener(R.id.iv_ava, itemClickListener);
        helper.setOnClickListener(R.id.tv_name, itemClickListener);
        helper.setOnClickListener(R.id.tv_verify_msg, itemClickListener);
        // 删除按钮
        helper.setOnClickListener(R.id.v_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(requestsDTO.applyId);
                }
            }
        });


        // The label badge is shown only when the label is non-empty, and it is hidden otherwise so
        // recycled rows do not keep an old label.
        if (ToolsUtils.notIsEmpty(requestsDTO.label)) {
            helper.getView(R.id.tv_external_register_user).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_external_register_user)).setText(requestsDTO.label);
        } else {
            helper.getView(R.id.tv_external_register_user).setVisibility(View.GONE);
        }
        // Status "2" hides v_detail and shows v_added. Any other status, including null, shows
        // v_detail wired to onAcceptClick.
        if (TextUtils.equals("2", requestsDTO.status)) {
            helper.setVisible(R.id.v_detail, false);
            helper.setVisible(R.id.v_added, true);
        } else {
            helper.setVisible(R.id.v_detail, true);
            helper.setVisible(R.id.v_added, false);
            // 接受按钮
            helper.setOnClickListener(R.id.v_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The flag is true only when all three checks pass; for example, a
                        // requester whose label is empty gives false.
                        listener.onAcceptClick(requestsDTO.applyId, ToolsUtils.isExternalRegisterUser(requestsDTO.isRegister)
                                && ToolsUtils.notIsEmpty(requestsDTO.registerId) && ToolsUtils.notIsEmpty(requestsDTO.label));
                    }
                }
            });
        }
    }
}
