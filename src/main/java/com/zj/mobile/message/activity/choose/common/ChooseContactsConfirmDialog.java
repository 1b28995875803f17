/*
 * Dialog listing chosen contacts under a title, with a confirm button. convertView binds the views
 * and creates an empty ContactConfirmAdapter. setData and setTvTitle use those fields, so they
 * only work after convertView has run. Confirm closes the dialog through dialogDismiss with true
 * and the clicked button.
 */
package com.zj.mobile.message.activity.choose.common;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.adapter.ContactConfirmAdapter;

import java.util.List;
import java.util.Map;

public class ChooseContactsConfirmDialog extends BaseDialog {
    private TextView tvTitle;
    private RecyclerView rvContacts;
    private TextView tvConfirm;
    private ContactConfirmAdapter adapter;
    @Override
    public int getLayoutResId() {
        return R.layout.moa_layout_choose_contact_confrm;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        tvTitle = (TextView) holder.getView(R.id.tv_title);
        rvContacts = (RecyclerView) holder.getView(R.id.rv_contacts);
        tvConfirm = (TextView) holder.getView(R.id.dialog_confirm);
        rvContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContactConfirmAdapter(getContext(),null);
        rvContacts.setAdapter(adapter);
        tvConfirm.setOnClickListener(v->{
            dialogDismiss(true, v);
        });

    }
    public void setData(List<Map<String,String>> datas) {
        // The cast assumes the list's parent is a LinearLayout, and a null list throws on size().
        // For example, six contacts make the height four times dp62 so the list scrolls, while
        // three contacts use WRAP_CONTENT.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rvContacts.getLayoutParams();
        // Above four rows the list is capped at four 62dp rows and scrolls; otherwise
        // WRAP_CONTENT fits it to its content.
        params.height = datas.size() > 4 ? (int) (4 * getContext().getResources().getDimension(R.dimen.dp62)) : LinearLayout.LayoutParams.WRAP_CONTENT;
        rvContacts.setLayoutParams(params);
        adapter.replaceAll(datas);
    }
    public void setTvTitle(String str) {
        tvTitle.setText(str);
    }
}
