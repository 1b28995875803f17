/*
 * Holds one row of the KPI table as public fields, each set by the constructor from the argument
 * of the same name; the names match the AchievementsKPIDTO fields in YdjxpgDetailData.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

public class YdjxpgKPIData {

    public int titleNum;           //表格标题序号 + titleNum
    public String indicatorName;   //考核指标名称
    public String indicatorScore;  //考核指标分值
    public String targetValue;     //目标值
    public String informationNote; //信息备注
    public String score;           //得分
    public String scoringRules;    //评分规则
    public String dataSources;     //数据来源

    /**
     * All seven text parameters are String and positional, so two swapped arguments still compile
     * and silently land in the wrong columns.
     */
    public YdjxpgKPIData(int titleNum, String indicatorName, String indicatorScore, String targetValue,
                         String informationNote, String score, String scoringRules, String dataSources) {
        this.titleNum = titleNum;
        this.indicatorName = indicatorName;
        this.indicatorScore = indicatorScore;
        this.targetValue = targetValue;
        this.informationNote = informationNote;
        this.score = score;
        this.scoringRules = scoringRules;
        this.dataSources = dataSources;
    }

}
