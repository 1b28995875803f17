/*
 * Renders one organisation node of a permission tree: bindPermission sets the name, an expand
 * arrow, a check icon taken from empowerFlag, and an indent taken from the node's level. Taps on
 * the name and the arrow go to onItemClick, and taps on the check icon go to onCheckClick. With a
 * null callback every tap does nothing.
 */
package com.zj.mobile.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;

public class ImOrgPermissionViewHolder extends BaseViewHolder {

    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.iv_check)
    ImageView iv_check;
    @BindView(R2.id.iv_expend)
    ImageView iv_expend;

    public ImOrgPermissionViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindPermission(ImOrgItemPermissionBean.Data data, PermissionActionCallback callback) {
        // A null item returns early and leaves the row showing whatever it was last bound to.
        if (data == null) {
            return;
        }
        // Non-root nodes without children hide the arrow but keep its space, so their names stay
        // aligned. Level 0 nodes always show the arrow, even with no children.
        if (data.clientInjectLevel != 0 && (data.childList == null || data.childList.isEmpty())) {
            iv_expend.setVisibility(View.INVISIBLE);
        } else {
            iv_expend.setVisibility(View.VISIBLE);
            if (data.expend) {
                iv_expend.setImageResource(R.drawable.moa_im_org_permission_expend);
            } else {
                iv_expend.setImageResource(R.drawable.moa_im_org_permission_unexpend);
            }

            iv_expend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(data);
                    }
                }
            });
        }
        tv_name.setText(data.orgName);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(data);
                }
            }
        });
        // TextUtils.equals handles null, so a null or unknown flag falls through to unchecked; "1"
        // is fully checked and "2" is partly checked.
        if (TextUtils.equals("1", data.empowerFlag)) {
            iv_check.setImageResource(R.drawable.moa_im_org_permission_checked);
        } else if (TextUtils.equals("2", data.empowerFlag)) {
            iv_check.setImageResource(R.drawable.moa_im_org_permission_part_check);
        } else {
            iv_check.setImageResource(R.drawable.moa_im_org_permission_uncheck);
        }
        // The indent is 24 dp per level; for example, level 2 gives dp2px(48). The cast requires
        // the arrow's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_expend.getLayoutParams();
        layoutParams.leftMargin = InjectionWrapper.getTempInjection().dp2px(data.clientInjectLevel * 24);

        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCheckClick(data);
                }
            }
        });
    }

    public interface PermissionActionCallback {
        void onItemClick(ImOrgItemPermissionBean.Data data);

        void onCheckClick(ImOrgItemPermissionBean.Data data);
    }
}
