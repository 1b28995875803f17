/*
 * Shows a read-only detail page for one cutover record passed in the Intent under "data", with the
 * page title taken from "title". It reuses the vacation info layout and adds one labelled row per
 * record field into its docInfoLayout container. Without a record, only the title is set and no
 * rows are added.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityVacationInfoBinding;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableDetailItem;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class NetCutMoreInfoActivity extends BaseActivity<ActivityVacationInfoBinding> {

    public String title = "";
    public NCTableDetailItem cutDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vacation_info;
    }


    @Override
    protected void initViews() {
        resetActionBar();
        // Both extras may be absent: title then becomes null, and cutDetail stays null so the rows
        // are skipped.
        title = getIntent().getStringExtra("title");
        cutDetail = getIntent().getParcelableExtra("data");
        setTitle(title);
        if(cutDetail != null) {

            // Rows are added in call order, so the order of the calls below is the order on
            // screen; each row takes its value straight from the record field.
            EditUtil temp = new EditUtil(activity, getLayoutInflater(), binding.docInfoLayout);
            temp.addTextField("割接编号：",	"", 		cutDetail.announceId, -1, false);
            temp.addTextField("割接标题：",	"", 	cutDetail.title, -1, false);
            temp.addTextField("申请人：",	"",    	cutDetail.applicant, -1, false);
            temp.addTextField("牵头部门：",	"",		cutDetail.leadDepartment, -1, false);
            temp.addTextField("割接级别：",	"",		cutDetail.cutLevel, -1, false);
            temp.addTextField("割接类型：",	"",		cutDetail.cutoverType, -1, false);
            temp.addTextField("专业类别：",	"",cutDetail.cutoverProfessional, -1, false);
            temp.addTextField("网元类型：","", 	cutDetail.networkType, -1, false);
            temp.addTextField("操作类型：",	"",cutDetail.cutoverContent, -1, false);
            temp.addTextField("实施部门：",	"",	cutDetail.department, -1, false);
            temp.addTextField("覆盖地市：","", 		cutDetail.overlandCity, -1, false);
            temp.addTextField("计划开始时间：","", cutDetail.cutoverStartTime, -1, false);
            temp.addTextField("计划结束时间：",	"",cutDetail.cutoverEndTime, -1, false);
            temp.addTextField("实施结束时间：",	"",cutDetail.executeEndTime, -1, false);
            temp.addTextField("割接完成时间：",	"", 	cutDetail.cuttingTime, -1, false);
            temp.addTextField("割接结果：",	"",		cutDetail.cuttingResults, -1, false);
            temp.addTextField("割接失败原因：",	"",		cutDetail.causeFailure, -1, false);

        }

    }




    /**
     * Reports to the base activity that this screen has an app bar, which resetActionBar above
     * works with.
     */
    @Override
    public boolean hasAppBar() {
        return true;
    }
}
