package moa.simbest.ha.chinamobile.com.maip.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmRecord;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

/**
 * Detail page that shows a record's deduction items as one table per entry of suggRecord.Datas.
 */
public class PmscmDetailActivity extends NewBaseDetailActivity<Object>{

    private EditUtil editUtil;

    private PmscmRecord suggRecord;

    // 构建第 num 条记录的扣分表格并加入页面
    private void buildFormTable(int num) {
        // Each group header passes two numbers whose second matches the item rows in its group: 5,
        // 5, 4, 3 and 1. These add up to 18, the same number the approver cell in the first data
        // row passes, so that cell lines up with all item rows. Adding or removing an item row
        // means changing the group's number and that 18 together.
        Form[][] forms = {
                {new Form("考核类别"), new Form("考核项目"), new Form("扣分"), new Form("扣分原因简要说明"), new Form("审批人")},
                {new Form(1,5,"1 系统运维质量", Paint.Align.LEFT), new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).systemRunningPoints,"systemRunningPoints"),new Form(wrapText(suggRecord.Datas.get(num).systemRunningPointsWhy,8),"systemRunningPointsWhy"),new Form(1,18,suggRecord.Datas.get(num).auditName, Paint.Align.CENTER)},
                {new Form(wrapText("1.2故障处理", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).faultHandlingPoints,"faultHandlingPoints"),new Form(wrapText(suggRecord.Datas.get(num).faultHandlingPointsWhy,8),"faultHandlingPointsWhy")},
                {new Form(wrapText("1.3数据维护", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).dataMaintenancePoints,"dataMaintenancePoints"),new Form(wrapText(suggRecord.Datas.get(num).dataMaintenancePointsWhy,8),"dataMaintenancePointsWhy")},
                {new Form(wrapText("1.4批量投诉", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).batchComplaintsPoints,"batchComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(num).batchComplaintsPointsWhy,8),"batchComplaintsPointsWhy")},
                {new Form(wrapText("1.5重大投诉", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).managementComplaintsPoints,"managementComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(num).managementComplaintsPointsWhy,8),"managementComplaintsPointsWhy")},

                {new Form(1,5,"2 项目开发质量", Paint.Align.LEFT), new Form(wrapText("2.1开发进度控制", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).progressControlPoints,"progressControlPoints"),new Form(wrapText(suggRecord.Datas.get(num).managementComplaintsPointsWhy,8),"managementComplaintsPointsWhy")},
                {new Form(wrapText("2.2文档控制", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).documentControlPoints,"documentControlPoints"),new Form(wrapText(suggRecord.Datas.get(num).documentControlPointsWhy,8),"documentControlPointsWhy")},
                {new Form(wrapText("2.3软件验收测试", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).acceptanceTestPoints,"acceptanceTestPoints"),new Form(wrapText(suggRecord.Datas.get(num).acceptanceTestPointsWhy,8),"acceptanceTestPointsWhy")},
                {new Form(wrapText("2.4软件上线", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).softwareOnlinePoints,"softwareOnlinePoints"),new Form(wrapText(suggRecord.Datas.get(num).softwareOnlinePointsWhy,8),"softwareOnlinePointsWhy")},
                {new Form(wrapText("2.5功能实现满意度", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).functionSatisfactionPoints,"functionSatisfactionPoints"),new Form(wrapText(suggRecord.Datas.get(num).functionSatisfactionPointsWhy,8),"functionSatisfactionPointsWhy")},

                {new Form(1,4,"3 团队质量", Paint.Align.LEFT), new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).attendanceManagementPoints,"attendanceManagementPoints"),new Form(wrapText(suggRecord.Datas.get(num).attendanceManagementPointsWhy,8),"attendanceManagementPointsWhy")},
                {new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).personnelQuantityPoints,"personnelQuantityPoints"),new Form(wrapText(suggRecord.Datas.get(num).personnelQuantityPointsWhy,8),"personnelQuantityPointsWhy")},
                {new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).technicalAbilityPoints,"technicalAbilityPoints"),new Form(wrapText(suggRecord.Datas.get(num).technicalAbilityPointsWhy,8),"technicalAbilityPointsWhy")},
                {new Form(wrapText("3.4团队稳定性", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).teamStability,"teamStability"),new Form(wrapText(suggRecord.Datas.get(num).teamStabilityWhy,8),"teamStabilityWhy")},

                {new Form(1,3,"4 安全管理", Paint.Align.LEFT), new Form(wrapText("4.1生产安全", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).defectsRepairPoints,"defectsRepairPoints"),new Form(wrapText(suggRecord.Datas.get(num).defectsRepairPointsWhy,8),"defectsRepairPointsWhy")},
                {new Form(wrapText("4.2网络与信息安全", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).eetworkAndInformationSecurity,"eetworkAndInformationSecurity"),new Form(wrapText(suggRecord.Datas.get(num).eetworkAndInformationSecurityWhy,8),"eetworkAndInformationSecurityWhy")},
                {new Form(wrapText("4.3重大失泄密事件", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).securityManagementPoints,"securityManagementPoints"),new Form(wrapText(suggRecord.Datas.get(num).securityManagementPointsWhy,8),"securityManagementPointsWhy")},

                {new Form(1,1,"5 集团考核", Paint.Align.LEFT), new Form(wrapText("5.1集团业务支撑网运营质量考核",8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).configurationChangesPoints,"configurationChangesPoints"),new Form(wrapText(suggRecord.Datas.get(num).configurationChangesPointsWhy,8),"configurationChangesPointsWhy")}
        };

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = (MySmartTable) layout.findViewById(R.id.smart);
        // The 5 is the column count and must match the five header entries in the first row of
        // forms.
        FormTableData data = FormTableData.create(table, "扣分记录", 5, forms);
        // Each cell shows its Form name. A null cell shows as an empty string rather than failing.
        data.setFormat(new com.bin.david.form.b.c.a_2<Form>() {

            @Override
            public String format(Form data) {
                return formatForm(data);
            }

            public String formatForm(Form data) {
                if (data != null) {
                    return data.getName();
                }
                return "";
            }

        });

        // Cells whose b field is 0 get the theme color from the first method and white from the
        // second. Every other cell returns 0 from both.
        com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2> bColorFormat = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>(){
            @Override
            public int a(com.bin.david.form.b.c_2 cellInfo) {
                if (cellInfo.b == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }

            @Override
            public int b(com.bin.david.form.b.c_2 cellInfo) {
                if (cellInfo.b == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.white);
                }
                return 0;
            }
        };

        com.bin.david.form.b.d.a_2 colorStyle = new com.bin.david.form.b.d.a_2();
        // 配置字体大小
        colorStyle.b(this, 14);

        table.getConfig().a(com.bin.david.form.d.a_2.a(this, 10f)).d(com.bin.david.form.d.a_2.a(this, 10f));
        table.getConfig().a(bColorFormat);
        // The table data is set after the size and cell color settings above, and before the
        // remaining config calls that follow.
        table.setTableData(data);
        //显示序列号
        table.getConfig().a(true);
        //设置序列背景颜色
        table.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
        //设置标题字体风格
        table.getConfig().b(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.default_theme)));
        //设置列字体风格
        table.getConfig().c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().a(colorStyle);
        table.getConfig().b(false);
        table.getConfig().c(false);
        // The screen width is passed here so the table fits the device width.
        table.getConfig().b(ScreenUtil.getScreenWidth(this));
        // Each call appends a new table, so calling this once per num stacks the tables in order.
        editUtil.addView((View) layout);
    }
}
