/*
 * Shows a read-only detail page for one leave request passed in the launching intent. initViews
 * sets the title from the "title" extra and reads the parcelable "data" extra. When a detail is
 * present, it adds one labelled text row per field to the info layout through EditUtil, turning
 * the numeric leave-type code into its name.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityVacationInfoBinding;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmVacationDetail;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class VacationInfoActivity extends BaseActivity<ActivityVacationInfoBinding> {

    public String title = "";
    public PmscmVacationDetail.DetailsBean detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vacation_info;
    }

    @Override
    protected void initViews() {
        resetActionBar();

        title = getIntent().getStringExtra("title");
        detail = getIntent().getParcelableExtra("data");

        setTitle(title);

        // Without a detail only the title is set and the layout stays empty.
        if (detail == null){
            return;
        }

        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), binding.docInfoLayout);

        editUtil.addTextItem("姓名：", "", detail.username);
        editUtil.addTextItem("联系电话：", "", detail.phone);
        editUtil.addTextItem("电子邮箱：", "", detail.email);
        // Codes "1" to "9" map to the leave names below; any other code keeps this default, the
        // same name as code "1", so atype "6" shows 病假 while atype "0" shows 调休.
        String typeName = "调休";
        switch (detail.atype){
            case "1" :      //调休
                typeName = "调休";
                break;
            case "2" :      //事假
                typeName = "事假";
                break;
            case "3" :      //婚假
                typeName = "婚假";
                break;
            case "4" :      //丧假
                typeName = "丧假";
                break;
            case "5" :      //产假
                typeName = "产假";
                break;
            case "6" :      //病假
                typeName = "病假";
                break;
            case "7" :      //探亲假
                typeName = "探亲假";
                break;
            case "8" :      //年休假
                typeName = "年休假";
                break;
            case "9" :      //公假
                typeName = "公假";
                break;
        }

        editUtil.addTextItem("请假类型：", "", typeName);
        editUtil.addTextItem("起始时间：", "", detail.startdate);
        editUtil.addTextItem("截止时间：", "", detail.enddate);
        editUtil.addTextItem("休假地点：", "", detail.address);
        editUtil.addTextItem("工作交接情况：", "", detail.handover);
        editUtil.addTextItem("请假原因：", "", detail.reason);
        editUtil.addTextItem("工作托管人：", "", detail.hostingname);

    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
