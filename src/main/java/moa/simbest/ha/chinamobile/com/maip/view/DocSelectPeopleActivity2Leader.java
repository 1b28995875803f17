/*
 * Launches itself through the shared intent builder and overrides buildOpinion to compose a leader
 * opinion from the current selection. Confirm, submit and the broadcasts are inherited unchanged.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;

/**
 * 公文流转选领导并提交：环节带默认意见("X@Y"拆为param3=X、param4=Y)时使用，
 * 提交的意见为各选中环节的 X + 所选人员名(以"、"连接) + Y；没有默认意见的环节不改变意见。
 */
public class DocSelectPeopleActivity2Leader extends DocSelectPeopleActivity2 {

    /**
     * Hides the parent's start methods so this class is launched with the same extras and request
     * code 5.
     */
    public static void start(String filter, Activity activity, OptionModel option, ArrayList<Section> sections, String[] opinions,
                             String opinion, String taskIds, String boInsIds, HashMap<String, Object> params,
                             HashMap<String, Object> opinionParams, String nodeName) {
        activity.startActivityForResult(createIntent(DocSelectPeopleActivity2Leader.class, filter, activity, option, sections, opinions,
                opinion, taskIds, boInsIds, params, opinionParams, nodeName), 5);
    }

    public static void start(int requestCode, Activity activity, OptionModel option, ArrayList<Section> sections, String[] opinions,
                             String opinion, String taskIds, String boInsIds, HashMap<String, Object> params,
                             HashMap<String, Object> opinionParams, String nodeName) {
        activity.startActivityForResult(createIntent(DocSelectPeopleActivity2Leader.class, null, activity, option, sections, opinions,
                opinion, taskIds, boInsIds, params, opinionParams, nodeName), requestCode);
    }

    @Override
    protected String buildOpinion(String opinion) {
        StringBuilder leaderOpinion = new StringBuilder();
        for (String key : selectedMap.keySet()) {
            Section section = sections.get(Integer.parseInt(key));
            List<String> picked = selectedMap.get(key);
            // Sections without a prefix in param3, or without a picked list, contribute nothing.
            if (TextUtils.isEmpty(section.param3) || picked == null) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            for (String index : picked) {
                // Names are joined with "、" and read from name, not username. For example, picks
                // 张三 and 李四 give "张三、李四".
                names.append(names.length() > 0 ? "、" : "").append(section.peoples.get(Integer.parseInt(index)).name);
            }
            // Each section adds param3, then the names, then param4, with no separator between
            // sections. For example, param3 "A", names "N1、N2" and param4 "B" give "AN1、N2B"; a
            // null param4 adds nothing.
            leaderOpinion.append(section.param3).append(names).append(section.param4 == null ? "" : section.param4);
        }
        // If no section contributed, the opinion passed in (the "opinion" extra in submit) is
        // kept.
        return leaderOpinion.length() > 0 ? leaderOpinion.toString() : opinion;
    }
}
