package moa.simbest.ha.chinamobile.com.maip.view;

import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {
    private PmscmDetailResult detailResult;
    private FormTableData<Form> formTable;
    private EditUtil editUtil;
    private BottomSheetDialog inputDialog;

    /**
     * This builds the monthly quality assessment table from detailResult and adds it to the page.
     * detailResult must be non-null before this runs, because every row reads from it.
     */
    private void openFilePicker() {

        // 将文本数据暴露成Form对象
        Form[][] mTeacher = new Form[][]{

                {new Form("合同名称", Paint.Align.LEFT), new Form(2, 1, detailResult.contracName, Paint.Align.LEFT), new Form("合同编号", Paint.Align.LEFT), new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT)},
                {new Form("合同项目组", Paint.Align.LEFT), new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT), new Form("考核月份", Paint.Align.LEFT), new Form(1, 1, detailResult.assessmentDate, Paint.Align.LEFT)},
                {new Form("合作供应商", Paint.Align.LEFT), new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT), new Form("厂商经理", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT)},
                {new Form("专业处室", Paint.Align.LEFT), new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT), new Form("项目主管", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT)},
                {new Form("考核类别", Paint.Align.CENTER), new Form("考核项目"), new Form("评分标准"), new Form("扣分", Paint.Align.CENTER), new Form("扣分原因简要说明")},
                {new Form(1, 5, "1 系统运维质量", Paint.Align.LEFT), new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT), new Form(wrapText("系统可用率达标标准为99.9%。可用率每降低0.1%，扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.systemRunningPoints, "systemRunningPoints"), new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")},
                {new Form(wrapText("1.2故障处理", 8), Paint.Align.LEFT), new Form(wrapText("按甲方的故障处理流程及时向甲方进行通报，并按时、准确、完整地记录故障处理过程。每发生一次不按时通报的情况扣2分；每发生一次没有经甲方许可就擅自处理故障的扣5分；每发生一次处理过程记录不完整/故障处理完成后5个工作日内未提交故障报告/故障报告内容不完整扣2分。", 25), Paint.Align.LEFT), new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"), new Form(wrapText(detailResult.faultHandlingPointsWhy, 8), "faultHandlingPointsWhy")},
                {new Form(wrapText("1.3数据维护", 8), Paint.Align.LEFT), new Form(wrapText("应用配置类变更（无需代码开发类变更）及时性及准确性。及时性：未按规定时间完成配置变更，每拖延一天，扣2分。准确性：配置不准确，每发现一次扣3分。", 25), Paint.Align.LEFT), new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"), new Form(wrapText(detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")},
                {new Form(wrapText("1.4批量投诉", 8), Paint.Align.LEFT), new Form(wrapText("对于同一功能BUG，一天内收到10次投诉以上视为批量投诉。1、投诉次数超过10次但小于50次，扣1分。2、投诉次数超过50次但小于100次，扣3分。3、投诉次数超过100次，扣10分。", 25), Paint.Align.LEFT), new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"), new Form(wrapText(detailResult.batchComplaintsPointsWhy, 8), "batchComplaintsPointsWhy")},
                {new Form(wrapText("1.5重大投诉", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致的公司管理层领导投诉，每发生一次扣10分。", 25), Paint.Align.LEFT), new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"), new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")},

                {new Form(1, 6, "2 项目开发质量", Paint.Align.LEFT), new Form(wrapText("2.1开发进度控制" , 8), Paint.Align.LEFT), new Form(wrapText("按计划进行功能开发。未按照规定期限内完成功能开发和联调，或虽已完成定制但因集成商原因不能进行上线的。每发生一次扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.progressControlPoints, "progressControlPoints"), new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")},
                {new Form(wrapText("2.2文档控制", 8), Paint.Align.LEFT), new Form(wrapText("项目开发过程中的各类开发测试文档管理。功能规格说明书未按双方协定时间提交，发生一起扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.documentControlPoints, "documentControlPoints"), new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")},
                {new Form(wrapText("2.3软件验收测试", 8), Paint.Align.LEFT), new Form(wrapText("验收测试时发现存在严重错误或功能不符，验收不通过。发生一例扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"), new Form(wrapText(detailResult.acceptanceTestPointsWhy, 8), "acceptanceTestPointsWhy")},
                {new Form(wrapText("2.4软件上线", 8), Paint.Align.LEFT), new Form(wrapText("软件上线时导致系统故障，或原有关联功能不可用，或测试数据未删除，发生一起扣5分。", 25), Paint.Align.LEFT), new Form(detailResult.softwareOnlinePoints, "softwareOnlinePoints"), new Form(wrapText(detailResult.softwareOnlinePointsWhy, 8), "softwareOnlinePointsWhy")},
                {new Form(wrapText("2.5缺陷修复指标", 8), Paint.Align.LEFT), new Form(wrapText("考核缺陷修复的及时性。根据双方商议的修复计划，如未按时修复，每延误一天扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"), new Form(wrapText(detailResult.defectsRepairPointsWhy, 8), "defectsRepairPointsWhy")},
                {new Form(wrapText("2.6功能实现满意度", 8), Paint.Align.LEFT), new Form(wrapText("满意度=（当月上线的需求数量－被投诉的需求数量）÷当月上线需求总数，达标指标为95%。满意度每降低1%，扣2分。", 25), Paint.Align.LEFT), new Form(detailResult.functionSatisfactionPoints, "functionSatisfactionPoints"), new Form(wrapText(detailResult.functionSatisfactionPointsWhy, 8), "functionSatisfactionPointsWhy")},
                {new Form(1, 4, "3 团队质量", Paint.Align.LEFT), new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT), new Form(wrapText("针对应用维护岗位人员迟到、早退，扣2分/人次；针对应用维护岗位人员旷工，扣5分/人/天。", 25), Paint.Align.LEFT), new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"), new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")},
                {new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT), new Form(wrapText("根据当月外包团队人员数量达不到合同要求的天数扣分，扣1分/天。", 25), Paint.Align.LEFT), new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"), new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")},
                {new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT), new Form(wrapText("团队人员技术能力（资质）符合合同要求，不扣分；团队人员技术能力（资质）达不到合同要求，扣1分/人次。", 25), Paint.Align.LEFT), new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"), new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")},
                {new Form(wrapText("3.4核心外包服务人员的稳定性", 8), Paint.Align.LEFT), new Form(wrapText("每发生1次非正常人员变动扣5分。经示例集团批准的变动，不扣分。", 25), Paint.Align.LEFT), new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"), new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")},
                {new Form(1, 1, "4 安全管理", Paint.Align.LEFT), new Form(wrapText("4.1重大安全事故", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致的重大信息安全事故，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.securityManagementPoints, "securityManagementPoints"), new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")},
                {new Form(3, 1, "扣分合计", Paint.Align.LEFT), new Form(detailResult.totalPoints, "totalPoints"), new Form("")},
                {new Form(3, 1, "月度考核成绩=100分-扣分合计", Paint.Align.LEFT), new Form(detailResult.monthResults, "monthResults"), new Form("")}
        };

        // This must match the widest row. The header row has five cells, and the info rows add up
        // to five because of the two-column value cells.
        int TABLE_COL_COUNT = 5;
        LinearLayout pmscmTable = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable pmscmTableInfo = pmscmTable.findViewById(R.id.smart);
        // The array is laid out by rows. The later lookup through getData() indexes [column][row],
        // as the writes at [3][21] and [3][22] show.
        formTable = FormTableData.create(pmscmTableInfo, "软件开发及维护类外包服务质量月度考核表", TABLE_COL_COUNT, mTeacher);

        formTable.setFormat(new com.bin.david.form.b.c.a_2<Form>() {
            @Override
            public String format(Form tip) {
                // An empty cell slot in the table comes through as null and is drawn as an empty
                // string, not as "null".
                return cellName(tip);
            }

            private String cellName(Form tip) {
                if (tip != null) {
                    return tip.getName();
                }
                return "";
            }
        });


        formTable.setOnItemClickListener(new com.bin.david.form.b.e.c_2.b_2<Form>() {
            @Override
            public void onClick(com.bin.david.form.b.a.b_2 column, String value, Form form, int col, int row) {
                handleCellClick(column,  value,  form,  col,  row);
            }

            private void handleCellClick(com.bin.david.form.b.a.b_2 column, String value, final Form form, final int col, final int row) {
                // 只有扣分列和原因列的考核项行可编辑
                if ((col == 4 || col == 3) && (row > 4 && row < formTable.getLineSize() - 2)) {
                    // The bottom sheet is created once and reused. Its content view is set again
                    // on every click, so the submit listener always captures the form, col and row
                    // of the current click.
                    if (inputDialog == null) {
                        inputDialog = new BottomSheetDialog(activity);
                    }
                    // With pan mode, the window shifts up so the soft keyboard does not cover the
                    // input field.
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    inputDialog.setContentView(R.layout.inputvalue_pop);
                    final EditText text = (EditText) inputDialog.findViewById(R.id.et);
                    if (col == 3) {
                        // The number class allows no sign or decimal point, so the deduction
                        // column normally receives non-negative whole numbers only.
                        text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        text.setInputType(InputType.TYPE_CLASS_TEXT);

                    }

                    CommonUtils.showKeyboard(text);
                    TextView submit = (TextView) inputDialog.findViewById(R.id.submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String inputText = text.getText().toString().trim();
                            if (col == 3) {
                                try {
                                    // Values above 100 are rejected here. Negative or non-numeric
                                    // text makes parseInt throw; the catch below swallows it, so
                                    // the text is still stored in the cell at line 137 but the
                                    // total and score cells are left unchanged.
                                    if (Integer.parseInt(inputText) > 100) {
                                        showMessage("只能输入0-100的数字！");
                                        return;
                                    }
                                    String pointsString = detailResult.totalPoints;
                                    int points = 0;
                                    if (!TextUtils.isEmpty(pointsString)) {
                                        points = Integer.parseInt(pointsString);
                                    }
                                    int pointsA = 0;
                                    if (!TextUtils.isEmpty(form.getName())) {
                                        pointsA = Integer.parseInt(form.getName());
                                    }
                                    // The new total is the old total plus the change in this one
                                    // cell. For example, a total of 7 with the cell moving from 2
                                    // to 5 gives 7 + (5 - 2) = 10. An empty total or an empty cell
                                    // counts as 0.
                                    int abc = points + (Integer.parseInt(inputText) - pointsA);

                                    if (TextUtils.isEmpty(detailResult.monthResults))
                                        detailResult.monthResults = "0";
                                    // The score cell becomes monthResults minus the new total. For
                                    // example, 100 - 10 = 90. An empty monthResults is treated as
                                    // "0" first, so parseInt does not fail on it.
                                    int DD = Integer.parseInt(detailResult.monthResults);
                                    // 第3列的第21、22行为扣分合计和月度考核成绩
                                    ((Form[][]) formTable.getData())[3][21].setName(String.valueOf(abc));
                                    ((Form[][]) formTable.getData())[3][22].setName(String.valueOf(DD - abc));
                                    pmscmTableInfo.invalidate();
                                } catch (NumberFormatException e) {
                                }
                                // This must run after the delta is computed above, because pointsA
                                // reads the cell's old value from form.getName().
                                form.setName(inputText);

                            } else {

                                form.setName(inputText);
                            }

                            // This redraws the table after any edit, including text-only edits in
                            // the reason column.
                            pmscmTableInfo.notifyDataChanged();

                            // The dialog is dismissed before the keyboard is hidden. The text view
                            // is still a valid target here because the dialog is only hidden, not
                            // destroyed.
                            inputDialog.dismiss();
                            CommonUtils.hideKeyboard(text);
                        }

                    });
                    inputDialog.show();

                }
            }
        });


        //表体背景色格式
        com.bin.david.form.b.c.a.b_2 cellBackgroundFormat = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
            @Override
            public int a(com.bin.david.form.b.c_2 cellInfo) {
                if (cellInfo.b == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                } else {
                    return 0;
                }

            }

            @Override
            public int b(com.bin.david.form.b.c_2 cellInfo) {
                if (cellInfo.b == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                } else {
                    return 0;
                }

            }

        };


        com.bin.david.form.b.d.a_2 fontStyle = new com.bin.david.form.b.d.a_2();
        fontStyle.b(this, 14);
        pmscmTableInfo.setSelectFormat(new com.bin.david.form.b.c.e.a_2());
        pmscmTableInfo.getConfig().a(com.bin.david.form.d.a_2.a(this, 10.0F)).d(com.bin.david.form.d.a_2.a(this, 10.0F));
        pmscmTableInfo.getConfig().a(cellBackgroundFormat);
        pmscmTableInfo.setTableData(formTable);//设置表格数据
        pmscmTableInfo.getConfig().a(true);
        pmscmTableInfo.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
        pmscmTableInfo.getConfig().b(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.default_theme)));
        pmscmTableInfo.getConfig().c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
        pmscmTableInfo.getConfig().a(fontStyle);
        pmscmTableInfo.getConfig().b(false);
        pmscmTableInfo.getConfig().c(false);
        // This sets the table width to the full screen width, so the five columns share the screen
        // width.
        pmscmTableInfo.getConfig().b(ScreenUtil.getScreenWidth(this));

        // The table only appears on screen once it is added through editUtil. Everything above
        // only configures it.
        editUtil.addView(pmscmTable);
    }

}
