/*
 * Turns an integer report type into three boolean flags, at most one of them true, and picks label
 * text from the model flag alone.
 */
package moa.simbest.ha.chinamobile.com.maip.c;

/**
 * 功能描述：报表类型标记
 */
public class ReportTypeFlags {

    /**
     * Any value other than these three constants leaves every flag false, and the labels then use
     * the report wording.
     */
    public ReportTypeFlags(int reportType) {
        isReportType = reportType == 377;
        isModelType = reportType == 378;
        isInterfaceType = reportType == 376;
    }

    public boolean isReportType;
    public boolean isModelType;
    public boolean isInterfaceType;

    public String getAddedFieldLabel() {
        return isModelType ? "模型新增字段数：" : "报表新增张数：";
    }

    public String getOptimizedFieldLabel() {
        return isModelType ? "模型优化字段数：" : "报表优化张数：";
    }

    public String getNewInterfaceLabel() {
        return isModelType ? "新增（修改）接口：" : "新增接口：";
    }

}
