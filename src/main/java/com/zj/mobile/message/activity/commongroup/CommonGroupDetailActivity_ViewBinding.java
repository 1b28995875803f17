/*
 * Butter Knife view binder for CommonGroupDetailActivity. The constructor looks up each bound view
 * in source and assigns it to the activity's fields. It also attaches click listeners to the
 * header save text, the add text and the back area, all of which forward to onViewClicked. unbind
 * clears those fields and listeners, and it may run only once per binder.
 */
package com.zj.mobile.message.activity.commongroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.RightCharacterListView;

public class CommonGroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private CommonGroupDetailActivity target;

    /**
     * Kept so unbind can detach listeners after the activity's fields are cleared; the back area
     * has no activity field, so only viewNewHeadBackLl refers to it.
     */
    private View viewNewHeadRightTv;
    private View viewTvAdd;
    private View viewNewHeadBackLl;

    public CommonGroupDetailActivity_ViewBinding(final CommonGroupDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        // Looked up first and cast separately because this one view is both a field and the click
        // target.
        view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv' and method 'onViewClicked'");
        target.mNewHeadRightTv = Utils.castView(view, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
        viewNewHeadRightTv = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding; the
        // activity adds its own isFastDoubleClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
        target.new_head_right_img_menu = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'", ImageView.class);
        target.tvSystemGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_system_group_tip, "field 'tvSystemGroupTip'", TextView.class);
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rclIndexBar = Utils.findRequiredViewAsType(source, R.id.rcl_index_bar, "field 'rclIndexBar'", RightCharacterListView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        // Only a click target: no field in the activity receives this view.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        viewNewHeadBackLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonGroupDetailActivity target = this.target;
        // A second unbind throws instead of failing silently on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.mNewHeadRightTv = null;
        target.ll_top = null;
        target.iv_top = null;
        target.new_head_back = null;
        target.new_head_right_img_menu = null;
        target.tvSystemGroupTip = null;
        target.etGroupName = null;
        target.recyclerView = null;
        target.rclIndexBar = null;
        target.tvAdd = null;
        target.llEmpty = null;
        target.tvEmptyTip = null;

        // Detaching the listeners drops their captured reference to the activity.
        viewNewHeadRightTv.setOnClickListener(null);
        viewNewHeadRightTv = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewNewHeadBackLl.setOnClickListener(null);
        viewNewHeadBackLl = null;
    }
}
