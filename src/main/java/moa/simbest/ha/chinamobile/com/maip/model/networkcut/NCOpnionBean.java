/*
 * Holds one decision option and derives isMulti and noNeedPeople from its decisionConfig text, and
 * in toH1 also treePart. Both methods unescape decisionConfig from HTML in place, parse it with
 * Gson into dcs, then read the '#'-split groupType of pageType entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NCOpnionBean {


    public String appCode;

    public String id;
    public String opinion;
    public String spare2;

    public String nextActivityParam;
    public String activityDefName;

    public String questionId;
    public String processDefName;
    public String decisionId;
    public String decisionName;
    public String processDefId;
    public String activityDefId;

    public String decisionConfig;
    public String groupId;

    public List<DecisionConfigBean> dcs;
    public String targetActivityDefId;

    public boolean isMulti;
    public boolean noNeedPeople;
    public boolean treePart;

    /**
     * Unlike DictHuiyiOpnionBean.toH, the flags change only when groupType splits into more than
     * three parts. A later matching entry overwrites an earlier one.
     */
    public void toH(){
        decisionConfig = Html.fromHtml(decisionConfig).toString();
        Gson gson = new Gson();
        // decisionConfig must hold a JSON array, since dcs is iterated without a null check.
        dcs = gson.fromJson(decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
        for (DecisionConfigBean config : dcs){
            if ("pageType".equals(config.type)){
               // a '#'-prefixed groupType carries the selection flags in its parts 2 and 3
               if(config.groupType.startsWith("#")){
                   String[] split = config.groupType.split("#");
                   // '#a#true' splits to ['', 'a', 'true'], which is only three parts, so neither
                   // flag changes.
                   if(split.length>3){
                       isMulti = !Boolean.parseBoolean(split[2]);
                       noNeedPeople = !Boolean.parseBoolean(split[3]);
                   }
               }
            }
        }
    }

    public void toH1(){
        decisionConfig = Html.fromHtml(decisionConfig).toString();
        Gson gson = new Gson();
        dcs = gson.fromJson(decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
        int len = 0;
        // only the first pageType entry sets the flags; more than one always needs people
        for (DecisionConfigBean config : dcs){
            if ("pageType".equals(config.type)){
                len++;
                if(1==len){
                String[] split = config.groupType.split("#");
                if(split.length>3){
                // '#treePart#false#true' splits to ['', 'treePart', 'false', 'true'], giving
                // treePart true, isMulti true and noNeedPeople false. Part 1 must match treePart
                // exactly, including case.
                treePart = "treePart".equals(split[1]);
                isMulti = !Boolean.parseBoolean(split[2]);
                noNeedPeople = !Boolean.parseBoolean(split[3]);
                }
                }
            }
        }
        if(len>1) noNeedPeople = false;
    }
}
