package moa.simbest.ha.chinamobile.com.maip.view;

import android.graphics.Paint;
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

public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {

    private EditUtil editUtil;

    private PmscmRecord suggRecord;

    // 生成扣分记录表格
    private void buildPointsTable(int i) {
        // Each data row has five columns: category, item, deduction, reason and approver. The
        // first row of a category holds the category cell, which spans down that category's rows,
        // so later rows in the group list only three cells. Each category's row span must equal
        // its number of item rows (5, 6, 4 and 1 here). The approver cell spans all 16 item rows,
        // so adding or removing an item means changing that 16 and the category's span together.
        Form[][] datas = {
                {new Form("考核类别", Paint.Align.CENTER),
                        new Form("考核项目"),
                        new Form("扣分", Paint.Align.CENTER),
                        new Form("扣分原因简要说明"),
                        new Form("审批人")},
                {
                        new Form(1, 5, "1 系统运维质量", Paint.Align.LEFT),
                        new Form(wrapText("1.1系统运行",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).systemRunningPoints, "systemRunningPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).systemRunningPointsWhy,8), "systemRunningPointsWhy"),
                        new Form(1, 16, suggRecord.Datas.get(i).auditName, Paint.Align.CENTER)
                }
                ,       {
                        new Form(wrapText("1.2故障处理",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).faultHandlingPoints, "faultHandlingPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).faultHandlingPointsWhy,8), "faultHandlingPointsWhy")

                },
                {
                        new Form(wrapText("1.3数据维护",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).dataMaintenancePoints, "dataMaintenancePoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).dataMaintenancePointsWhy,8), "dataMaintenancePointsWhy")},
                {
                        new Form(wrapText("1.4批量投诉",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).batchComplaintsPoints, "batchComplaintsPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).batchComplaintsPointsWhy,8), "batchComplaintsPointsWhy")},
                {
                        new Form(wrapText("1.5重大投诉",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).managementComplaintsPoints, "managementComplaintsPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).managementComplaintsPointsWhy,8), "managementComplaintsPointsWhy")},
                {
                        new Form(1, 6, "2 项目开发质量", Paint.Align.LEFT),
                        new Form(wrapText("2.1开发进度控制",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).progressControlPoints, "progressControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).progressControlPointsWhy,8), "progressControlPointsWhy")
                },
                {
                        new Form(wrapText("2.2文档控制",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).documentControlPoints, "documentControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).documentControlPointsWhy,8), "documentControlPointsWhy")},
                {
                        new Form(wrapText("2.3软件验收测试",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).acceptanceTestPoints, "acceptanceTestPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).acceptanceTestPointsWhy,8), "acceptanceTestPointsWhy")},
                {
                        new Form(wrapText("2.4软件上线",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).softwareOnlinePoints, "softwareOnlinePoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).softwareOnlinePointsWhy,8), "softwareOnlinePointsWhy")},
                {
                        new Form(wrapText("2.5缺陷修复指标",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).defectsRepairPoints, "defectsRepairPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).defectsRepairPointsWhy,8), "defectsRepairPointsWhy")},
                {
                        new Form(wrapText("2.6功能实现满意度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).functionSatisfactionPoints, "functionSatisfactionPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).functionSatisfactionPointsWhy,8), "functionSatisfactionPointsWhy")},
                {
                        new Form(1, 4, "3 团队质量", Paint.Align.LEFT),
                        new Form(wrapText("3.1考勤管理",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).attendanceManagementPoints, "attendanceManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).attendanceManagementPointsWhy,8), "attendanceManagementPointsWhy")
                },
                {
                        new Form(wrapText("3.2团队人员数量",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).personnelQuantityPoints, "personnelQuantityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).personnelQuantityPointsWhy,8), "personnelQuantityPointsWhy")},
                {
                        new Form(wrapText("3.3团队技术能力",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).technicalAbilityPoints, "technicalAbilityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).technicalAbilityPointsWhy,8), "technicalAbilityPointsWhy")},
                {
                        new Form(wrapText("3.4核心外包服务人员的稳定性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).configurationChangesPoints, "configurationChangesPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).configurationChangesPointsWhy,8), "configurationChangesPointsWhy")},
                {
                        new Form(1, 1, "4 安全管理", Paint.Align.LEFT),
                        new Form(wrapText("4.1重大安全事故",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).securityManagementPoints, "securityManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).securityManagementPointsWhy,8), "securityManagementPointsWhy")
                },
                {
                        new Form(3, 1, "扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).totalPoints, "totalPoints"),
                        new Form("")
                },
                {
                        new Form(3, 1, "月度考核成绩=100分-扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).monthResults, "monthResults"),
                        new Form("")
                }
        };
        // A new layout is inflated on each call, so calling this again appends another table
        // rather than replacing the existing one.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = layout.findViewById(R.id.smart);
        // The column count 5 here must match the widest row in datas.
        FormTableData tableData = FormTableData.create(table,"扣分记录",5,datas);
        tableData.setFormat(new com.bin.david.form.b.c.a_2() {
            @Override
            public String format(Object o) {
                // Every cell in datas is a Form, so the cast holds. A null cell renders as an
                // empty string.
                return formName((Form) o);
            }

            public String formName(Form form) {
                if (form != null) return form.getName();
                return "";
            }
        });
        com.bin.david.form.b.c.a.b_2 bgFormat1 = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
            @Override
            public int a(com.bin.david.form.b.c_2 cell) {
                // Same colour rule as the other table builder. Any non-zero cell.b gets 0.
                if(cell.b == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                else // 非首行
                    return 0;
            }

            @Override
            public int b(com.bin.david.form.b.c_2 cell) {
                if(cell.b == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                else // 非首行
                    return 0;

            }
        };
        com.bin.david.form.b.d.a_2 fontStyle = new com.bin.david.form.b.d.a_2();
        fontStyle.b(this, 14);
        // The same 10 value is applied through both calls.
        table.getConfig().a(com.bin.david.form.d.a_2.a(this, 10)).d(com.bin.david.form.d.a_2.a(this, 10));

        table.getConfig().a(bgFormat1);
        table.setTableData(tableData);
        table.getConfig().a(true);
        //设置第一行标题栏背景色
        table.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
        //设置标题的字体样式、颜色
        table.getConfig().b(new com.bin.david.form.b.d.a_2(this, 14,
                getResources().getColor(R.color.default_theme)));
        //设置内容的字体样式、颜色
        table.getConfig().c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().a(fontStyle);

        table.getConfig().b(false);
        table.getConfig().c(false);

        // The table is sized to the full screen width.
        table.getConfig().b(ScreenUtil.getScreenWidth(this));

        // The finished table is added through editUtil, so editUtil must be initialised before
        // this runs.
        editUtil.addView(layout);
    }

    // 生成另一种考核项目的扣分记录表格
    private void buildAlternatePointsTable(int i) {
        // Same five-column layout as buildPointsTable, but with a different item set. Category
        // spans here are 3, 5, 4, 3 and 1, which add up to the 16 rows spanned by the approver
        // cell. Several items reuse record fields whose names differ from their labels. For
        // example, 2.2响应及时性 reads documentControlPoints, 2.5产品可靠性 reads progressControlPoints,
        // 4.1生产安全 reads defectsRepairPoints, and 5.1 reads configurationChangesPoints. The server
        // data for this table must therefore fill those fields with these items' values.
        Form[][] datas = {
                {new Form("考核类别", Paint.Align.CENTER),
                        new Form("考核项目"),
                        new Form("扣分", Paint.Align.CENTER),
                        new Form("扣分原因简要说明"),
                        new Form("审批人")},
                {
                        new Form(1, 3, "1 系统运维质量", Paint.Align.LEFT),
                        new Form(wrapText("1.1系统运行",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).systemRunningPoints, "systemRunningPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).systemRunningPointsWhy,8), "systemRunningPointsWhy"),
                        new Form(1, 16, suggRecord.Datas.get(i).auditName, Paint.Align.CENTER)
                }
                ,       {
                new Form(wrapText("1.2批量投诉",8), Paint.Align.LEFT),

                new Form(suggRecord.Datas.get(i).batchComplaintsPoints, "batchComplaintsPoints"),
                new Form(wrapText(suggRecord.Datas.get(i).batchComplaintsPointsWhy,8), "batchComplaintsPointsWhy")

        },
                {
                        new Form(wrapText("1.3重大投诉",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).managementComplaintsPoints, "managementComplaintsPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).managementComplaintsPointsWhy,8), "managementComplaintsPointsWhy")},
                {
                        new Form(1, 5, "2 维保能力", Paint.Align.LEFT),
                        new Form(wrapText("2.1故障处理",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).faultHandlingPoints, "faultHandlingPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).faultHandlingPointsWhy,8), "faultHandlingPointsWhy")
                },
                {
                        new Form(wrapText("2.2响应及时性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).documentControlPoints, "documentControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).documentControlPointsWhy,8), "documentControlPointsWhy")},
                {
                        new Form(wrapText("2.3维护及时性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).dataMaintenancePoints, "dataMaintenancePoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).dataMaintenancePointsWhy,8), "dataMaintenancePointsWhy")},
                {
                        new Form(wrapText("2.4备品备件支持",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).acceptanceTestPoints, "acceptanceTestPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).acceptanceTestPointsWhy,8), "acceptanceTestPointsWhy")},
                {
                        new Form(wrapText("2.5产品可靠性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).progressControlPoints, "progressControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).progressControlPointsWhy,8), "progressControlPointsWhy")
                },
                {
                        new Form(1, 4, "3 团队质量", Paint.Align.LEFT),
                        new Form(wrapText("3.1考勤管理",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).attendanceManagementPoints, "attendanceManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).attendanceManagementPointsWhy,8), "attendanceManagementPointsWhy")
                },
                {
                        new Form(wrapText("3.2团队人员数量",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).personnelQuantityPoints, "personnelQuantityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).personnelQuantityPointsWhy,8), "personnelQuantityPointsWhy")},
                {
                        new Form(wrapText("3.3团队技术能力",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).technicalAbilityPoints, "technicalAbilityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).technicalAbilityPointsWhy,8), "technicalAbilityPointsWhy")},
                {
                        new Form(wrapText("3.4团队稳定性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).teamStability, "teamStability"),
                        new Form(wrapText(suggRecord.Datas.get(i).teamStabilityWhy,8), "teamStabilityWhy")},
                {
                        new Form(1, 3, "4 安全管理", Paint.Align.LEFT),
                        new Form(wrapText("4.1生产安全",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).defectsRepairPoints, "defectsRepairPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).defectsRepairPointsWhy,8), "defectsRepairPointsWhy")
                },
                {
                        new Form(wrapText("4.2网络与信息安全",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).eetworkAndInformationSecurity, "eetworkAndInformationSecurity"),
                        new Form(wrapText(suggRecord.Datas.get(i).eetworkAndInformationSecurityWhy,8), "eetworkAndInformationSecurityWhy")},
                {
                        new Form(wrapText("4.3重大失泄密事件",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).securityManagementPoints, "securityManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).securityManagementPointsWhy,8), "securityManagementPointsWhy")},
                {
                        new Form(1, 1, "5 集团考核", Paint.Align.LEFT),
                        new Form(wrapText("5.1集团业务支撑网运营质量考核",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).configurationChangesPoints, "configurationChangesPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).configurationChangesPointsWhy,8), "configurationChangesPointsWhy")
                },
                {
                        new Form(3, 1, "扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).totalPoints, "totalPoints"),
                        new Form("")
                },
                {
                        new Form(3, 1, "月度考核成绩=100分-扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).monthResults, "monthResults"),
                        new Form("")
                }
        };
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = layout.findViewById(R.id.smart);
        // The column count 5 must match the widest row in datas, as in buildPointsTable.
        FormTableData tableData = FormTableData.create(table,"扣分记录",5,datas);
        tableData.setFormat(new com.bin.david.form.b.c.a_2() {
            @Override
            public String format(Object o) {
                // Every cell is a Form. A null cell renders as an empty string.
                return formName((Form) o);
            }

            public String formName(Form form) {
                if (form != null) return form.getName();
                return "";
            }
        });
        com.bin.david.form.b.c.a.b_2 bgFormat1 = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
            @Override
            public int a(com.bin.david.form.b.c_2 cell) {
                if(cell.b == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                else // 非首行
                    return 0;
            }

            @Override
            public int b(com.bin.david.form.b.c_2 cell) {
                if(cell.b == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                else // 非首行
                    return 0;

            }
        };
        com.bin.david.form.b.d.a_2 fontStyle = new com.bin.david.form.b.d.a_2();
        fontStyle.b(this, 14);
        // The same 10 value is applied through both calls, as in buildPointsTable.
        table.getConfig().a(com.bin.david.form.d.a_2.a(this, 10)).d(com.bin.david.form.d.a_2.a(this, 10));

        table.getConfig().a(bgFormat1);
        table.setTableData(tableData);
        table.getConfig().a(true);
        //设置第一行标题栏背景色
        table.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
        //设置标题的字体样式、颜色
        table.getConfig().b(new com.bin.david.form.b.d.a_2(this, 14,
                getResources().getColor(R.color.default_theme)));
        //设置内容的字体样式、颜色
        table.getConfig().c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().a(fontStyle);

        table.getConfig().b(false);
        table.getConfig().c(false);

        // The table is sized to the full screen width.
        table.getConfig().b(ScreenUtil.getScreenWidth(this));

        // editUtil must be initialised before this runs. Each call adds another table.
        editUtil.addView(layout);
    }

}
