/*
 * Lets the user either apply to borrow an archive item or decide on a pending borrow request,
 * depending on which parcelable the launching intent carries. initData picks the mode: an "item"
 * extra means a new application, a "mineModel" extra means approval, and neither shows an error
 * and finishes. initViews fills and locks fields for approval, wires the floating button to
 * submitForm, and routes taps to the handler picker, the date picker and the opinion list.
 * Choosing a handler is a round trip: finishBack loads candidates into admins and opens
 * SelectPeopleActivity, then onActivityResult maps the returned index back into admins, so the
 * list must be loaded before a result arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityOmSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.MineModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.OfficeListModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.ToDoPerson;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OMSubmitActivity extends BaseActivity<AcivityOmSubmitBinding> {
    /**
     * Non-null only in approval mode; nearly every branch in this class tests it to choose between
     * approving and applying.
     */
    MineModel.RowsMineModel mineModel;
    /**
     * Set only in approval mode by initViews; when true, the handler picker is shown only while
     * "agree" is selected.
     */
    boolean adminRequired;
    /**
     * Canned opinions offered by showOpinionDialog; picking one copies the text into suggestEdit.
     */
    private String[] opinions = new String[]{"同意", "不同意", "请审批", "请修改", "请阅办"};

    /**
     * Supplies the layout resource acivity_om_submit, which matches the AcivityOmSubmitBinding
     * type this activity is parameterised with.
     */
    @Override
    protected int showDialog() {
        return R.layout.acivity_om_submit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * The archive being applied for; read only when mineModel is null.
     */
    OfficeListModel.RowsBean officeItem;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        officeItem = intent.getParcelableExtra("item");
        mineModel = intent.getParcelableExtra("mineModel");
        // With neither extra there is nothing to show or submit, so the screen closes.
        if (officeItem == null && mineModel == null) {
            showMessage("数据有误");
            finish();
        }
    }

    @Override
    protected void initViews() {
        setTitle(mineModel != null ? "档案审批" : "申请借阅");
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
        fab.setOnClickListener(new View.OnClickListener() {         //这里加一个监听事件
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        resetActionBar();
        //审批的特殊处理
        if (mineModel != null) {
            // In approval mode the dates come from the request, so both date views are disabled
            // and the picker arrow drawable is removed.
            binding.confirmButton.setEnabled(false);
            binding.timeStart.setEnabled(false);
            binding.confirmButton.setCompoundDrawables(null, null, null, null);
            binding.timeStart.setText(mineModel.BORROW_DATE);
            binding.confirmButton.setText(mineModel.RETURN_DATE);
            binding.agreeCheckBox.setEnabled(false);
            // Read-only mirror of the request's ISPRACTICALITY flag, where 1 means checked.
            binding.agreeCheckBox.setChecked(mineModel.ISPRACTICALITY == 1);
            binding.suggestEdit.setHint("请填写审批意见...");
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.mineSelector.setVisibility(View.VISIBLE);
            binding.suggestLayout.setVisibility(View.VISIBLE);
            binding.creator.setText(mineModel.TRUENAME);
            binding.creatorReason.setText(mineModel.BORROWREASON);
            // The earlier leader opinion row is hidden when there is none, otherwise it shows that
            // text.
            if (TextUtils.isEmpty(mineModel.LEADOPINION)) {
                binding.shenpiSuggestionLayout.setVisibility(View.GONE);
            } else {
                binding.shenpiSuggestion.setText(mineModel.LEADOPINION);
            }
            // No further handler is needed when ISAGREE is 1, or ISAGREE is 0 and ARC_ORG_CODE
            // equals ORG_CODE; for example ISAGREE 2 makes adminRequired true and leaves the
            // picker visible.
            if (mineModel.ISAGREE == 1 || (mineModel.ISAGREE == 0 && mineModel.ARC_ORG_CODE.equals(mineModel.ORG_CODE))) {
                adminRequired = false;
                binding.selectPersonLayout.setVisibility(View.GONE);
            } else {
                adminRequired = true;
            }
        } else {
            // The borrow date is fixed to today, so the user only picks the return date.
            borrowDate = new Date();
            binding.timeStart.setText(dateFormat.format(borrowDate));
        }
        binding.mineSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than mine_box2 counts as agreeing.
                if (checkedId == R.id.mine_box2)
                    agree = false;
                else
                    agree = true;
                // Hiding the picker on rejection also turns off the handler check and the "admin"
                // parameter in submitForm, since both test the layout's visibility.
                if (adminRequired) {
                    binding.selectPersonLayout.setVisibility(agree ? View.VISIBLE : View.GONE);
                }
            }
        });
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button starts handler selection; after a pick, onActivityResult puts
                // the chosen name on it.
                if (v == binding.cancelButton) {
                    finishBack();
                } else if (v == binding.confirmButton) {
                    showDatePicker((TextView) v);
                } else if (v == binding.submitButton) {
                    showOpinionDialog();
                }
            }
        });
    }

    /**
     * borrowDate is set only in borrow mode; returnDate is set by the date picker callback.
     */
    Date borrowDate, returnDate;

    private void showDatePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity,
                0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month, which the picker already delivers, so month index 0 becomes January at
                // local midnight.
                returnDate = new Date(i - 1900, i1, i2);
                textView.setText(dateFormat.format(returnDate));
            }
        }, year, month, day);
        // The minimum is one second before now, so today stays selectable while earlier days are
        // blocked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Kept in the same order as the list shown in SelectPeopleActivity, so the index it returns
     * can be used directly here.
     */
    List<ToDoPerson> admins;
    boolean agree = true;
    ToDoPerson selectedAdmin;

    void finishBack() {
        activity.showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        if (mineModel == null) {
            params.put("arc_id", officeItem.arcId);
            // In borrow mode no archive org code is sent, only an empty string.
            params.put("arc_org_code", "");
        } else {
            params.put("arc_id", mineModel.ARC_ID);
            params.put("arc_org_code", mineModel.ARC_ORG_CODE);
        }
        subscription = ApiClient.getTokenApi().getOMBorrowPersons(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((List) o);
                    }

                    public void handleResult(final List<ToDoPerson> list) {
                        activity.hideLoading();
                        // On a null or empty list nothing opens and admins keeps its previous
                        // value.
                        if (list == null || list.size() == 0) {
                            activity.showMessage("暂无办理人");
                        } else {
                            admins = list;
                            ArrayList<SelectPeopleModel> data = new ArrayList<>();
                            for (ToDoPerson item : list) {
                                SelectPeopleModel mSelectPeopleModel = new SelectPeopleModel();
                                mSelectPeopleModel.name = item.name;
                                mSelectPeopleModel.username = item.username;
                                // Each entry gets a colour derived from the person's name for its
                                // avatar.
                                mSelectPeopleModel.rondomColor = CommonUtils.getColorForName(activity, mSelectPeopleModel.name);
                                data.add(mSelectPeopleModel);
                            }
                            SelectPeopleActivity.start(activity, data);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        activity.hideLoading();
                        // Network and server errors are reported through the shared exception
                        // handler after the loading indicator is dismissed.
                        APIException.handleException(activity, error);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择办理人后返回
        if (resultCode == 6) {
            HashMap<String, List<String>> map = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            // The "-1" key holds selected positions as strings and only the first is used, e.g.
            // ["2"] selects admins.get(2).
            List<String> indexList = map.get("-1");
            int index = Integer.parseInt(indexList.get(0));
            selectedAdmin = admins.get(index);
            binding.cancelButton.setText(selectedAdmin.name);
        }
    }

    void submitForm() {
        // The same edit box holds the approval opinion or the borrow reason, depending on mode.
        String reason = binding.suggestEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showMessage(mineModel != null ? "审批意见木有填写！" : "借阅事由木有填写！");
            return;
        }
        // borrowDate is always set in borrow mode, so in practice this waits for a return date to
        // be picked.
        if (mineModel == null && (borrowDate == null || returnDate == null)) {
            showMessage("记得选择日期哦！");
            return;
        }
        // A visible picker means a handler is required, so submission stops until one is chosen.
        if (binding.selectPersonLayout.getVisibility() == View.VISIBLE && selectedAdmin == null) {
            showMessage("请先选择审批人！");
            return;
        }
        activity.showDefaultLoading();
        Observable<JsonNull> observable;
        HashMap<String, Object> params = new HashMap<>();
        if (mineModel != null) {
            params.put("loginUsername", AppState.getEncryptedUserId());
            // The radio choice is sent as 1 for agree and 0 for reject.
            params.put("checkAgree", agree ? 1 : 0);
            params.put("taskId", mineModel.TASK_ID);
            params.put("arcId", mineModel.ARC_ID);
            submitBiEvent("审批", "document", mineModel.TASK_ID);
            params.put("id", mineModel.ID);
            params.put("username", mineModel.USERNAME);
            params.put("arc_org_code", mineModel.ARC_ORG_CODE);
            params.put("description", reason);
            params.put("arc_title", mineModel.ARCH_TITLE);
            params.put("startUser", mineModel.TRUENAME);
            // The handler is sent only when the picker is visible, which matches the check above
            // that ensures selectedAdmin is set.
            if (binding.selectPersonLayout.getVisibility() == View.VISIBLE)
                params.put("admin", selectedAdmin.username);
            // Both modes post to the same endpoint; the first argument names the server action.
            observable = ApiClient.getTokenApi().sumitOMBorrow("checkArchiveForBorrow", params);
        } else {
            params.put("username", AppState.getEncryptedUserId());
            params.put("arcId", officeItem.arcId);
            params.put("archTitle", officeItem.archTitle);
            params.put("ispracticality", binding.agreeCheckBox.isChecked() ? 1 : 0);
            // Unlike approval mode, the handler is sent here without a visibility check.
            params.put("admin", selectedAdmin.username);
            params.put("arcOrgCode", officeItem.orgSid);
            params.put("borrowreason", reason);
            // Dates are sent as the displayed text, which dateFormat produced as yyyy-MM-dd.
            params.put("borrowdate", binding.timeStart.getText().toString());
            params.put("returndate", binding.confirmButton.getText().toString());
            params.put("typeL1", officeItem.typeL1);
            observable = ApiClient.getTokenApi().sumitOMBorrow("applyForBorrow", params);
        }
        subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((JsonNull) o);
                    }

                    public void handleResult(JsonNull response) {
                        activity.hideLoading();
                        if (mineModel != null) {
                            showMessage("审批成功");
                            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                            sendBroadcast(new Intent(getPackageName()+".document"));
                        } else
                            showMessage("借阅成功");
                        finish();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        activity.hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Used for both the displayed dates and, through the view text, the dates sent to the server.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void showOpinionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择").setNegativeButton("取消", null)
                .setItems(opinions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen opinion replaces whatever was typed in the box, not appended
                        // to it.
                        binding.suggestEdit.setText(opinions[which]);
                    }
                }).create();
        dialog.show();
    }
}
