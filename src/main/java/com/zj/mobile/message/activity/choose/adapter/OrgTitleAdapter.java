/*
 * Binds a chain of organisation names. Each entry except the last gets a ">" separator and a blue
 * colour, and the last is grey. Clicks pass the entry and its view type to the base adapter's
 * listener.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.bean.OrgTitleBean;

import java.util.List;

public class OrgTitleAdapter extends BaseListAdapter<OrgTitleBean> {

    public OrgTitleAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.layout_item_forward_org_title;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, OrgTitleBean o) {
        bindView(holder, position, o);
    }

    public void bindView(BaseViewHolder2 holder, int position, OrgTitleBean data) {
        int size = getDatas().size();
        TextView orgNameView = (TextView) holder.getViewById(R.id.tv_title);
        // Example with three entries: positions 0 and 1 read "Name>" in #32aaff, and position 2
        // reads "Name" in #666666.
        orgNameView.setText(position == size - 1 ? data.getOrgName() : (data.getOrgName() + ">"));
        orgNameView.setTextColor(Color.parseColor(position == size - 1 ? "#666666" : "#32aaff"));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) orgNameView.getLayoutParams();
        // Only the first entry gets a dp20 left margin and only the last a dp20 right margin. The
        // rest are reset to 0 so a reused view drops margins from an earlier position.
        params.leftMargin = position == 0 ? (int) mContext.getResources().getDimension(R.dimen.dp20) : 0;
        params.rightMargin = position == this.getItemCount() - 1 ? (int) mContext.getResources().getDimension(R.dimen.dp20) : 0;
        orgNameView.setLayoutParams(params);

        holder.setClickListenerById(R.id.tv_title, view -> onTitleClick(position, data, holder, view));
    }

    private void onTitleClick(int position, OrgTitleBean data, BaseViewHolder2 holder, View view) {
        if (mOnItemClickListener != null) {
            // Passes the holder's view type, not a field of the entry.
            mOnItemClickListener.onItemClick(view, position, data, holder.getItemViewType());
        }
    }
}
