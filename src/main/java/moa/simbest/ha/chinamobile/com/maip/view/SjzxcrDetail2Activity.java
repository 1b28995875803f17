/*
 * Shows one person's record (name, company, phone, ID card and an optional remark) as text rows
 * built by EditUtil, and lets the caller edit it when launched with canEdit. Nothing is loaded
 * from the network: initViews pushes an empty result through onDataLoaded so that buildFields
 * runs, and requestData only hides the loading state. The fields come from the user bean passed in
 * the intent. On save, the visible values are collected and checked, then copied into that same
 * bean and returned with the caller's list position.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

// 用户编辑、联系方式编辑、展示
public class SjzxcrDetail2Activity extends NewBaseDetailActivity<SjzxcrDetailResult> {
    /**
     * Controls two things: whether each row is editable, and whether the save menu is inflated.
     * Without the extra it defaults to false, which gives a read-only view.
     */
    private boolean canEdit;
    /**
     * When true, the remark row is never built and submitUser leaves user.beizhu as it came in.
     */
    private boolean notShowBz;
    private SjzxcrDetailResult.UserListBean user;
    private EditUtil editUtil;
    /**
     * Passed back unchanged in the result so the caller can tell which list entry was edited. It
     * is -1 when the extra is absent.
     */
    private int pos;

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        canEdit = intent.getBooleanExtra("canEdit", false);
        notShowBz = intent.getBooleanExtra("notShowBZ", false);
        user = intent.getParcelableExtra("user");
        pos = intent.getIntExtra("pos", -1);
        // Without a "user" extra an empty bean is used, so buildFields and submitUser still have
        // an object and the screen acts as a blank form.
        if (user == null) {
            user = new SjzxcrDetailResult.UserListBean();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The result passed here only triggers the base class's field building; every value shown
        // is read from the user field instead.
        onDataLoaded(new SjzxcrDetailResult());
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(SjzxcrDetailResult result) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(SjzxcrDetailResult result) {
        return null;
    }

    @Override
    protected void buildFields(SjzxcrDetailResult result) {
        // Created here because it needs the base layout containers; submitUser relies on this
        // instance to collect the values.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        editUtil.setMinSpan(22);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        editUtil.addHorizontalTextItem(true, "姓名：", "trueName", user.trueName, -1, canEdit);
        editUtil.addHorizontalTextItem(true, "公司：", "companyName", user.companyName, -1, canEdit);
        // The phone and ID card TextViews are kept so their input restrictions can be set after
        // all rows exist.
        TextView phone = editUtil.addHorizontalTextItem(true, "手机号：", "phoneNumber", user.phoneNumber, -1, canEdit);
        TextView cardId = editUtil.addHorizontalTextItem(true, "身份证号：", "cardId", user.cardId, -1, canEdit);
        if (!notShowBz) {
            editUtil.addHorizontalTextItem(false, "备注：", "beizhu", user.beizhu, -1, canEdit);
        }
        // Letters typed into the ID card number are capitalised automatically.
        cardId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Together with the numeric input type, this caps the phone number at 11 digits.
        phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    protected void requestData() {
        hideLoading();
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The method returns true even when nothing is inflated, so in read-only mode no save item
        // exists and submitUser cannot be reached.
        if (canEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_save) {
            submitUser();
        }
        // The base class still receives every item, including after a save, so its own menu
        // handling keeps working.
        return super.onOptionsItemSelected(item);
    }

    private void submitUser() {
        HashMap<String, String> result = editUtil.collectVisibleValues(new String[] { "beizhu" });
        // A null map means collection failed, and nothing is saved or returned.
        if (result == null){
            return;
        }
        // Checks run in order: name, then phone, then ID card. The first failure shows its message
        // and stops, so the user bean stays unchanged until all three pass. The company name is
        // not checked.
        if (!CommonUtils.isChineseOnly(result.get("trueName"))) {
            showMessage("姓名必须全为汉字");
            return;
        }
        if (!CommonUtils.isValidContact(result.get("phoneNumber"), 1)) {
            showMessage("请检查手机号合法性");
            return;
        }

        if (!CommonUtils.isValidIdCard(result.get("cardId"))) {
            showMessage("身份证格式不正确，请重新输入");
            return;
        }

        // Values are copied only after every check has passed, so the returned bean never holds a
        // partly invalid edit.
        user.trueName = result.get("trueName");
        if (!notShowBz) {
            user.beizhu = result.get("beizhu");
        }
        user.phoneNumber = result.get("phoneNumber");
        user.companyName = result.get("companyName");
        user.cardId = result.get("cardId");
        Intent intent = new Intent();
        intent.putExtra("result", user);
        intent.putExtra("pos", pos);
        // The caller reads the edited bean from "result" and its list index from "pos".
        setResult(RESULT_OK, intent);
        finish();
    }

}
