/*
 * Shows a list of strings as a row of path titles. Every title except the last gets a trailing ">"
 * and the color #32aaff, and the last is plain in #666666. bindTitle also sets the first item's
 * left margin and wires each title's click to the inherited item click listener.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.message.R;

import java.util.List;

public class ForwardOrgTitleAdapter extends BaseListAdapter<String> {

    public ForwardOrgTitleAdapter(Context context, List<String> infos) {
        super(context, infos);
    }

    @Override
    public void bindData(BaseViewHolder2 viewHolder, int position, String data) {
        bindTitle(viewHolder, position, data);
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.layout_item_forward_org_title;
    }

    public void bindTitle(BaseViewHolder2 viewHolder, int position, String title) {

        // The last item is found by comparing the position with the current list size. With titles
        // "A", "B" and "C", positions 0 and 1 show "A>" and "B>", and position 2 shows "C".
        int size = getDatas().size();
        TextView textView = (TextView) viewHolder.getViewById(R.id.tv_title);
        textView.setText(position == size - 1 ? title : title + ">");
        textView.setTextColor(Color.parseColor(position == size - 1 ? "#666666" : "#32aaff"));

        // Only the first crumb gets a left margin of 20dp. Other positions restore the view's
        // original margin, so a recycled view does not keep it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // The original margin is only written when the tag is empty, so a later bind at position 0
        // never records the 20dp value as the original.
        Object originalMargin = textView.getTag(R.id.tv_title);
        if (position == 0) {
            if (originalMargin == null) {
                textView.setTag(R.id.tv_title, layoutParams.leftMargin);
            }
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp20);
            textView.setLayoutParams(layoutParams);
        } else if (originalMargin != null) {
            layoutParams.leftMargin = (Integer) originalMargin;
            textView.setLayoutParams(layoutParams);
        }

        // The lambda captures this bind's position and title, so the listener is set again on
        // every bind.
        viewHolder.setClickListenerById(R.id.tv_title, view -> {
            onTitleClick(position, title, viewHolder, view);
        });

    }

    private void onTitleClick(int position, String name, BaseViewHolder2 viewHolder, View view) {
        // Clicks are dropped when no listener is set; the item view type is passed as the last
        // argument.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, name, viewHolder.getItemViewType());
        }
    }
}
