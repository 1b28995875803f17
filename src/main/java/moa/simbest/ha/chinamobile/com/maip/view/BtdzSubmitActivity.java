/*
 * Passes app code btdz and prefix applicationForm$api$ to DictSubmitActivity, which does the
 * submitting.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

/**
 * 百团大战（btdz）发布审批递交：取当前环节的决策项，选中后取下一步处理人，带意见提交流程（同ICT项目递交，不带表单值）。
 */
public class BtdzSubmitActivity extends DictSubmitActivity {
    public BtdzSubmitActivity() {
        super("btdz", "applicationForm$api$", false);
    }
}
