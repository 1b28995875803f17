/*
 * Reuses the parent's department picker, changing only how it is launched and confirmed. launch
 * starts it for request code 241 with the select type and any preselected departments.
 * onSecondaryClick returns the chosen list with result code 255.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;

/**
 * ICT项目会议的会签部门选择：与ZxsjSelectOrgGroupAct同样按组织架构选部门，
 * 确定时以结果码255返回所选部门（"selectedpersons"为ZxsjOrgListData.DataDTO列表）。
 */
public class DictSelectOrgGroupAct extends ZxsjSelectOrgGroupAct {

    public static void launch(BaseAct activity, String seleteType, ArrayList<ZxsjOrgListData.DataDTO> selected) {
        Intent intent = new Intent(activity, DictSelectOrgGroupAct.class);
        intent.putExtra("seleteType", seleteType);
        if (selected != null) {
            intent.putParcelableArrayListExtra("selected", selected);
        }
        activity.startActivityForResult(intent, 241);
    }

    @Override
    void onSecondaryClick() {
        // An empty selection shows a message and keeps the screen open.
        if (selectedAdapter.getItems().size() == 0) {
            showMessage("请至少选择一个部门");
        } else {
            setResult(255, new Intent().putExtra("selectedpersons", (ArrayList) selectedAdapter.getItems()));
            finish();
        }
    }
}
