/*
 * Binds ConvertRecordEntity items into item_ast rows of a BaseQuickAdapter list, choosing each
 * row's action button label from the record's voice status and the editMode flag. Child clicks on
 * the row, action, delete, rename and name views go to whoever registers an item-child click
 * listener. A long press on the name is handled here by one shared TitlePopup for renaming.
 */
package com.evledex.asrsdk.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ixbevio.ScreenUtils2;
import ixbevio.TitlePopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

public class AstListAdapter extends BaseQuickAdapter<ConvertRecordEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * When true, the save or transcribe label for statuses 0, 3 and 5 is blanked so that button
     * hides; it takes effect only when rows are bound again.
     */
    public boolean editMode = false;

    TitlePopup renameDialog;

    public AstListAdapter() {
        super(R.layout.item_ast);
       setOnItemChildLongClickListener(this);
    }


    public final boolean isRenameDialogShowing(){
        return renameDialog!=null&&renameDialog.isShowing();
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvertRecordEntity item) {
        ConvertRecordEntity entity = item;
        helper.setText(R.id.tv_name, entity.getVoiceName());
        helper.setText(R.id.tv_time, entity.getCreateTime());
        // The file size is appended only when the voice file exists, separated from the duration
        // text by a space.
        helper.setText(R.id.tv_duration, entity.getVoiceTimeStr() + (entity.voiceExists() ? " " + entity.getFileSizeStr() : ""));
        helper.setTextColor(R.id.tv_next, helper.itemView.getResources().getColor(R.color.color_blue_theme));

        String buttonText = "";
        switch (entity.getVoiceStatus()) {
            case 0:
            case 3:
            case 5:
                // A record with no id, or with cached recording data, still needs saving: for
                // example, status 3 with an empty id gives "保存" (save), otherwise "转写"
                // (transcribe).
                boolean isUnSave = (TextUtils.isEmpty(entity.getId()) || entity.isHaveAudioRecordCache());
                buttonText = isUnSave ? "保存" : "转写";
                if (editMode)
                    buttonText = "";
                break;
            case 1:
                buttonText = "导出";
                break;
            case 2:
            case 4:

                // Statuses 2 and 4 grey the label; any status not listed leaves the text empty.
                helper.setTextColor(R.id.tv_next, 0xff999999);
                buttonText = "转写中";
                break;
        }

        // An empty label hides the button entirely rather than showing a blank one.
        helper.setGone(R.id.tv_next, !TextUtils.isEmpty(buttonText));
        helper.setText(R.id.tv_next, buttonText);
        helper.addOnClickListener(R.id.bt_item);
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.bt_rename);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnLongClickListener(R.id.tv_name);
        TextView renameView = helper.getView(R.id.bt_rename);
        renameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        renameView.getPaint().setAntiAlias(true);//抗锯齿


    }


    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
       // Reuses a single popup: it is created on first use, and after that it is dismissed and
       // pointed at the pressed record, so one rename popup is open at a time.
       if(view.getId() == R.id.tv_name){
           // 重命名
           if(renameDialog == null){
               renameDialog =   new TitlePopup(view.getContext(),(ConvertRecordEntity) getData().get(i));
           }else{
               renameDialog.dismiss();
           }
           renameDialog.record = (ConvertRecordEntity) getData().get(i);
           if(renameDialog.nameText!=null){
               renameDialog.nameText.setText(renameDialog.record.getVoiceName());
           }
            // The negative y offset, the anchor's height plus the converted 100 dp, lifts the
            // popup above the name.
            renameDialog.showAsDropDown(view,0,-ScreenUtils2.dpToPxRounded(100.0F) - view.getHeight());
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
