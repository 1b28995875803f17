package moa.simbest.ha.chinamobile.com.maip.view;

import android.graphics.Paint;
import android.text.TextUtils;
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

public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {

    private PmscmRecord suggRecord;
    private EditUtil editUtil;

    /**
     * 显示扣分记录
     */
    private void showDetailTable(int pos) {
        Form[][] arrForm;
        // Each inner array is one table row. The header row has five cells, matching the column
        // count of 5 passed to FormTableData.create, so add or remove header cells and that count
        // together. Cells covered by a span from an earlier row are left out of later rows. So
        // rows inside a category block hold three cells (item, points, reason), and the first row
        // of a block holds four or five.
        arrForm = new Form[][]{
                new Form[]{new Form("考核类别", Paint.Align.CENTER), new Form("考核项目"),
                        new Form("扣分", Paint.Align.CENTER),new Form("扣分原因简要说明"),new Form("审批人")},
                new Form[]{new Form(1,7,"1 基础建设", Paint.Align.LEFT), new Form(wrapText("1.1机房分区",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).systemRunningPoints,"systemRunningPoints"),new Form(wrapText(suggRecord.Datas.get(pos).systemRunningPointsWhy,8),"systemRunningPointsWhy"),new Form(1,34,suggRecord.Datas.get(pos).auditName, Paint.Align.CENTER)},
                new Form[]{new Form(wrapText("1.2辅助区域面积",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).faultHandlingPoints,"faultHandlingPoints"),new Form(wrapText(suggRecord.Datas.get(pos).faultHandlingPointsWhy,8),"faultHandlingPointsWhy")},
                new Form[]{new Form(wrapText("1.3空气质量",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).dataMaintenancePoints,"dataMaintenancePoints"),new Form(wrapText(suggRecord.Datas.get(pos).dataMaintenancePointsWhy,8),"dataMaintenancePointsWhy")},
                new Form[]{new Form(wrapText("1.4抗干扰",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).batchComplaintsPoints,"batchComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(pos).batchComplaintsPointsWhy,8),"batchComplaintsPointsWhy")},
                new Form[]{new Form(wrapText("1.5电梯",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).managementComplaintsPoints,"managementComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(pos).managementComplaintsPointsWhy,8),"managementComplaintsPointsWhy")},
                new Form[]{new Form(wrapText("1.6消防系统",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).progressControlPoints,"progressControlPoints"),new Form(wrapText(suggRecord.Datas.get(pos).progressControlPointsWhy,8),"progressControlPointsWhy")},
                new Form[]{new Form(wrapText("1.7防雷防静电",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).documentControlPoints,"documentControlPoints"),new Form(wrapText(suggRecord.Datas.get(pos).documentControlPointsWhy,8),"documentControlPointsWhy")},
                new Form[]{new Form(1,4,"2 弱电系统", Paint.Align.LEFT), new Form(wrapText("2.1动环监控",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).acceptanceTestPoints,"acceptanceTestPoints"),new Form(wrapText(suggRecord.Datas.get(pos).acceptanceTestPointsWhy,8),"acceptanceTestPointsWhy")},
                new Form[]{new Form(wrapText("2.2视频监控",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).softwareOnlinePoints,"softwareOnlinePoints"),new Form(wrapText(suggRecord.Datas.get(pos).softwareOnlinePointsWhy,8),"softwareOnlinePointsWhy")},
                new Form[]{new Form(wrapText("2.3门禁系统",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).defectsRepairPoints,"defectsRepairPoints"),new Form(wrapText(suggRecord.Datas.get(pos).defectsRepairPointsWhy,8),"defectsRepairPointsWhy")},
                new Form[]{new Form(wrapText("2.4综合布线",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).functionSatisfactionPoints,"functionSatisfactionPoints"),new Form(wrapText(suggRecord.Datas.get(pos).functionSatisfactionPointsWhy,8),"functionSatisfactionPointsWhy")},
                new Form[]{new Form(1,3,"3 机柜", Paint.Align.LEFT), new Form(wrapText("3.1机柜接地",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).attendanceManagementPoints,"attendanceManagementPoints"),new Form(wrapText(suggRecord.Datas.get(pos).attendanceManagementPointsWhy,8),"attendanceManagementPointsWhy")},
                new Form[]{new Form(wrapText("3.2机柜拖盘",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).personnelQuantityPoints,"personnelQuantityPoints"),new Form(wrapText(suggRecord.Datas.get(pos).personnelQuantityPointsWhy,8),"personnelQuantityPointsWhy")},
                new Form[]{new Form(wrapText("3.3机柜通风散热",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).technicalAbilityPoints,"technicalAbilityPoints"),new Form(wrapText(suggRecord.Datas.get(pos).technicalAbilityPointsWhy,8),"technicalAbilityPointsWhy")},
                new Form[]{new Form(1,6,"4 电气系统", Paint.Align.LEFT), new Form(wrapText("4.1市电引入",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).securityManagementPoints,"securityManagementPoints"),new Form(wrapText(suggRecord.Datas.get(pos).securityManagementPointsWhy,8),"securityManagementPointsWhy")},
                new Form[]{new Form(wrapText("4.2变压器",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).configurationChangesPoints,"configurationChangesPoints"),new Form(wrapText(suggRecord.Datas.get(pos).configurationChangesPointsWhy,8),"configurationChangesPointsWhy")},
                new Form[]{new Form(wrapText("4.3故障时间",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).teamStability,"teamStability"),new Form(wrapText(suggRecord.Datas.get(pos).teamStabilityWhy,8),"teamStabilityWhy")},
                new Form[]{new Form(wrapText("4.4UPS结构",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).eetworkAndInformationSecurity,"eetworkAndInformationSecurity"),new Form(wrapText(suggRecord.Datas.get(pos).eetworkAndInformationSecurityWhy,8),"eetworkAndInformationSecurityWhy")},
                new Form[]{new Form(wrapText("4.5电池后备时间",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security1,"security1"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy1,8),"securityWhy1")},
                new Form[]{new Form(wrapText("4.6机架供电",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security2,"security2"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy2,8),"securityWhy2")},
                new Form[]{new Form(1,5,"5 空调系统", Paint.Align.LEFT), new Form(wrapText("5.1进风温度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security3,"security3"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy3,8),"securityWhy3")},
                new Form[]{new Form(wrapText("5.2机房湿度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security4,"security4"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy4,8),"securityWhy4")},
                new Form[]{new Form(wrapText("5.3空调备用",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security5,"security5"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy5,8),"securityWhy5")},
                new Form[]{new Form(wrapText("5.4冷源备用",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security6,"security6"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy6,8),"securityWhy6")},
                new Form[]{new Form(wrapText("5.5制冷供回水管路及水磊",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security7,"security7"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy7,8),"securityWhy7")},

                new Form[]{new Form(1,1,"6 运维人员", Paint.Align.LEFT), new Form(wrapText("6.1人员",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security8,"security8"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy8,8),"securityWhy8")},

                new Form[]{new Form(1,1,"7 安保", Paint.Align.LEFT), new Form(wrapText("7.1安保人员",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security9,"security9"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy9,8),"securityWhy9")},

                new Form[]{new Form(1,1,"8 日常运营日志与报告", Paint.Align.LEFT), new Form(wrapText("8.1日常运营日志与报告",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security10,"security10"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy10,8),"securityWhy10")},

                new Form[]{new Form(1,1,"9 供电可靠性", Paint.Align.LEFT), new Form(wrapText("9.1年供电可靠性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security11,"security11"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy11,8),"securityWhy11")},

                new Form[]{new Form(1,1,"10 进出管理", Paint.Align.LEFT), new Form(wrapText("10.1进出管理",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security12,"security12"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy12,8),"securityWhy12")},

                new Form[]{new Form(1,4,"11 业务能力", Paint.Align.LEFT), new Form(wrapText("11.1服务制度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security13,"security13"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy13,8),"securityWhy13")},

                new Form[]{new Form(wrapText("11.2投诉处理制度和流程",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security14,"security14"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy14,8),"securityWhy14")},

                new Form[]{new Form(wrapText("11.3客户服务热线",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security15,"security15"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy15,8),"securityWhy15")},

                new Form[]{new Form(wrapText("11.4SLA服务管理制度及履行能力",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security16,"security16"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy16,8),"securityWhy16")},

                new Form[]{new Form(3,1,"扣分合计", Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).totalPoints,"totalPoints"),new Form("")},

                new Form[]{new Form(3,1,"月度考核成绩=100分-扣分合计", Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).monthResults,"monthResults"),new Form("")},
        };
        // The layout is inflated without a parent, and editUtil attaches it at the end of the
        // method. editUtil must therefore be initialised before this runs.
        LinearLayout llMySmartTable = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable mySmartTable = llMySmartTable.findViewById(R.id.smart);
        // The title "扣分记录" and the column count 5 must stay consistent with the row layout of
        // arrForm above.
        final FormTableData tableData = FormTableData.create(mySmartTable, "扣分记录", 5, arrForm);

        tableData.setFormat(new com.bin.david.form.b.c.a_2() {
            @Override
            public String format(Object object) {
                // Every cell object in arrForm is a Form, so this cast holds for the data built
                // here.
                Form form = (Form) object;
                return formatForm(form);
            }

            public String formatForm(Form form){
                String content = "";
                // A null cell is shown as an empty string rather than throwing.
                if (form != null) {
                    content = form.getName();
                }
                return content;
            }
        });
        com.bin.david.form.b.c.a.b_2 columnBgColor = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {


            @Override
            public int a(com.bin.david.form.b.c_2 column) {
                // Only when this column check matches are the two colours from resources returned.
                // For every other column, 0 is returned.
                if (column.b == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                }
                return 0;
            }

            @Override
            public int b(com.bin.david.form.b.c_2 column) {
                if (column.b == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }

        };

        com.bin.david.form.b.d.a_2 lineDrawStyle = new com.bin.david.form.b.d.a_2();
        // The same size of 14 is used for the style objects passed to the config below, which
        // keeps the table's settings consistent.
        lineDrawStyle.b(this, 14);

        mySmartTable.getConfig().a(com.bin.david.form.d.a_2.a(this, 10.0F)).d(com.bin.david.form.d.a_2.a(this, 10.0F));
        mySmartTable.getConfig().a(columnBgColor);
        // The table data is set after the column colour handler is in place, and the remaining
        // config calls follow.
        mySmartTable.setTableData(tableData);
        mySmartTable.getConfig().a(true);
        mySmartTable.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
        mySmartTable.getConfig()
                .b(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.default_theme)));
        mySmartTable.getConfig()
                .c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
        mySmartTable.getConfig().a(lineDrawStyle);
        mySmartTable.getConfig().b(false);
        mySmartTable.getConfig().c(false);

        // The table is sized to the full screen width.
        mySmartTable.getConfig().b(ScreenUtil.getScreenWidth(this));
        // This is the only point where the built table becomes part of the page, so everything
        // above must complete before this call.
        editUtil.addView((View) llMySmartTable);
    }

    /**
     * Splits text into pieces of at most `length` characters and joins them with "\n", so long
     * labels and reasons wrap inside their cell. For example, a 10-character text with length 8
     * gives wordCount 2 and the result "abcdefgh\nij". A 16-character text gives exactly two full
     * pieces and no trailing newline.
     */
    private String wrapText(String text, int length) {
        // Null and empty input both return "", so a missing reason still yields an empty cell
        // rather than a null name.
        if(TextUtils.isEmpty(text)){return "";}
        int wordCount;
        // This is a ceiling division. length must be positive: zero throws ArithmeticException
        // here, and a negative value would make the loop below never advance.
        if(text.length() % length == 0){
            wordCount = text.length() / length;
        } else {
            wordCount = text.length() / length + 1;
        }
        //第一位（row）：行号，第二位（line）：当行文字的起始字符号
        String[] tempText = new String[wordCount];
        int row = 0;
        for (int line = 0; line < text.length();) {
            int end = line + length;
            // The last piece is clipped to the text end, because substring would throw if end ran
            // past the length.
            tempText[row++] = text.substring(line, end > text.length() ? text.length() : end);
            line = line + length;
        }
        StringBuffer sb = new StringBuffer();
        // The newline goes only between pieces, so the cell gets no empty last line.
        for(int i = 0; i < tempText.length; i ++){
            sb.append(tempText[i]);
            if(i != tempText.length-1){
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    private boolean scrollToTopDeferred() {
        return false;
    }
}
