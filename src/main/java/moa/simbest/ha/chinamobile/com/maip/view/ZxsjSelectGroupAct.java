/*
 * Picks people from the org tree for the audit module, on top of the shared group-picker base.
 * launch starts it for request code 241 and can pass people already chosen, which loadGroups puts
 * into the selected list. In single mode ("1"), the first change to the selection returns the most
 * recently added person and closes. Any other mode waits for the secondary button, which returns
 * the whole list.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 专项审计等按组织架构选人：seleteType "1"点中即返回一人（结果码255，"selectedpersons"为SelectPeopleModel）；
 * "2"多选，可带入已选人员，确定时以结果码254返回人员列表。
 */
public class ZxsjSelectGroupAct extends AllpeopleSelectGroupActCommon {
    private String selectType;

    /**
     * The selected list is optional; null starts with nothing chosen.
     */
    public static void launch(BaseAct activity, String seleteType, ArrayList<SelectPeopleModel> selected) {
        Intent intent = new Intent(activity, ZxsjSelectGroupAct.class);
        intent.putExtra("seleteType", seleteType);
        intent.putExtra("appname", "zxsj");
        intent.putExtra("appCode", "zxsj");
        if (selected != null) {
            intent.putParcelableArrayListExtra("selected", selected);
        }
        activity.startActivityForResult(intent, 241);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read after the base setup, so the mode is known before any selection change.
        selectType = getIntent().getStringExtra("seleteType");
    }

    @Override
    void loadGroups() {
        // Preselected people are added only after the base has loaded the groups.
        super.loadGroups();
        List<SelectPeopleModel> selected = getIntent().getParcelableArrayListExtra("selected");
        if (selected != null && !selected.isEmpty()) {
            for (SelectPeopleModel people : selected) {
                selectedAdapter.addItem(people);
            }
            // The bottom bar is shown only when someone is already preselected.
            setBottomVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSelectionChanged() {
        List<SelectPeopleModel> items = selectedAdapter.getItems();
        if ("1".equals(selectType) && items != null && !items.isEmpty()) {
            // Returns the last item of the selection, i.e. the person just picked.
            setResult(255, new Intent().putExtra("selectedpersons", items.get(items.size() - 1)));
            finish();
            return;
        }
        // In multi mode, or with an empty selection, the base class handles the change.
        super.onSelectionChanged();
    }

    @Override
    void onSecondaryClick() {
        List<SelectPeopleModel> items = selectedAdapter.getItems();
        // Returning with nobody chosen is refused with a message.
        if (items == null || items.isEmpty()) {
            showMessage("请选择人员");
            return;
        }
        // Returns a copy of the adapter's list, so the caller's list does not share the adapter's.
        setResult(254, new Intent().putExtra("selectedpersons", new ArrayList<>(items)));
        finish();
    }
}
