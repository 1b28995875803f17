/*
 * A people picker that returns the chosen handlers to its caller. start fills an intent through
 * intentOf and launches it for a result; the longer overload first ticks preselected people in the
 * passed sections and adds appCode and path. confirm walks selectedMap, joins names and accounts,
 * takes orgCode and postId from the first person met, and returns them with result code 1001.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 选择下一步处理人(预警、会议等)：在分组中选人，确定后以结果码1001返回显示名"showName"、
 * 账号"valueName"、所在组织"orgCode"与岗位"postId"，多人时以逗号连接。
 */
public class RewmpSelectPeopleActivity extends SelectPeopleActivity {
    /**
     * The result comes back as 1001, not RESULT_OK, so a caller must check for that code.
     */
    private static final int REQUEST_SELECT = 5;
    private static final int RESULT_HANDLER = 1001;

    /**
     * orgCode is the organisation the handler is taken from when a section names none.
     */
    public static void start(Activity activity, String appTitle, ArrayList<Section> sections, boolean isSingle,
                             boolean isSelectAll, boolean defaultExpand, String orgCode) {
        activity.startActivityForResult(intentOf(activity, appTitle, sections, isSingle, isSelectAll, defaultExpand, orgCode),
                REQUEST_SELECT);
    }

    /**
     * The people in defaultCands start selected.
     */
    public static void start(Activity activity, String appTitle, ArrayList<Section> sections, boolean isSingle,
                             boolean isSelectAll, boolean defaultExpand, String orgCode, String appCode, String path,
                             ArrayList<SelectPeopleModel> defaultCands) {
        // Preselection marks the passed section objects themselves before they go into the intent;
        // people match by username, and a person without one is never ticked.
        if (defaultCands != null && sections != null) {
            for (Section section : sections) {
                for (SelectPeopleModel people : section.peoples) {
                    for (SelectPeopleModel cand : defaultCands) {
                        if (people.username != null && people.username.equals(cand.username)) {
                            people.isChecked = true;
                        }
                    }
                }
            }
        }
        Intent intent = intentOf(activity, appTitle, sections, isSingle, isSelectAll, defaultExpand, orgCode);
        intent.putExtra("appCode", appCode);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    private static Intent intentOf(Activity activity, String appTitle, ArrayList<Section> sections, boolean isSingle,
                                   boolean isSelectAll, boolean defaultExpand, String orgCode) {
        Intent intent = new Intent(activity, RewmpSelectPeopleActivity.class);
        intent.putExtra("appTitle", appTitle);
        intent.putParcelableArrayListExtra("allExpandData", sections);
        intent.putExtra("isSingleSelectMode", isSingle);
        intent.putExtra("isSelectAll", isSelectAll);
        intent.putExtra("defaultExpandle", defaultExpand);
        intent.putExtra("orgCode", orgCode);
        return intent;
    }

    @Override
    protected void confirm() {
        // With nothing picked the screen stays open and shows a message.
        if (selectedPeoples.isEmpty()) {
            showMessage("请至少选择一个联系人");
            return;
        }
        StringBuilder showName = new StringBuilder();
        StringBuilder valueName = new StringBuilder();
        String orgCode = null;
        String postId = null;
        // selectedMap keys are section indices as strings, and each value lists indices into that
        // section's peoples, also as strings.
        for (String key : selectedMap.keySet()) {
            Section section = sections.get(Integer.parseInt(key));
            List<String> picked = selectedMap.get(key);
            for (int i = 0; picked != null && i < picked.size(); i++) {
                SelectPeopleModel people = section.peoples.get(Integer.parseInt(picked.get(i)));
                // Commas go only between entries: picking A then B gives "A,B".
                showName.append(showName.length() == 0 ? "" : ",").append(people.name);
                valueName.append(valueName.length() == 0 ? "" : ",").append(people.username);
                // Only the first person met sets orgCode and postId; later picks from other
                // sections do not change them.
                if (orgCode == null) {
                    orgCode = section.param1;
                    postId = people.param2;
                }
            }
        }
        // When that section's param1 is null or empty, the orgCode passed to start is used
        // instead.
        if (TextUtils.isEmpty(orgCode)) {
            orgCode = getIntent().getStringExtra("orgCode");
        }
        setResult(RESULT_HANDLER, new Intent()
                .putExtra("showName", showName.toString())
                .putExtra("valueName", valueName.toString())
                .putExtra("orgCode", orgCode)
                .putExtra("postId", postId));
        finish();
    }
}
