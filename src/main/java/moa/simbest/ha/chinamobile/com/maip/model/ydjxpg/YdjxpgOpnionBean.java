/*
 * Holds one decision option of a workflow step. toH and toH1 turn the HTML-escaped decisionConfig
 * into a parsed list in dcs and derive the isMulti and noNeedPeople flags from it; toH1 also sets
 * autoSeleteAll. Both overwrite decisionConfig with its unescaped text and leave the flags
 * unchanged when no entry matches.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;

public class YdjxpgOpnionBean {
    public String appCode;
    public String processDefName;
    public String processDefId;
    public String activityDefName;
    public String activityDefId;
    public String decisionId;
    public String decisionName;
    public String id;
    public String decisionConfig;
    public String opinion;
    public boolean isMulti;
    public boolean noNeedPeople;
    public String groupId;
    public List<DecisionConfigBean> dcs;
    public boolean autoSeleteAll;//是否自动选择自由分组的所有参与人


    /**
     * Only pageType entries whose groupType starts with # are used, and a later match overwrites
     * an earlier one. For "#a#true#false", split gives ["", "a", "true", "false"], so isMulti
     * becomes false and noNeedPeople becomes true.
     */
    public void toH(){
        decisionConfig = Html.fromHtml(decisionConfig).toString();
        Gson gson = new Gson();
        dcs = gson.fromJson(decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
        for (DecisionConfigBean decisionConfigBean : dcs) {
            if("pageType".equals(decisionConfigBean.type)) {
                String groupType = decisionConfigBean.groupType;
                if(groupType.startsWith("#")){
                    String[] split1 = groupType.split("#");
                    if(split1.length>3){
                        isMulti = !Boolean.parseBoolean(split1[2]);
                        noNeedPeople = !Boolean.parseBoolean(split1[3]);
                    }
                }


            }
        }


    }
    /**
     * Only the first pageType entry sets the two flags, and it does so without the # check; any
     * pageType entry whose groupType contains userSelect sets autoSeleteAll.
     */
    public void toH1(){
        decisionConfig = Html.fromHtml(decisionConfig).toString();
        Gson gson = new Gson();
        dcs = gson.fromJson(decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
        int count=0;
        for (DecisionConfigBean decisionConfigBean : dcs) {
            if("pageType".equals(decisionConfigBean.type)) {
                count++;
                if(count==1){
                    String groupType = decisionConfigBean.groupType;
                    String[] split1 = groupType.split("#");
                    if(split1.length>3){
                        isMulti = !Boolean.parseBoolean(split1[2]);
                        noNeedPeople = !Boolean.parseBoolean(split1[3]);
                    }
                }
                if(decisionConfigBean.groupType.contains("userSelect")){
                    autoSeleteAll=true;
                }
            }
        }
        // Two or more pageType entries force noNeedPeople back to false, even when the first entry
        // set it to true.
        if(count>1){
            noNeedPeople=false;
        }
    }
}
