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
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {

    private BottomSheetDialog inputDialog;
    private FormTableData<Form> formTable;

    private EditUtil editUtil;

    private PmscmDetailResult detailResult;

    /**
     * Builds the monthly assessment table from detailResult and adds it to the page through
     * editUtil. detailResult and editUtil must be set before this runs. Rows 0-3 are contract
     * details, row 4 is the column header, rows 5-20 are scoring items, and the last two rows hold
     * the deduction total and the monthly score.
     */
    private void loadThemeBackground() {

        // In each category row, the second number passed to the category Form matches how many
        // item rows follow it (3, 5, 4, 3, 1). The item rows after the first in a category have
        // only four cells, so this count has to stay in step with the rows.
        Form[][] tableData = {
                new Form[]{
                        new Form("合同名称", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.contracName, Paint.Align.LEFT),
                        new Form("合同编号", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("合同项目组", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT),
                        new Form("考核月份", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.assessmentDate, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("合作供应商", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT),
                        new Form("厂商经理", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("专业处室", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT),
                        new Form("项目主管", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("考核类别", Paint.Align.CENTER),
                        new Form("考核项目"),
                        new Form("评分标准"),
                        new Form("扣分", Paint.Align.CENTER),
                        new Form("扣分说明")
                }, new Form[]{
                new Form(1, 3, "1 系统运维质量", Paint.Align.LEFT),
                new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT),
                new Form(wrapText("系统可用率达标标准为99.9%。可用率每降低0.1%，扣1分。", 25), Paint.Align.LEFT),
                new Form(detailResult.systemRunningPoints, "systemRunningPoints"),
                new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")
        }, new Form[]{
                new Form(wrapText("1.2批量投诉", 8), Paint.Align.LEFT),
                new Form(wrapText("对于同一功能BUG，一天内收到10个投诉以上视为批量投诉。1、投诉次数超过10次但小于50次，扣1分。2、投诉次数超过50次但小于100次，扣3分。3、投诉次数超过100次，扣10分。", 25), Paint.Align.LEFT),
                new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"),
                new Form(wrapText(detailResult.batchComplaintsPointsWhy, 8), "batchComplaintsPointsWhy")
        }, new Form[]{
                new Form(wrapText("1.3重大投诉", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致的公司管理层领导投诉，每发生一次扣10分。", 25), Paint.Align.LEFT),
                new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"),
                new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")
        },new Form[]{
                new Form(1, 5, "2 维保能力", Paint.Align.LEFT),
                new Form(wrapText("2.1故障处理", 8), Paint.Align.LEFT),
                new Form(wrapText("按甲方的故障处理流程及时向甲方进行通报，并按时、准确、完整地记录故障处理过程。每发生一次不按时通报的情况扣2分；每发生一次没有经甲方许可就擅自处理故障的扣5分；每发生一次处理过程记录不完整/故障处理完成后5个工作日内未提交故障报告/故障报告内容不完整扣2分。", 25), Paint.Align.LEFT),
                new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"),
                new Form(wrapText(detailResult.faultHandlingPointsWhy, 8), "faultHandlingPointsWhy")
        },new Form[]{
                new Form(wrapText("2.2响应及时性", 8), Paint.Align.LEFT),
                new Form(wrapText("1、工作时间：在合同约定的工作时段内，必须确保电话畅通，及时接听局方人员电话通知以及系统网管自动语音电话。3分钟以内做出响应视为及时，否则视为非及时响应。每发生一起非及时响应扣3分。2、非工作时间:在非工作时段，应确保24小时电话开机。在接到系统网管（短信、电话）或局方人员通知后30分钟内赶到现场视为及时，否则视为非及时响应。每发生一起非及时响应扣2分。3、故障升级及时性：对于在2个工作日内未澄清的系统故障、技术问题，必须进行故障升级以获取后线技术支持。超过2个工作日未升级视为非及时响应，每发生一起扣3分。", 25), Paint.Align.LEFT),
                new Form(detailResult.documentControlPoints, "documentControlPoints"),
                new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")
        }, new Form[]{
                new Form(wrapText("2.3维护及时性", 8), Paint.Align.LEFT),
                new Form(wrapText("系统配置类变更的及时性及准确性。及时性：未按规定时间完成配置变更，每拖延一天，扣2分。准确性：配置不准确，每发现一次扣3分。", 25), Paint.Align.LEFT),
                new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"),
                new Form(wrapText(detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")
        }, new Form[]{
                new Form(wrapText("2.4备品备件支持", 8), Paint.Align.LEFT),
                new Form(wrapText("维保厂商提供的备品备件是否充足。每次备品备件到场不及时扣3-5分，备件库检查不合格，扣5-8分。", 25), Paint.Align.LEFT),
                new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"),
                new Form(wrapText(detailResult.acceptanceTestPointsWhy, 8), "acceptanceTestPointsWhy")
        }, new Form[]{
                new Form(wrapText("2.5产品可靠性", 8), Paint.Align.LEFT),
                new Form(wrapText("产品发生故障的频次。由于系统软硬件自身引起的宕机，每次扣1-2分。", 25), Paint.Align.LEFT),
                new Form(detailResult.progressControlPoints, "progressControlPoints"),
                new Form(wrapText(detailResult.progressControlPointsWhy, 8), "progressControlPointsWhy")
        },new Form[]{
                new Form(1, 4, "3 团队质量", Paint.Align.LEFT),
                new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT),
                new Form(wrapText("迟到、早退，扣2分/人次；旷工，扣5分/人/天。", 25), Paint.Align.LEFT),
                new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"),
                new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")
        }, new Form[]{
                new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT),
                new Form(wrapText("根据当月外包团队人员数量达不到合同要求的天数扣分，扣1分/天。", 25), Paint.Align.LEFT),
                new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"),
                new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")
        }, new Form[]{
                new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT),
                new Form(wrapText("团队人员技术能力（资质）符合合同要求，不扣分；团队人员技术能力（资质）达不到合同要求，扣1分/人次。", 25), Paint.Align.LEFT),
                new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"),
                new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")
        },new Form[]{
                new Form(wrapText("3.4团队稳定性", 8), Paint.Align.LEFT),
                new Form(wrapText("每发生1次非正常人员变动扣10分。", 25), Paint.Align.LEFT),
                new Form(detailResult.teamStability, "teamStability"),
                new Form(wrapText(detailResult.teamStabilityWhy, 8), "teamStabilityWhy")
        },new Form[]{
                new Form(1, 3, "4 安全管理", Paint.Align.LEFT),
                new Form(wrapText("4.1生产安全", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致发生生产安全重大责任事故，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT),
                new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"),
                new Form(wrapText(detailResult.defectsRepairPointsWhy, 8), "defectsRepairPointsWhy")
        }, new Form[]{
                new Form(wrapText("4.2网络与信息安全", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致发生违反网络与信息安全管理规定的重大事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT),
                new Form(detailResult.eetworkAndInformationSecurity, "eetworkAndInformationSecurity"),
                new Form(wrapText(detailResult.eetworkAndInformationSecurityWhy, 8), "eetworkAndInformationSecurityWhy")
        }, new Form[]{
                new Form(wrapText("4.3重大失泄密事件", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致发生重大失泄密事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT),
                new Form(detailResult.securityManagementPoints, "securityManagementPoints"),
                new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")
        },new Form[]{
                new Form(1, 1, "5 集团考核", Paint.Align.LEFT),
                new Form(wrapText("5.1集团业务支撑网运营质量考核", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致扣分，按照集团月度考核所扣分值的20倍扣除该项分数。", 25), Paint.Align.LEFT),
                new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"),
                new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")
        }, new Form[]{
                new Form(3, 1, "扣分合计", Paint.Align.LEFT),
                new Form(detailResult.totalPoints, "totalPoints"),
                new Form("")
        }, new Form[]{
                new Form(3, 1, "月度考核成绩=100分-扣分合计", Paint.Align.LEFT),
                new Form(detailResult.monthResults, "monthResults"),
                new Form("")
        }};
        LinearLayout linearLayout =
                (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable smartTable = linearLayout.findViewById(R.id.smart);
        // The table has 5 columns, and the column index is what the click handler uses to tell the
        // deduction column (3) from the explanation column (4).
        formTable = FormTableData.create(smartTable, "系统维护类外包服务质量月度考核表", 5, tableData);
        formTable.setFormat(new IFormat<Form>() {
            @Override
            public String format(Form item) {
                // A null item renders as an empty cell instead of failing.
                return toText(item);
            }

            public String toText(Form item) {
                if (item != null) {
                    return item.getName();
                }
                return "";
            }
        });

        formTable.setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                handleItemClick(column, value, (Form) o, col, row);
            }

            public void handleItemClick(Column column, String value, final Form form, final int type, final int row) {
                // Only the deduction (3) and explanation (4) columns of the scoring rows can be edited
                if ((type == 4 || type == 3) && row > 4 && row < formTable.getLineSize() - 2) {
                    // One dialog is reused for every click. The content view and submit listener
                    // are reset each time, so submit always acts on the cell that was just
                    // clicked.
                    if (inputDialog == null) {
                        inputDialog = new BottomSheetDialog(activity);
                    }
                    // Pans the window so the keyboard does not cover the input field.
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    inputDialog.setContentView(R.layout.inputvalue_pop);
                    final EditText text = inputDialog.findViewById(R.id.et);
                    // Deduction cells get a numeric keyboard and explanation cells get a text
                    // keyboard.
                    if (type == 3) {
                        text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        text.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    CommonUtils.showKeyboard(text);
                    TextView submit = inputDialog.findViewById(R.id.submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String s = text.getText().toString().trim();
                            if (type == 3) {
                                try {
                                    // Empty or non-numeric input throws here, which skips the
                                    // total update below. The typed text is still written into the
                                    // cell.
                                    int input = Integer.parseInt(s);
                                    // Only values above 100 are rejected here. Nothing below this
                                    // line limits smaller values.
                                    if (input > 100) {
                                        showMessage("只能输入0-100的数字！");
                                        return;
                                    }
                                    // The running total is read from detailResult, but the new
                                    // total is written only to the table cell below. A later edit
                                    // therefore starts again from the value held in detailResult.
                                    String totalPointsStr = detailResult.totalPoints;
                                    int oldTotalPoints = 0;
                                    int newTotalPoints = 0;
                                    int monthResults = 0;
                                    int oldScore = 0;
                                    if (!TextUtils.isEmpty(totalPointsStr)) {
                                        oldTotalPoints = Integer.parseInt(totalPointsStr);
                                    }
                                    // The old score has to be read from the cell before setName
                                    // replaces it. Otherwise the change could not be worked out.
                                    if (!TextUtils.isEmpty(form.getName())) {
                                        oldScore = Integer.parseInt(form.getName());
                                    }
                                    // The total moves by the difference between the new and old
                                    // score. For example, a total of 5 with a cell changed from 2
                                    // to 4 gives 5 + (4 - 2) = 7.
                                    newTotalPoints = Integer.parseInt(String.valueOf(oldTotalPoints + (input - oldScore)));

                                    // An empty monthly result is treated as 0, so parsing does not
                                    // throw.
                                    if (TextUtils.isEmpty(detailResult.monthResults)) {
                                        detailResult.monthResults = "0";
                                    }
                                    monthResults = Integer.parseInt(detailResult.monthResults);

                                    // This subtracts the new total from the stored monthResults,
                                    // not from 100. For example, monthResults 95 and a new total
                                    // of 7 gives 88.
                                    int lastMonthResults = monthResults - newTotalPoints;
                                    // Refresh the deduction total and monthly score cells
                                    formTable.getData()[3][21].setName(String.valueOf(newTotalPoints));
                                    formTable.getData()[3][22].setName(String.valueOf(lastMonthResults));
                                    smartTable.invalidate();

                                } catch (NumberFormatException e) {
                                }
                                // Written after the totals are calculated, because the calculation
                                // needs the cell's previous value.
                                form.setName(s);
                            } else {
                                form.setName(s);
                            }
                            // Redraws the table so the edited cell, and any changed totals, appear
                            // before the dialog closes.
                            smartTable.notifyDataChanged();
                            inputDialog.dismiss();
                            // Hides the keyboard explicitly, because dismissing the dialog leaves
                            // it tied to the EditText.
                            CommonUtils.hideKeyboard(text);
                        }
                    });
                    inputDialog.show();
                }
            }
        });
        BaseCellBackgroundFormat<CellInfo> bgFormat = new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int a(CellInfo cellInfo) {
                if (cellInfo.b == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                }
                return 0;
            }

            @Override
            public int b(CellInfo cellInfo) {
                if (cellInfo.b == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }
        };
        FontStyle fontStyle = new FontStyle();
        fontStyle.b(this, 14);
        smartTable.setSelectFormat(new BaseSelectFormat());
        smartTable.getConfig().a(DensityUtils.a(this, 10.0F)).d(DensityUtils.a(this, 10.0F));
        smartTable.getConfig().a(bgFormat);
        smartTable.setTableData(formTable);
        smartTable.getConfig().a(true);
        smartTable.getConfig().a(new BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        smartTable.getConfig().b(new FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        smartTable.getConfig().c(new FontStyle(this, 14, getResources().getColor(R.color.gray)));
        smartTable.getConfig().a(fontStyle);
        smartTable.getConfig().b(false);
        smartTable.getConfig().c(false);
        // Sets the table width to the screen width.
        smartTable.getConfig().b(ScreenUtil.getScreenWidth(this));
        // The table becomes visible only once its layout is added here.
        editUtil.addView((View) linearLayout);



    }



}
