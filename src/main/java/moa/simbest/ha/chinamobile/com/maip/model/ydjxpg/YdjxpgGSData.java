/*
 * Holds one row of the work-points table as public fields, each set by the constructor from the
 * argument of the same name; the names match the AchievementsGSDTO fields in YdjxpgDetailData.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

public class YdjxpgGSData {
    public int titleNum;  //表格标题序号 + titleNum
    public String keyWork;  //重点工作领域和工作内容
    public String concreteContent;  //工作要点
    public String informationNote;  //问题信息备注
    public String indicatorScore;  //考核指标分值
    public String score; //得分
    public String achievementTargets; //完成情况
    public String dataSources; //数据源

    /**
     * All seven text parameters are String and positional, so two swapped arguments still compile
     * and silently land in the wrong columns.
     */
    public YdjxpgGSData(int titleNum, String keyWork, String concreteContent, String informationNote, String indicatorScore,
                        String score, String achievementTargets, String dataSources) {
        this.titleNum = titleNum;
        this.keyWork = keyWork;
        this.concreteContent = concreteContent;
        this.informationNote = informationNote;
        this.indicatorScore = indicatorScore;
        this.score = score;
        this.achievementTargets = achievementTargets;
        this.dataSources = dataSources;
    }
}
