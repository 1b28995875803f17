/*
 * Finds each required view of the screen by id and stores it in the activity's fields. It gives
 * every clickable view a debounced listener that calls the activity. The binding keeps the
 * clickable views so that unbind() can take the listeners off again. The constructor binds and
 * wires; unbind() clears both the activity fields and the listeners.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

/**
 * Binds the photos-and-videos screen's views; the back area and the four bottom actions go to onClick.
 */
public class SearchChatPhotoAndVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). A null here is how a second unbind() call is detected.
     */
    private SearchChatPhotoAndVideoActivity target;

    /**
     * These views are kept only so unbind() can remove their listeners. tvTransmit, tvCollect,
     * tvDelete and tvDown are also stored on the activity, but the back row is not.
     */
    private View tvTransmitView;
    private View tvCollectView;
    private View tvDeleteView;
    private View tvDownView;
    private View newHeadBackLlView;

    public SearchChatPhotoAndVideoActivity_ViewBinding(SearchChatPhotoAndVideoActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the same view object is
        // cast into the field and also given the click handler.
        View view;
        // The quoted text names the field in the exception thrown when the id is missing from the
        // layout or the view has the wrong type. Fields bound before the failure stay set.
        target.rvrSearchChatMsg = Utils.findRequiredViewAsType(source, R.id.rvrSearchChatMsg, "field 'rvrSearchChatMsg'", RecyclerView.class);
        target.llBottomBody = Utils.findRequiredViewAsType(source, R.id.llBottomBody, "field 'llBottomBody'", LinearLayout.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back_iv, "field 'mNewHeadBack'", ImageView.class);
        target.new_head_right_tv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'new_head_right_tv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
        target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTransmit, "field 'tvTransmit' and method 'onClick'");
        target.tvTransmit = Utils.castView(view, R.id.tvTransmit, "field 'tvTransmit'", TextView.class);
        tvTransmitView = view;
        // Butter Knife's debouncing listener drops quick repeat clicks, so a double tap on a
        // bottom action reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // All five listeners call the same onClick. It has to tell the source apart by
                // clickView's id.
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
        target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDown, "field 'tvDown' and method 'onClick'");
        target.tvDown = Utils.castView(view, R.id.tvDown, "field 'tvDown'", TextView.class);
        tvDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // Only a listener is attached here. The activity has no field for the back row, so it
        // reaches the row only through onClick.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
        newHeadBackLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind() may run once per binding. A second call throws instead of clearing twice.
        SearchChatPhotoAndVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point the activity's view fields are null. Any activity code that runs after
        // unbind and touches them will fail with a null pointer.
        target.rvrSearchChatMsg = null;
        target.llBottomBody = null;
        target.ll_top = null;
        target.iv_top = null;
        target.mNewHeadBack = null;
        target.new_head_right_tv = null;
        target.mNewHeadTitle = null;
        target.tv_empty_tip = null;
        target.sms_group_send_empty_root = null;
        target.mNewHeadLeftTv = null;
        target.tvTransmit = null;
        target.tvCollect = null;
        target.tvDelete = null;
        target.tvDown = null;

        // Removing the listeners frees the views from the anonymous listeners, and those listeners
        // hold the activity.
        tvTransmitView.setOnClickListener(null);
        tvTransmitView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvDownView.setOnClickListener(null);
        tvDownView = null;
        newHeadBackLlView.setOnClickListener(null);
        newHeadBackLlView = null;
    }
}
