/*
 * Reuses DictSubmitActivity with app code jfgd, the applicationForm$api$ prefix and the flag
 * false.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

/**
 * 机房动力工单（jfgd）递交：取当前环节的决策项，选中后取下一步处理人，带意见提交流程（同ICT项目递交，不带表单值）。
 */
public class JfgdSubmitActivity extends DictSubmitActivity {
    public JfgdSubmitActivity() {
        super("jfgd", "applicationForm$api$", false);
    }
}
