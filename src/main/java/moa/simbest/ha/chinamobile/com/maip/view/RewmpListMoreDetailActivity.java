/*
 * Opens the warning detail for model KF_MODEL_1 by building the baseList extra from three plain
 * intent extras before the parent screen reads the intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;

/**
 * 预警查询 - KF_MODEL_1预警的数据明细：列表只带来earlyWarnProblem、uniqueIdentifier与warningTime，
 * 由此组成KF_MODEL_1的baseList，交给RewmpBaseListDetailActivity按该模型查询并以表格显示。
 */
public class RewmpListMoreDetailActivity extends RewmpBaseListDetailActivity {

    @Override
    protected void readIntent(Intent data) {
        // BaseListBean has only its Parcel constructor, so it is built from its JSON keys.
        Map<String, String> fields = new HashMap<>();
        fields.put("earlyWarnModel", "KF_MODEL_1");
        fields.put("earlyWarnProblem", data.getStringExtra("earlyWarnProblem"));
        fields.put("uniqueIdentifier", data.getStringExtra("uniqueIdentifier"));
        fields.put("warningTime", data.getStringExtra("warningTime"));
        Gson gson = new Gson();
        // The map is turned into JSON and read back as BaseListBean, then stored on the same
        // intent so that super.readIntent finds it under "baseList".
        data.putExtra("baseList", gson.fromJson(gson.toJson(fields), RewmpDetailResult.BaseListBean.class));
        super.readIntent(data);
    }
}
