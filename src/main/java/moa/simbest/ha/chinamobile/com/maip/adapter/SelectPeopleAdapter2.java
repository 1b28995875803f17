/*
 * Drives a people picker over SelectPeopleModel rows with single or multiple selection. Selection
 * state is held by the SelectableRecyclerAdapter base. bindItem seeds that state from each model's
 * isChecked flag. A click listener installed on first bind decides whether a tap toggles, asks for
 * confirmation on a previously sent candidate, or is refused when the node must be taken whole.
 * showCheck only shows or hides the checkbox image.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

public class SelectPeopleAdapter2 extends SelectableRecyclerAdapter<SelectPeopleModel, ItemSelectPeopleBinding> {

    private boolean singleSelect = true;
    private boolean showCheck = true;
    private boolean forceAll = false;

    public SelectPeopleAdapter2(Context context, List<SelectPeopleModel> items, boolean showCheck) {
        super(context, items);
        this.showCheck = showCheck;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setForceAll(boolean forceAll) {
        this.forceAll = forceAll;
    }

    public SelectPeopleAdapter2(Context context, List<SelectPeopleModel> items) {
        this(context, items, true);
    }

    @Override
    public void onBindHolder(GroupedViewHolder holder, ItemSelectPeopleBinding item) {
        super.onBindHolder(holder, item);
        item.selectPic.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The default handler is installed only when none is set, so a listener supplied by the
        // caller replaces all of the duplicate, force-all and toggle logic below.
        if(getOnItemClickListener() == null) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // An unselected candidate flagged hasSelectOther goes to the confirmation
                    // dialog first. This check runs before forceAll, so such a tap still shows the
                    // dialog under forceAll. Deselecting it skips the dialog and falls through to
                    // the checks below.
                    if(items.get(position).hasSelectOther && !isSelected(position)) {
                        showDuplicateDialog(position);
                        return;
                    }

                    if(forceAll) {
                        showToast(SelectPeopleAdapter2.this.context, "该节点必须全选");
                        return;
                    }

                    // In single mode refreshSelection runs before toggleSelect. In multi mode the
                    // model's isChecked is flipped as well, so the flag and the base selection
                    // move together.
                    if (singleSelect) refreshSelection();
                    else items.get(position).isChecked = !items.get(position).isChecked;
                    toggleSelect(position);
                }
            });
        }
    }

    @Override
    protected void bindItem(SelectPeopleModel item, ItemSelectPeopleBinding binding, int position) {
        binding.setItem(item);

        // Seeds base selection from the model flag. A false flag deselects nothing here, so
        // rebinding never clears a selection made by tapping.
        if(item.isChecked) selectQuiet(position);

        if(isSelected(position)) {
            binding.selectPic.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            binding.selectPic.setImageResource(R.drawable.bm_checkbox_normal);
        }
    }

    public void showToast(Context cxt, String content) {
        SnackbarUtils.showWarning(cxt, content);
    }

    private void showDuplicateDialog(final int position) {
        // Non-cancelable dialog: only the two buttons close it, and 取消 leaves the selection as it
        // was.
        new AlertDialog.Builder(context, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("提示：")
                .setMessage("该候选项之前已发送过，是否继续选择？")
                .setCancelable(false)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The confirm path toggles without flipping isChecked, even in multi mode.
                        if (singleSelect) refreshSelection();
                        toggleSelect(position);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_people;
    }

}
