/*
 * Holds the merged performance evaluation response, a set of status fields around a list of
 * DataDTO rows, each with one organization's score strings and process ids. The outer class and
 * DataDTO both implement Serializable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

import java.io.Serializable;
import java.util.List;

/**
 * 绩效评估合并
 */
public class YdjxpgHeBingDetailData implements Serializable {

    /**
     * A primitive int here, so a missing code reads as 0, unlike the boxed errcode in
     * YdjxpgDetailData.
     */
    public int errcode;
    public String error;
    public String message;
    public boolean inMobile;
    public String path;
    public Integer status;
    public String timestamp;

    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public String allScore; //综合得分(kpi+gs)
        public String gsAllScore;//工作要点（团队）
        public String gsScore;//工作要点
        public String kpiAllScore; //KPI 指标考核
        public Object countMonth;
        public String kpiScore; //KPI 指标考核
        public String departmentName; //被考核组织名称
        public String orderNumber;
        public String monthCheckedState;
        public Object departmentCode; //被考核组织编码
        public Object gotTime;
        public String pmInsId;
        public String vetoAllSoucr; //对应一票否决事项
        public Integer processInstId;

    }

}
