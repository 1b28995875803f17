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
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

/**
 * 机房外包服务质量月度考核详情页
 */
public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {
    private PmscmDetailResult detailResult;
    private EditUtil editUtil;

    private BottomSheetDialog inputDialog;
    private FormTableData<Form> formTable;

    /**
     * Builds the 5-column assessment table from detailResult and adds it to editUtil. Despite the
     * name, it does not scroll. detailResult and editUtil must already be set, or the first field
     * read throws.
     */
    private void scrollToTop(){
        // Rows 0-3 are header label/value pairs, row 4 holds the column titles, and rows 5-38 hold
        // the 34 assessment items. Rows 39 and 40 hold the totals, and the click handler writes to
        // those two indexes, so adding or removing an item row shifts them.
        final Form[][] data = new Form[][]{
                {new Form("\u5408\u540c\u540d\u79f0", Paint.Align.LEFT), new Form(2, 1, detailResult.contracName, Paint.Align.LEFT),
                        new Form("\u5408\u540c\u7f16\u53f7", Paint.Align.LEFT), new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT),

                },
                {new Form("\u5408\u540c\u9879\u76ee\u7ec4", Paint.Align.LEFT), new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT),
                        new Form("\u8003\u6838\u6708\u4efd", Paint.Align.LEFT), new Form(1, 1, detailResult.assessmentDate, Paint.Align.LEFT),

                },
                {new Form("\u5408\u4f5c\u4f9b\u5e94\u5546", Paint.Align.LEFT), new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT),
                        new Form("\u5382\u5546\u7ecf\u7406", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT),

                },
                {new Form("\u4e13\u4e1a\u5904\u5ba4", Paint.Align.LEFT), new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT),
                        new Form("\u9879\u76ee\u4e3b\u7ba1", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT),

                },
                {new Form("\u8003\u6838\u7c7b\u522b", Paint.Align.CENTER), new Form("\u8003\u6838\u9879\u76ee"),
                        new Form("\u8bc4\u5206\u6807\u51c6"), new Form("\u6263\u5206", Paint.Align.CENTER),
                        new Form("\u6263\u5206\u8bf4\u660e")
                },
                {new Form(1, 7, "1 \u57fa\u7840\u5efa\u8bbe", Paint.Align.LEFT),
                        new Form(wrapText("1.1\u673a\u623f\u5206\u533a", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6838\u5fc3\u8bbe\u5907\u533a\u3001\u5ba2\u6237\u6258\u7ba1\u533a\u3001\u76d1\u63a7\u5ba4\u3001\u5ba2\u6237\u64cd\u4f5c\u533a\u3001\u5ba2\u6237\u63a5\u5f85\u533a\u3001\u5ba2\u6237\u53c2\u89c2\u5c55\u793a\u533a\u3001\u4f1a\u8bae\u5ba4\u3001\u5ba2\u6237\u529e\u516c\u533a\u3001\u5ba2\u6237\u4f11\u606f\u533a\u3001\u5e93\u623f\uff0c\u6ee1\u8db3\u4e00\u9879\u5f970.4\u5206\uff0c\u6700\u9ad8\u5f973\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.systemRunningPoints, "systemRunningPoints"),
                        new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")
                },
                {new Form(wrapText("1.2\u8f85\u52a9\u533a\u57df\u9762\u79ef", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u226510%\u4e3b\u673a\u623f\u533a\u57df\u9762\u79ef\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"),
                        new Form(wrapText(detailResult.faultHandlingPointsWhy , 8), "faultHandlingPointsWhy")
                },
                {new Form(wrapText("1.3\u7a7a\u6c14\u8d28\u91cf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u673a\u623f\u5185\u65e0\u4ea7\u751f\u7c89\u5c18\u3001\u6cb9\u70df\u3001\u6709\u5bb3\u6c14\u4f53\u573a\u6240\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"),
                        new Form(wrapText( detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")
                },
                {new Form(wrapText("1.4\u6297\u5e72\u6270", 8), Paint.Align.LEFT),
                        new Form(wrapText("500\u7c73\u5185\u65e0\u5f3a\u632f\u6e90\u3001\u5f3a\u566a\u58f0\u6e90\u548c\u5f3a\u7535\u78c1\u573a\u5e72\u6270\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"),
                        new Form(wrapText(detailResult.batchComplaintsPointsWhy , 8), "batchComplaintsPointsWhy")
                },
                {new Form(wrapText("1.5\u7535\u68af", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6ee1\u8db3\u5ba2\u68af\u5f971\u5206\uff0c1.5T\u8d27\u68af\u5f971\u5206\uff0c1T\u8d27\u68af\u5f970.5\u5206\u3002\u4e00\u5c42\u76f4\u63a5\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"),
                        new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")
                },
                {new Form(wrapText("1.6\u6d88\u9632\u7cfb\u7edf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u673a\u623f\u3001\u914d\u7535\u95f4\u3001\u7535\u6c60\u5ba4\u6c14\u4f53\u6d88\u9632\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u6709\u6d88\u9632\u5668\u6750\u5f971\u5206\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.progressControlPoints, "progressControlPoints"),
                        new Form(wrapText(detailResult.progressControlPointsWhy, 8), "progressControlPointsWhy")
                },
                {new Form(wrapText("1.7\u9632\u96f7\u9632\u9759\u7535", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6709\u9632\u96f7\u8bbe\u8ba1\u5f971\u5206\uff0c\u6709\u9632\u9759\u7535\u8bbe\u8ba1\u5f971\u5206\u4e0d\u6ee1\u8db30\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.documentControlPoints, "documentControlPoints"),
                        new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")
                },
                {new Form(1, 4, "2 \u5f31\u7535\u7cfb\u7edf", Paint.Align.LEFT),
                        new Form(wrapText("2.1\u52a8\u73af\u76d1\u63a7", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u52a8\u529b\u73af\u5883\u76d1\u63a7\u3001\u6d88\u9632\u76d1\u63a7\u3001\u76d1\u63a7\u6bcf\u673a\u67b6\u7535\u6d41\u7535\u91cf\u53ca\u72b6\u6001\uff0c\u6ee1\u8db3\u5f973\u5206\uff0c\u5982\u4e0d\u5177\u5907\u76d1\u63a7\u6bcf\u673a\u67b6\u7535\u6d41\u7535\u91cf\u5f972\u5206\uff0c\u65e0\u76d1\u63a70\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"),
                        new Form(wrapText(detailResult.acceptanceTestPointsWhy , 8), "acceptanceTestPointsWhy")
                },
                {new Form(wrapText("2.2\u89c6\u9891\u76d1\u63a7", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u673a\u623f\u623f\u95e8\u6709\u6b63\u5bf9\u7684\u6444\u50cf\u673a\u5f970.5\u5206\uff0c\u6ee1\u8db3\u673a\u623f\u5185\u6240\u6709\u533a\u57df\u8986\u76d60.5\u5206\uff0c\u6ee1\u8db3\u76d1\u63a7\u65e0\u6b7b\u89d2\u5f970.5\u5206\uff0c\u6ee1\u8db37*24\u5c0f\u65f6\u89c6\u9891\u76d1\u63a7\u6761\u4ef60.5\u5206\uff0c\u89c6\u9891\u8d44\u6599\u53ef\u4fdd\u5b58\u65f6\u95f4\u4e09\u4e2a\u67080.5\u5206\uff0c\u6700\u9ad83\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.softwareOnlinePoints, "softwareOnlinePoints"),
                        new Form(wrapText(detailResult.softwareOnlinePointsWhy, 8), "softwareOnlinePointsWhy")
                },
                {new Form(wrapText("2.3\u95e8\u7981\u7cfb\u7edf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u95e8\u7981\u7cfb\u7edf1\u5206\uff0c\u95e8\u7981\u8bb0\u5f55\u53ef\u4fdd\u5b58\u226512\u4e2a\u6708\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"),
                        new Form(wrapText(detailResult.defectsRepairPointsWhy , 8), "defectsRepairPointsWhy")
                },
                {new Form(wrapText("2.4\u7efc\u5408\u5e03\u7ebf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6240\u6709\u5e03\u7ebf\u8bbe\u65bd\u5747\u5e94\u7b26\u5408\u300a\u697c\u901a\u4fe1\u7efc\u5408\u5e03\u7ebf\u7cfb\u7edf\u300b\u7684\u5404\u9879\u89c4\u5b9a\uff0c\u7efc\u5408\u5e03\u7ebf\u5f971\u5206\uff1b\u5149\u7535\u5206\u79bb\u5f972\u5206\uff1b\u6bcf\u6392\u673a\u67dc\u8bbe\u5217\u5934\u67dc,\u5404\u673a\u67dc\u8bbeRJ45\u8df3\u7ebf\u67b6\u5230\u5217\u5934\u67dc\u5f975\u5206\uff0c\u5404\u673a\u67dc\u8df3\u7ebf\u67b6RJ45\u63a5\u53e3\u6570\u4e0d\u5c11\u4e8e16\u4e2a\u5f972\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.functionSatisfactionPoints, "functionSatisfactionPoints"),
                        new Form(wrapText(detailResult.functionSatisfactionPointsWhy, 8), "functionSatisfactionPointsWhy")
                },
                {new Form(1, 3, "3 \u673a\u67dc", Paint.Align.LEFT),
                        new Form(wrapText("3.1\u673a\u67dc\u63a5\u5730", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6bcf\u673a\u67dc\u5185\u5177\u6709\u72ec\u7acb\u63a5\u5730\u94dc\u6392\u5f972\u5206\uff0c\u63a5\u5730\u94dc\u6392\u53ef\u7528\u63a5\u5730\u7aef\u5b50\u4e0d\u5c11\u4e8e10\u4e2a\uff0c\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"),
                        new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")
                },
                {new Form(wrapText("3.2\u673a\u67dc\u62d6\u76d8", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6bcf\u673a\u67dc\u8bbe\u5907\u6258\u76d8\u6216L\u578b\u652f\u67b6\u4e0d\u5c11\u4e8e3\u4e2a\u5f976\u5206\uff0c\u4e0d\u5c11\u4e8e2\u4e2a\u5f973\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"),
                        new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")
                },
                {new Form(wrapText("3.3\u673a\u67dc\u901a\u98ce\u6563\u70ed", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5730\u677f\u4e0b\u9001\u98ce\u65b9\u5f0f\u5f971\u5206,\u673a\u67b6\u524d\u95e8\u5b8c\u5168\u5bc6\u5c01\u5f971\u5206,\u540e\u95e8\u5f00\u5b54\u7387\u4e0d\u4f4e\u4e8e50\uff05\u5f971\u5206\uff0c\u6bcf\u673a\u67dc\u914d\u7f6e\u8db3\u591f\u76f2\u677f\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"),
                        new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")
                },
                {new Form(1, 6, "4 \u7535\u6c14\u7cfb\u7edf", Paint.Align.LEFT),
                        new Form(wrapText("4.1\u5e02\u7535\u5f15\u5165", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u4e00\u7c7b\u5e02\u75352\u5206\uff0c\u4e8c\u7c7b\u5e02\u75351\u5206\uff0c\u5176\u4ed6\u5e02\u7535\u7c7b\u578b0\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.securityManagementPoints, "securityManagementPoints"),
                        new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")
                },
                {new Form(wrapText("4.2\u53d8\u538b\u5668", 8), Paint.Align.LEFT),
                        new Form(wrapText("M(1+1\uff09\u7ed3\u67842\u5206\uff0cN+1\u7ed3\u67841.5\u5206\uff0cN\u7ed3\u67841\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"),
                        new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")
                },
                {new Form(wrapText("4.3\u6545\u969c\u65f6\u95f4", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6ee1\u8db3\u6545\u969c\u65f6\u95f4\u5f9710\u5206,\u5426\u5219\u6263\u966410\u5206\u949f", 25), Paint.Align.LEFT),
                        new Form(detailResult.teamStability, "teamStability"),
                        new Form(wrapText(detailResult.teamStabilityWhy, 8), "teamStabilityWhy")
                },
                {new Form(wrapText("4.4UPS\u7ed3\u6784", 8), Paint.Align.LEFT),
                        new Form(wrapText("2N/3N\u7ed3\u67842\u5206\uff0cN+X,(1", 25), Paint.Align.LEFT),
                        new Form(detailResult.eetworkAndInformationSecurity, "eetworkAndInformationSecurity"),
                        new Form(wrapText(detailResult.eetworkAndInformationSecurityWhy, 8), "eetworkAndInformationSecurityWhy")
                },
                {new Form(wrapText("4.5\u7535\u6c60\u540e\u5907\u65f6\u95f4", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u226515\u5206\u949f2\u5206\uff0c\u226510\u5206\u949f1.5\u5206\uff0c\u22658\u5206\u949f1\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security1, "security1"),
                        new Form(wrapText( detailResult.securityWhy1, 8), "securityWhy1")
                },
                {new Form(wrapText("4.6\u673a\u67b6\u4f9b\u7535", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u4e24\u4e2a\u7535\u6e90\u70b9\u53cc\u8def\u4f9b\u7535\u5f972\u5206\uff0c\u5355\u7535\u6e90\u53cc\u8def\u4f9b\u7535\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security2, "security2"),
                        new Form(wrapText(detailResult.securityWhy2, 8), "securityWhy2")
                },
                {new Form(1, 5, "5 \u7a7a\u8c03\u7cfb\u7edf", Paint.Align.LEFT),
                        new Form(wrapText("5.1\u8fdb\u98ce\u6e29\u5ea6", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u68c0\u6d4b\u70b9\u53c2\u7167\u56fd\u6807GB 50174\u8981\u6c42\uff0c\u6bcf\u95f4\u673a\u623f\u6d4b\u8bd5\u70b9\u4e0d\u5c11\u4e8e\u5b9e\u88c5\u5217\u67b6\u603b\u6570\u7684\u4e00\u534a\uff0c\u6700\u5c11\u4e0d\u4f4e\u4e8e5\u5904\uff0c80%\u4ee5\u4e0a\u6d4b\u8bd5\u70b9\u5728\u6807\u51c6\u8303\u56f4\u5185\uff0c\u4e14\u4e0d\u8fbe\u6807\u7684\u6e29\u5ea6\u6d4b\u8bd5\u70b9\u6700\u5927\u504f\u5dee\u4e0d\u8d85\u8fc75\u2103\uff0c\u6ee1\u8db3\u5f9723-27\u2103\u4e4b\u5185\u5f975\u5206\uff0c\u6ee1\u8db3\u5f9723-28\u2103\u4e4b\u5185\u5f974\u5206\uff0c\u6ee1\u8db321-27\u2103\u5f973\u5206\uff0c\u6ee1\u8db318-27\u2103\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security3, "security3"),
                        new Form(wrapText(detailResult.securityWhy3, 8), "securityWhy3")
                },
                {new Form(wrapText("5.2\u673a\u623f\u6e7f\u5ea6", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u5907\u673a\u623f\u6e7f\u5ea6\u8c03\u8282\u7cfb\u7edf\uff0c\u53ef\u4fdd\u8bc1\u673a\u623f\u6e7f\u5ea640%-70%\uff0c\u6ee1\u8db3\u8981\u6c425\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security4, "security4"),
                        new Form(wrapText(detailResult.securityWhy4, 8), "securityWhy4")
                },
                {new Form(wrapText("5.3\u7a7a\u8c03\u5907\u7528", 8), Paint.Align.LEFT),
                        new Form(wrapText("N+X(\u5197\u4f5920%\u4ee5\u4e0a)\u4e3a3\u5206\uff0cN+1\u4e3a2\u5206\uff0cN\u4e3a1\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security5, "security5"),
                        new Form(wrapText(detailResult.securityWhy5, 8), "securityWhy5")
                },
                {new Form(wrapText("5.4\u51b7\u6e90\u5907\u7528", 8), Paint.Align.LEFT),
                        new Form(wrapText("N+1\u4e3a2\u5206\uff0cN\u4e3a1\u5206\u3002\u98ce\u51b7\u578b\u4e0d\u9002\u7528\u6b64\u6761\uff0c\u76f4\u63a5\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security6, "security6"),
                        new Form(wrapText(detailResult.securityWhy6, 8), "securityWhy6")
                },
                {new Form(wrapText("5.5\u5236\u51b7\u4f9b\u56de\u6c34\u7ba1\u8def\u53ca\u6c34\u78ca", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6709\u5907\u4efd\u7ba1\u8def\u4e3a1.5\u5206\uff0c\u5355\u7ba1\u8def\u4e3a1\u5206\uff0c\u6709\u5907\u4efd\u6c34\u6cf50.5\u5206\uff0c\u98ce\u51b7\u578b\u4e0d\u9002\u7528\u6b64\u6761\uff0c\u76f4\u63a5\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security7, "security7"),
                        new Form(wrapText(detailResult.securityWhy7, 8), "securityWhy7")
                },
                {new Form(1, 1, "6 \u8fd0\u7ef4\u4eba\u5458", Paint.Align.LEFT),
                        new Form(wrapText("6.1\u4eba\u5458", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5305\u62ec\u7269\u4e1a\u8fd0\u7ef4\u4eba\u5458\u548c\u7a7a\u8c03\u8fd0\u7ef4\u4eba\u5458\u3001\u7535\u529b\u7ef4\u62a4\u4eba\u5458\uff0c\u7b26\u54087X24\u8981\u6c42\u5f972\u5206\uff0c\u7b26\u54085X8\u8981\u6c42\u5f971\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security8, "security8"),
                        new Form(wrapText(detailResult.securityWhy8, 8), "securityWhy8")
                },
                {new Form(1, 1, "7 \u5b89\u4fdd", Paint.Align.LEFT),
                        new Form(wrapText("7.1\u5b89\u4fdd\u4eba\u5458", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u4fdd\u5b89\u4eba\u54580.5 \u5206\uff0c24 \u5c0f\u65f6\u670d\u52a10.5 \u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security9, "security9"),
                        new Form(wrapText(detailResult.securityWhy9, 8), "securityWhy9")
                },
                {new Form(1, 1, "8 \u65e5\u5e38\u8fd0\u8425\u65e5\u5fd7\u4e0e\u62a5\u544a", Paint.Align.LEFT),
                        new Form(wrapText("8.1\u65e5\u5e38\u8fd0\u8425\u65e5\u5fd7\u4e0e\u62a5\u544a", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u65e5\u5fd7\u4e14\u8f83\u4e3a\u5b8c\u5907\u5f970.5 \u5206\uff0c\u65e5\u5fd7\u4fdd\u5b58\u8fbe\u5230\u534a\u5e74\u4ee5\u4e0a0.5 \u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security10, "security10"),
                        new Form(wrapText(detailResult.securityWhy10, 8), "securityWhy10")
                },
                {new Form(1, 1, "9 \u4f9b\u7535\u53ef\u9760\u6027", Paint.Align.LEFT),
                        new Form(wrapText("9.1\u5e74\u4f9b\u7535\u53ef\u9760\u6027", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u5907\u5236\u5ea6\u4fdd\u969c\uff0c\u4e14\u73b0\u573a\u68c0\u67e5\u843d\u5b9e\u60c5\u51b5\uff1b", 25), Paint.Align.LEFT),
                        new Form(detailResult.security11, "security11"),
                        new Form(wrapText(detailResult.securityWhy11, 8), "securityWhy11")
                },
                {new Form(1, 1, "10 \u8fdb\u51fa\u7ba1\u7406", Paint.Align.LEFT),
                        new Form(wrapText("10.1\u8fdb\u51fa\u7ba1\u7406", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u76d1\u63a7\u7ba1\u7406\u5236\u5ea6\u548c\u624b\u6bb5\u5f972\u5206\uff0c\u843d\u5b9e\u5230\u4f4d\uff08\u68c0\u67e5\u8fd1\u4e09\u4e2a\u6708\u76f8\u5173\u8bb0\u5f55\uff091\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security12, "security12"),
                        new Form(wrapText(detailResult.securityWhy12, 8), "securityWhy12")
                },
                {new Form(1, 4, "11 \u4e1a\u52a1\u80fd\u529b", Paint.Align.LEFT),
                        new Form(wrapText("11.1\u670d\u52a1\u5236\u5ea6", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u5236\u5ea6\u548c\u6d41\u7a0b\u5f97 0.5 \u5206\uff0c\u6267\u884c\u5f97 0.5 \u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security13, "security13"),
                        new Form(wrapText(detailResult.securityWhy13, 8), "securityWhy13")
                },
                {new Form(wrapText("11.2\u6295\u8bc9\u5904\u7406\u5236\u5ea6\u548c\u6d41\u7a0b", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u5236\u5ea6\u548c\u6d41\u7a0b0.5 \u5206\uff0c\u8ba4\u771f\u6267\u884c0.5\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security14, "security14"),
                        new Form(wrapText(detailResult.securityWhy14, 8), "securityWhy14")
                },
                {new Form(wrapText("11.3\u5ba2\u6237\u670d\u52a1\u70ed\u7ebf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u67097*24\u670d\u52a1\u70ed\u7ebf\u5f971\u5206\uff0c\u5177\u67092\u90e8\u4ee5\u4e0a\u670d\u52a1\u70ed\u7ebf\u5f971\u5206\uff0c\u5177\u6709\u4e0d\u540c\u8fd0\u8425\u5546\u670d\u52a1\u70ed\u7ebf\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security15, "security15"),
                        new Form(wrapText(detailResult.securityWhy15, 8), "securityWhy15")
                },
                {new Form(wrapText("11.4SLA\u670d\u52a1\u7ba1\u7406\u5236\u5ea6\u53ca\u5c65\u884c\u80fd\u529b", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u67097*\u6709\u5b8c\u5584\u7684\u7ba1\u7406\u5236\u5ea6\u5f971\u5206\uff0c\u6709\u7ba1\u7406\u5236\u5ea6\u4f46\u4e0d\u591f\u5b8c\u6574\u5f970.5\u5206\u3002\u5df2\u7b7e\u8ba2\u6709 SLA\u5f970.5\u5206,1\u5e74\u6765\u7b7e\u8ba2 SLA \u7684\u5ba2\u6237\u8d54\u4ed8\u4e0e\u5176\u6536\u5165\u4e4b\u6bd4\u4f4e\u4e8e 1\uff05\u5f970.5\u5206\uff0c\u6700\u9ad82\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security16, "security16"),
                        new Form(wrapText(detailResult.securityWhy16, 8), "securityWhy16")
                },
                {new Form(3, 1, "\u6263\u5206\u5408\u8ba1", Paint.Align.LEFT),
                        new Form(detailResult.totalPoints, "totalPoints"),
                        new Form("")
                },
                {new Form(3, 1, "\u6708\u5ea6\u8003\u6838\u6210\u7ee9=100\u5206-\u6263\u5206\u5408\u8ba1", Paint.Align.LEFT),
                        new Form(detailResult.monthResults, "monthResults"),
                        new Form("")
                },
        };


        // The inflated layout is handed to editUtil at the end, so the table appears only after
        // that final addView.
        LinearLayout titleView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = titleView.findViewById(R.id.smart);
        String title = "\u673a\u623f\u79df\u8d41\u7c7b\u5916\u5305\u670d\u52a1\u8d28\u91cf\u6708\u5ea6\u8003\u6838\u8868";
        // The 5 here must match the widest row in data. Each item row ends with the deduction cell
        // (column 3) and the explanation cell (column 4), and the click handler relies on those
        // positions.
        formTable = FormTableData.create(table, title,
                5, data);
        // A null cell renders as an empty string instead of failing.
        formTable.setFormat(new com.bin.david.form.b.c.a_2() {
            @Override
            public String format(Object value) {
                return formatName((Form) value);
            }

            public String formatName(Form value) {
                if (value != null) {
                    return value.getName();
                }
                return "";
            }
        });

        formTable.setOnItemClickListener(new com.bin.david.form.b.e.c_2.b_2() {
            @Override
            public void onClick(com.bin.david.form.b.a.b_2 column, String value, Object obj, int col, int row) {
                handleCellClick(column, value, (Form) obj, col, row);
            }

            // Only the deduction (col 3) and explanation (col 4) cells of the item rows are editable
            public void handleCellClick(com.bin.david.form.b.a.b_2 column, String value, Form obj, int col, int row) {
                // Row 4 and above are headers, and the last two rows are totals. With 41 rows,
                // getLineSize() - 2 is 39, so rows 5-38 open the editor. Any other cell click does
                // nothing.
                if ((col == 4 || col == 3) && row > 4 && row < formTable.getLineSize() - 2) {
                    // The dialog is created once and reused. Its content view is reset on every
                    // click, so the EditText and submit listener always belong to the cell just
                    // clicked.
                    if (inputDialog == null) {
                        inputDialog = new BottomSheetDialog(activity);
                    }
                    // Pan mode keeps the input field visible above the soft keyboard, instead of
                    // resizing the sheet.
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    inputDialog.setContentView(R.layout.inputvalue_pop);

                    final EditText et = inputDialog.findViewById(R.id.et);
                    // TYPE_CLASS_NUMBER without the signed flag only offers digits, so negative
                    // deductions cannot normally be typed.
                    if (col == 3) {
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    CommonUtils.showKeyboard(et);

                    TextView submit = inputDialog.findViewById(R.id.submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text is trimmed before parsing, so stray spaces do not cause a
                            // NumberFormatException.
                            final String num = et.getText().toString().trim();
                            // Only deductions recompute the totals. Explanation text goes straight
                            // to obj.setName.
                            if (col == 3) {
                                try {
                                    // A value above 100 shows a message and returns before the
                                    // cell is changed. Values from 0 to 100 continue.
                                    if (Integer.parseInt(num) > 100) {
                                        showMessage("\u53ea\u80fd\u8f93\u51650-100\u7684\u6570\u5b57\uff01");
                                        return;
                                    }

                                    // An empty totalPoints counts as 0, so the first deduction
                                    // entered starts the sum from zero.
                                    int now = 0;
                                    if (!TextUtils.isEmpty(detailResult.totalPoints)) {
                                        now = Integer.parseInt(detailResult.totalPoints);
                                    }

                                    // pre is the value this cell held before the edit. Subtracting
                                    // it means re-editing a cell replaces its contribution instead
                                    // of adding to it.
                                    int pre = 0;
                                    if (!TextUtils.isEmpty(obj.getName())) {
                                        pre = Integer.parseInt(obj.getName());
                                    }
                                    // For example, totalPoints "5", a cell holding "2" and new
                                    // input "4" give now = 5 + (4 - 2) = 7.
                                    now = now + (Integer.parseInt(num) - pre);

                                    // A missing monthResults is treated as "0", so parseInt on it
                                    // cannot fail here.
                                    if (TextUtils.isEmpty(detailResult.monthResults)) {
                                        detailResult.monthResults = "0";
                                    }
                                    // The displayed month result is monthResults minus the new
                                    // total. With monthResults "100" and now = 7, row 40 shows 93.
                                    int result = Integer.parseInt(detailResult.monthResults);
                                    // table data is indexed [column][row]: rows 39 and 40 hold the totals
                                    ((Form[][]) formTable.getData())[3][39].setName(String.valueOf(now));
                                    ((Form[][]) formTable.getData())[3][40].setName(String.valueOf(result - now));
                                    // Redraws the table so the recalculated totals in rows 39 and
                                    // 40 show before notifyDataChanged below.
                                    table.invalidate();
                                } catch (NumberFormatException e) {

                                }
                            }
                            // This runs even after a NumberFormatException in the block above.
                            // Empty or non-numeric input is stored in the cell while both totals
                            // keep their previous values.
                            obj.setName(num);

                            // The dialog is dismissed and the keyboard hidden only after the table
                            // data has been updated.
                            table.notifyDataChanged();
                            inputDialog.dismiss();
                            CommonUtils.hideKeyboard(et);
                        }
                    });
                    inputDialog.show();

                }
            }

        });

        // Supplies colours based on column.b. When it equals 4 the two colour resources are
        // returned, and otherwise 0.
        com.bin.david.form.b.c.a.b_2 bgColorFormat = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
            @Override
            public int a(com.bin.david.form.b.c_2 column) {
                if (column.b == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                }
                return 0;
            }

            @Override
            public int b(com.bin.david.form.b.c_2 column) {
                if (column.b == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }

        };

        com.bin.david.form.b.d.a_2 style = new com.bin.david.form.b.d.a_2();
        // The style built here is applied to the table config further down, after setTableData.
        style.b(this, 14);
        table.setSelectFormat(new com.bin.david.form.b.c.e.a_2());
        table.getConfig().a(com.bin.david.form.d.a_2.a(this, 10.0F)).d(com.bin.david.form.d.a_2.a(this, 10.0F));
        table.getConfig().a(bgColorFormat);
        // The table data is attached before the remaining config calls, which then apply to the
        // table already holding formTable.
        table.setTableData(formTable);
        table.getConfig().a(true);
        table.getConfig().a(new com.bin.david.form.b.c.a.a_2(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().b(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.default_theme)));
        table.getConfig().c(new com.bin.david.form.b.d.a_2(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().a(style);
        table.getConfig().b(false);
        table.getConfig().c(false);
        // The table is given the screen width from ScreenUtil.
        table.getConfig().b(ScreenUtil.getScreenWidth(this));

        editUtil.addView((View) titleView);
    }
}
