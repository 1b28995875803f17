/*
 * Holds one decision option and turns its decisionConfig text into the isMulti and noNeedPeople
 * flags. Either method unescapes decisionConfig from HTML in place, parses it with Gson into dcs,
 * then splits the groupType of pageType entries on '#'.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DictHuiyiOpnionBean {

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

    /**
     * Every pageType entry with a '#'-prefixed groupType is applied in turn, so the last one wins.
     * Flags that no entry reaches keep their prior values, which are false by default.
     */
    public void toH(){
        decisionConfig = Html.fromHtml(decisionConfig).toString();
        Gson gson = new Gson();
        // decisionConfig must hold a JSON array, since dcs is iterated directly afterwards.
        dcs = gson.fromJson(decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
        for (DecisionConfigBean config : dcs){
            if ("pageType".equals(config.type)){
               // a '#'-prefixed groupType carries the selection flags in its parts 2 and 3
               if(config.groupType.startsWith("#")){
                   String[] split = config.groupType.split("#");
                   // For '#x#true#false' the split gives ['', 'x', 'true', 'false'], so isMulti
                   // becomes false and noNeedPeople becomes true. Any text other than true, in any
                   // case, sets the flag to true.
                   if (split.length > 2) isMulti = !Boolean.parseBoolean(split[2]);
                   if (split.length > 3) noNeedPeople = !Boolean.parseBoolean(split[3]);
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
                ++len;
                if(1==len){
                    // No leading '#' is required here. For 'x#true#false', index 2 is 'false', so
                    // isMulti becomes true and noNeedPeople is left unchanged.
                    String[] split = config.groupType.split("#");
                    if (split.length > 2) isMulti = !Boolean.parseBoolean(split[2]);
                    if (split.length > 3) noNeedPeople = !Boolean.parseBoolean(split[3]);
                }
            }
        }
        if(len>1) noNeedPeople = false;
    }
}
