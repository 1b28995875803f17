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
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {

    private PmscmDetailResult detailResult;
    private FormTableData<Form> formTable;
    private BottomSheetDialog inputDialog;
    private EditUtil editUtil;

    /**
     * Builds the monthly assessment table, lets the deduction cells be edited
     * in a bottom sheet and adds the table to the page.
     */
    private void initAssessmentTable() {
        // Rows 0-3 are the contract header and row 4 holds the column titles. The scoring rows
        // follow, and the last two rows are the total and the monthly result. The click handler
        // relies on this layout, so adding or moving rows changes which cells can be edited.
        final Form[][] data = {{new Form("合同名称", Paint.Align.LEFT), new Form(2, 1, detailResult.contracName, Paint.Align.LEFT)
                , new Form("合同编号", Paint.Align.LEFT), new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT)},
                {new Form("合同项目组", Paint.Align.LEFT), new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT)
                        , new Form("考核月份", Paint.Align.LEFT), new Form(1, 1, DateUtils2.formatDate(detailResult.assessmentDate), Paint.Align.LEFT)},
                {new Form("合作供应商", Paint.Align.LEFT), new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT)
                        , new Form("厂商经理", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT)},
                {new Form("专业处室", Paint.Align.LEFT), new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT)
                        , new Form("项目主管", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT)},
                {new Form("考核类别", Paint.Align.CENTER), new Form("考核项目"), new Form("评分标准"), new Form("扣分", Paint.Align.CENTER), new Form("扣分说明")},
                {new Form(1, 5, "1 系统运维质量", Paint.Align.LEFT), new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT),
                        new Form(wrapText("系统可用率达标标准为99.9%。可用率每降低0.1%，扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.systemRunningPoints, "systemRunningPoints"), new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")},
                {new Form(wrapText("1.2故障处理", 8), Paint.Align.LEFT), new Form(wrapText("按甲方的故障处理流程及时向甲方进行通报，并按时、准确、完整地记录故障处理过程。每发生一次不按时通报的情况扣2分；每发生一次没有经甲方许可就擅自处理故障的扣5分；每发生一次处理过程记录不完整/故障处理完成后5个工作日内未提交故障报告/故障报告内容不完整扣2分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"), new Form(wrapText(detailResult.faultHandlingPointsWhy, 8), "faultHandlingPointsWhy")},
                {new Form(wrapText("1.3数据维护", 8), Paint.Align.LEFT), new Form(wrapText("应用配置类变更（无需代码开发类变更）及时性及准确性。及时性：未按规定时间完成配置变更，每拖延一天，扣2分。准确性：配置不准确，每发现一次扣3分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"), new Form(wrapText(detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")},
                {new Form(wrapText("1.4批量投诉", 8), Paint.Align.LEFT), new Form(wrapText("对于同一功能BUG，一天内收到10次投诉以上视为批量投诉。1、投诉次数超过10次但小于50次，扣1分。2、投诉次数超过50次但小于100次，扣3分。3、投诉次数超过100次，扣10分。如BUG由于厂商原因导致，按照该支撑需求后评估工作量的5倍计算进行扣罚。", 25), Paint.Align.LEFT),
                        new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"), new Form(wrapText(detailResult.batchComplaintsPointsWhy, 8), "batchComplaintsPointsWhy")},
                {new Form(wrapText("1.5重大投诉", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致的公司管理层领导投诉，每发生一次扣10分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"), new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")},


                {new Form(1, 5, "2 项目开发质量", Paint.Align.LEFT), new Form(wrapText("2.1开发进度控制", 8), Paint.Align.LEFT), new Form(wrapText("按计划进行功能开发。未按照规定期限内完成功能开发和联调，或虽已完成开发但因厂商原因不能按计划上线，每发生一次扣5分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.progressControlPoints, "progressControlPoints"), new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")},
                {new Form(wrapText("2.2文档控制", 8), Paint.Align.LEFT), new Form(wrapText("项目开发过程中的各类开发、测试文档管理。如文档未按双方协定时间提交，发生一起扣2分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.documentControlPoints, "documentControlPoints"), new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")},
                {new Form(wrapText("2.3软件验收测试", 8), Paint.Align.LEFT), new Form(wrapText("验收测试发现严重错误，导致系统故障，发生一例扣5分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"), new Form(wrapText(detailResult.acceptanceTestPointsWhy, 8), "acceptanceTestPointsWhy")},
                {new Form(wrapText("2.4软件上线", 8), Paint.Align.LEFT), new Form(wrapText("软件上线时导致系统故障，或原有关联功能不可用，或测试数据未删除，发生一起扣5分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.softwareOnlinePoints, "softwareOnlinePoints"), new Form(wrapText(detailResult.softwareOnlinePointsWhy, 8), "softwareOnlinePointsWhy")},
                {new Form(wrapText("2.5功能实现满意度", 8), Paint.Align.LEFT), new Form(wrapText("满意度=（当月上线的需求数量－被投诉的需求数量）÷当月上线需求总数，达标指标为95%。满意度每降低1%，扣2分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.functionSatisfactionPoints, "functionSatisfactionPoints"), new Form(wrapText(detailResult.functionSatisfactionPointsWhy, 8), "functionSatisfactionPointsWhy")},
                {new Form( 1, 4,"3 团队质量", Paint.Align.LEFT), new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT), new Form(wrapText("应用维护岗位人员迟到、早退，扣2分/人次；应用维护岗位人员旷工，扣5分/人/天。", 25), Paint.Align.LEFT),
                        new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"), new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")},
                {new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT), new Form(wrapText("当月外包团队人员数量达不到合同要求的天数，扣1分/天。", 25), Paint.Align.LEFT),
                        new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"), new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")},
                {new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT), new Form(wrapText("团队人员技术能力（资质）达不到要求，扣1分/人次。", 25), Paint.Align.LEFT),
                        new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"), new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")},
                {new Form(wrapText("3.4团队稳定性", 8), Paint.Align.LEFT), new Form(wrapText("每发生1次非正常人员变动扣10分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.teamStability, "teamStability"), new Form(wrapText(detailResult.teamStabilityWhy, 8), "teamStabilityWhy")},

                {new Form(1,3,"4 安全管理", Paint.Align.LEFT), new Form(wrapText("4.1生产安全", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致发生生产安全重大责任事故，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"), new Form(wrapText(detailResult.defectsRepairPointsWhy, 8), "defectsRepairPointsWhy")},
                {new Form(wrapText("4.2网络与信息安全", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致发生违反网络与信息安全管理规定的重大事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.eetworkAndInformationSecurity, "eetworkAndInformationSecurity"), new Form(wrapText(detailResult.eetworkAndInformationSecurityWhy, 8), "eetworkAndInformationSecurityWhy")},
                {new Form(wrapText("4.3重大失泄密事件", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致发生重大失泄密事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.securityManagementPoints, "securityManagementPoints"), new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")},

                {new Form( 1,1, "5 集团考核", Paint.Align.LEFT), new Form(wrapText("5.1集团业务支撑网运营质量考核", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致扣分，按照集团月度考核所扣分值的20倍扣除该项分数。", 25), Paint.Align.LEFT), new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"), new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")},
                {new Form( 3,1,"扣分合计", Paint.Align.LEFT), new Form(detailResult.totalPoints, "totalPoints"), new Form("")},
                {new Form( 3,1,"月度考核成绩=100分-扣分合计", Paint.Align.LEFT), new Form(detailResult.monthResults, "monthResults"), new Form("")}};

        // The table layout is inflated without a parent because it is added to the page at the end
        // of this method.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        final MySmartTable table = layout.findViewById(R.id.smart);
        // The table is built with five columns to match the widest data row, which is category,
        // item, standard, deduction and explanation.
        formTable = FormTableData.create(table, "定制开发类外包服务质量月度考核表", 5, data);
        formTable.setFormat(new com.bin.david.form.b.c.a_2() {
            @Override
            public String format(Object o) {
                // Every cell in this table holds a Form, so the cast matches the data built above.
                Form t = (Form) o;
                return formatForm(t);
            }

            public String formatForm(Form t) {
                // Cells without a Form are drawn as empty text instead of failing.
                if (t != null) {
                    return t.getName();
                } else {
                    return "";
                }
            }
        });

        formTable.setOnItemClickListener(new com.bin.david.form.b.e.c_2.b_2() {
            @Override
            public void onClick(com.bin.david.form.b.a.b_2 column, String value, Object o, int col, int row) {
                // The clicked object is the Form behind the cell. The submit step later writes the
                // new value into it directly.
                Form t = (Form) o;
                handleClick(column, value, t, col, row);
            }

            public void handleClick(com.bin.david.form.b.a.b_2 column, String value, Form t, int col, int row) {
                // only the deduction and explanation cells of the scoring rows are editable
                if(col == 4 || col == 3) {
                        // Rows up to 4 are the header and column titles, and the last two lines
                        // are the summary rows. Only the scoring rows in between open the input
                        // sheet.
                        if (row > 4 && row < formTable.getLineSize()-2) {
                            // One bottom sheet is created lazily and reused for every cell that is
                            // clicked.
                            if(inputDialog == null) {
                                inputDialog = new BottomSheetDialog(context);
                            }
                            // Pan mode keeps the input field visible above the soft keyboard.
                            inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            //设置弹窗布局
                            inputDialog.setContentView(R.layout.inputvalue_pop);
                            final EditText input = inputDialog.findViewById(R.id.et);
                            // The deduction column gets a number keyboard. The explanation column
                            // takes free text.
                            if(col == 3){
                                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else {
                                input.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            // The keyboard is opened as soon as the sheet is prepared, so the user
                            // can type right away.
                            CommonUtils.showKeyboard(input);
                            TextView submit = inputDialog.findViewById(R.id.submit);
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String value = input.getText().toString().trim();
                                    if(col == 3) {
                                        try {
                                            // Entries above 100 are rejected and the sheet stays
                                            // open. Nothing is stored and the totals are not
                                            // touched.
                                            if(Integer.parseInt(value) > 100) {
                                                showMessage("只能输入0-100的数字！");
                                                return;
                                            }
                                        int total = 0;
                                        // This reads the running total before the clicked cell
                                        // changes, so the total can be adjusted by the difference
                                        // instead of being summed again.
                                        String totalpoints = ((Form[][]) formTable.getData())[3][23].getName();
                                        if(!TextUtils.isEmpty(totalpoints)) {
                                            total =  Integer.parseInt(totalpoints);
                                        }
                                        int old = 0;
                                        // An empty cell counts as 0, so the first entry adds its
                                        // full value to the total.
                                        if(!TextUtils.isEmpty(t.getName())) {
                                            old =  Integer.parseInt(t.getName());
                                        }
                                        // Only the change is applied. For example, a total of 7
                                        // with an old cell value of 2 and a new entry of 5 gives 7
                                        // + 5 - 2 = 10.
                                        total += Integer.parseInt(value) - old;
                                        // An empty monthly result is treated as 0 before it is
                                        // parsed. Otherwise parseInt would throw and the totals
                                        // would not update.
                                        if(TextUtils.isEmpty(detailResult.monthResults)) {
                                            detailResult.monthResults = "0";
                                        }
                                        int monthResult = Integer.parseInt(detailResult.monthResults);
                                        ((Form[][]) formTable.getData())[3][23].setName(total + "");
                                        ((Form[][]) formTable.getData())[3][24].setName((monthResult-total) + "");
                                        // The table is redrawn so the updated total and result are
                                        // shown even when the cell value is unchanged.
                                        table.invalidate();
                                        } catch (NumberFormatException ex) {
                                            // not a number: the totals stay as they are
                                        }
                                    }
                                    // The new value is written only after the total has used the
                                    // old cell value. Moving this line above the numeric branch
                                    // would make the old value equal the new one, and the total
                                    // would never change.
                                    t.setName(value);
                                    // The table is told its data changed so the edited cell is
                                    // measured and drawn again.
                                    table.notifyDataChanged();
                                    // The sheet is dismissed before the keyboard is hidden. The
                                    // same sheet instance is shown again on the next click.
                                    inputDialog.dismiss();
                                    CommonUtils.hideKeyboard(input);
                                }
                            });
                            inputDialog.show();
                        }
                    }

                }
                    });
                    // Cells where b equals 4 get the tab background and theme colours. All other
                    // cells return 0 and keep the default.
                    com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2> styleProvider = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
                        @Override
                        public int a(com.bin.david.form.b.c_2 cellInfo) {
                            if (cellInfo.b == 4) {
                                return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                            }
                            return 0;
                        }

                        @Override
                        public int b(com.bin.david.form.b.c_2 cellInfo) {
                            if (cellInfo.b == 4) {
                                return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                            }
                            return 0;
                        }
                    };

                    com.bin.david.form.b.d.a_2 titleStyle = new com.bin.david.form.b.d.a_2();
                    // Title text size is 14, the same size used for the column title and content
                    // styles below.
                    titleStyle.b(this, 14);

                    table.setSelectFormat(new com.bin.david.form.b.c.e.a_2());
                    // Both spacing values are 10, converted by the table library's helper before
                    // they are applied.
                    table.getConfig().a(com.bin.david.form.d.a_2.a(this, 10f)).d(com.bin.david.form.d.a_2.a(this, 10f));
                    table.getConfig().a(styleProvider);
                    // The table data is set before the remaining config calls, so these settings
                    // apply to the data that is already attached.
                    table.setTableData(formTable);
                    table.getConfig().a(true);
                    table.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
                    table.getConfig().b(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.default_theme)));
                    table.getConfig().c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
                    table.getConfig().a(titleStyle);
                    table.getConfig().b(false);
                    table.getConfig().c(false);
                    // The table is given the screen width so that the wrapped text columns fit
                    // without horizontal scrolling.
                    table.getConfig().b(ScreenUtil.getScreenWidth(this));
                    // The finished table layout becomes part of the detail page only here. Until
                    // then nothing is visible.
                    editUtil.addView(layout);

    }
}
