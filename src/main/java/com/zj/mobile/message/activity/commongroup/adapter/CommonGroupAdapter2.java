/*
 * Shows contact groups as rows of name and member count, switching between a browse layout and an
 * edit layout and highlighting a search keyword. As the GroupDragListener, it lets a drag helper
 * reorder or remove entries in mDatas, and it issues the matching RecyclerView notifications. Edit
 * mode and keyword are fields read at bind time. setEditMode refreshes the whole list itself.
 */
package com.zj.mobile.message.activity.commongroup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.bingo.base.BaseListAdapter.BaseViewHolder2;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.commongroup.drag.GroupDragListener;
import com.zj.mobile.message.bean.PersonGroupListBean;

import java.util.List;

public class CommonGroupAdapter2 extends BaseListAdapter<PersonGroupListBean.ResultDTO> implements GroupDragListener {

    private boolean editMode = false;

    private String keyword;

    @Override
    public void bindData(BaseViewHolder2 holder, int position, PersonGroupListBean.ResultDTO item) {
        bindContact(holder, position, item);
    }

    public CommonGroupAdapter2(Context context, List data) {
        super(context, data);
    }

    /**
     * Only stored; the highlight appears when rows are next bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering or leaving edit mode clears every selection, so checkmarks never carry over
        // between edit sessions.
        for (Object e : mDatas) {
            ((PersonGroupListBean.ResultDTO) e).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.moa_layout_item_contact_common_group;
    }

    public void bindContact(BaseViewHolder2 holder, final int position, final PersonGroupListBean.ResultDTO person) {
        ImageView ivCheck = (ImageView) holder.getViewById(R.id.iv_check);
        TextView tvName = (TextView) holder.getViewById(R.id.tv_name);
        ImageView ivArrow = (ImageView) holder.getViewById(R.id.iv_arrow);
        TextView tvSystem = (TextView) holder.getViewById(R.id.tv_system_group);
        ImageView ivDraft = (ImageView) holder.getViewById(R.id.iv_draft);

        tvName.setText( person.getGroupName() + "（" + person.getPersonNumber() + "）");
        // In edit mode system groups are greyed out and get an invisible check box that still
        // takes its space, so their names stay aligned with selectable rows.
        tvName.setTextColor(Color.parseColor(editMode && person.isSystem() ? "#999999" : "#333333"));
        ivCheck.setVisibility(editMode ? (person.isSystem() ? View.INVISIBLE : View.VISIBLE) : View.GONE);
        ivCheck.setSelected(person.isSelect());
        ivArrow.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tvSystem.setVisibility(editMode && person.isSystem() ? View.VISIBLE : View.GONE);
        ivDraft.setVisibility(editMode && !person.isSystem() ? View.VISIBLE : View.GONE);

        // A non-empty keyword replaces the plain name with a highlighted one and hides the drag
        // handle even in edit mode.
        if (!TextUtils.isEmpty(keyword)) {
            tvName.setText(highlightKeyword( person.getGroupName() + "（" + person.getPersonNumber() + "）", keyword));
            ivDraft.setVisibility(View.GONE);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    private SpannableString highlightKeyword(String sourceStr, String keyword) {
        // indexOf returns -1 when the keyword is absent, and Math.max turns that into 0, so the
        // span then covers the first keyword.length() characters. Example: "Sales（12）" with "les"
        // gives start 2 and colours characters 2 to 4.
        int start = Math.max(0, sourceStr.indexOf(keyword));
        int foregroundColor = Color.parseColor("#32AAFF");
        SpannableString spannableString = new SpannableString(sourceStr);
        spannableString.setSpan(new ForegroundColorSpan(foregroundColor), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {
        // Removing first and then inserting at toPos gives the final order directly: moving index
        // 1 to 3 in [A,B,C,D,E] yields [A,C,D,B,E].
        PersonGroupListBean.ResultDTO item = (PersonGroupListBean.ResultDTO) mDatas.get(fromPos);
        mDatas.remove(fromPos);
        mDatas.add(toPos, item);
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onItemRemoved(int pos) {
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }
}
