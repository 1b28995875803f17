/*
 * Launches the inherited SelectPeopleActivity screen in section mode under its own class. Both
 * starters use request code 5, so results come back through the parent's confirm.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.model.Section;

/**
 * 公文(anddoc)提交选人：与SelectPeopleActivity相同，按环节分组选人，
 * 以结果码6返回"selectedMap"（分组下标到所选人员下标）。
 */
public class SelectPeople2Activity extends SelectPeopleActivity {

    /**
     * Forces multi-select and passes the mode, which the parent compares with
     * MULTI_SELECTALL_DIASBLEEDIT to lock every section.
     */
    public static void startWithSelectMode(Activity activity, String appTitle, ArrayList<Section> sections, SelectMode mode) {
        activity.startActivityForResult(new Intent(activity, SelectPeople2Activity.class)
                .putExtra("appTitle", appTitle)
                .putParcelableArrayListExtra("allExpandData", sections)
                .putExtra("isSingleSelectMode", false)
                .putExtra("multi_selectmode", mode), 5);
    }

    /**
     * single: one person over all sections; otherwise several.
     */
    public static void startSingleSelect(Activity activity, String appTitle, ArrayList<Section> sections, boolean single) {
        // With single false, several people may be picked, except in a section whose
        // multiSelectFlag is 1.
        activity.startActivityForResult(new Intent(activity, SelectPeople2Activity.class)
                .putExtra("appTitle", appTitle)
                .putParcelableArrayListExtra("allExpandData", sections)
                .putExtra("isSingleSelectMode", single), 5);
    }
}
