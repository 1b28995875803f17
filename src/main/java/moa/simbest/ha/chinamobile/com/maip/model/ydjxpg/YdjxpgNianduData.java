/*
 * Holds one row of the annual veto table as public fields set once by the constructor; the text
 * field names match the AchievementsAnnualVetoDTO fields in YdjxpgDetailData that lack the sub
 * suffix.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

public class YdjxpgNianduData {

    public int titleNum;                 //表格标题序号 + titleNum
    public String indicatorTypes;        //指标类型
    public String assessmentIndicators;  //考核指标名称
    public String specificIndicators;    //具体指标
    public String indicatorDescription;  //指标描述
    public String scoringMethod;         //评分标准
    public String weight;                //权重
    public String situationThisMonth;    //本月情况
    /**
     * dataSources and dataSourcesDepartment are separate columns, and both are passed in, with
     * dataSources first.
     */
    public String dataSources;
    public String dataSourcesDepartment; //数据来源部门

    /**
     * The nine text parameters are all String and positional, so their order must follow this
     * signature exactly; a swapped pair compiles and lands in the wrong column.
     */
    public YdjxpgNianduData(int titleNum, String indicatorTypes, String assessmentIndicators, String specificIndicators,
                            String indicatorDescription, String scoringMethod, String weight, String situationThisMonth,
                            String dataSources, String dataSourcesDepartment) {
        this.titleNum = titleNum;
        this.indicatorTypes = indicatorTypes;
        this.assessmentIndicators = assessmentIndicators;
        this.specificIndicators = specificIndicators;
        this.indicatorDescription = indicatorDescription;
        this.scoringMethod = scoringMethod;
        this.weight = weight;
        this.situationThisMonth = situationThisMonth;
        this.dataSources = dataSources;
        this.dataSourcesDepartment = dataSourcesDepartment;
    }

}
