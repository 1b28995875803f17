/*
 * Edits a group's name. initData reads the group from the intent, prefills the current name with
 * the cursor at its end, and sets team or group titles from groupType in the extra JSON. The
 * confirm item stays enabled only for non-blank text. On confirm, the trimmed name is written into
 * groupInfo and sent to modifyTeamName or modifyGroupInfo, depending on the group type. Success
 * returns the name under "groupName" with result code 100 and finishes; failure only shows a
 * toast.
 */
package cn.valvalio.xtsdk.im.group;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.valvalio.xtsdk.core.callback.LabeledValue;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.throttle.ForwardResult;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

/**
 * 修改群名
 */
public class SetGroupNameActivity extends WfcBaseActivity {
    private GroupInfo groupInfo;
    EditText nameEditText;
    private MenuItem confirmMenuItem;
    private GroupViewModel groupViewModel;
    /**
     * Used only for the titles; submitGroupName derives the type again through getGroupType.
     */
    private String groupType = "0";
    private TextView titleTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.group_set_name_activity;
    }

    @Override
    protected void initViews() {
        nameEditText = findViewById(R.id.nameEditText);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // confirmMenuItem is null until initMenu runs; whitespace-only text keeps confirm
                // disabled.
                if (confirmMenuItem != null) {
                    confirmMenuItem.setEnabled(nameEditText.getText().toString().trim().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        // Without a group, setup stops before the view model and the editor are initialised.
        if (groupInfo == null) {
            finish();
            return;
        }
        groupViewModel = getViewModel(GroupViewModel.class);
        nameEditText.setText(groupInfo.name);
        // Puts the cursor after the prefilled name, e.g. a six-character name places it at index
        // 6.
        nameEditText.setSelection(groupInfo.name.length());
        updateTitle();
    }

    private void updateTitle() {
        titleTextView = (TextView) findViewById(R.id.tvGropOrChatTitle);

        if (groupInfo != null) {
            String groupInfoExtra = groupInfo.extra;
            if (!TextUtils.isEmpty(groupInfoExtra)) {
                Map map = new Gson().fromJson(groupInfoExtra, Map.class);
                if (map != null) {
                    // No extra keeps "0" and a missing key gives ""; Gson reads a JSON number as
                    // Double, so 1 becomes "1.0".
                    groupType = map.get("groupType") == null ? "" : map.get("groupType").toString();
                }
            }
        }

        if ("1".equals(groupType)) {
            this.setTitle("修改团队名称");
            titleTextView.setText("团队名称");
        } else {
            this.setTitle("修改群名称");
            titleTextView.setText("群名称");
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.group_set_group_name;
    }

    @Override
    protected void initMenu(Menu menu) {
        confirmMenuItem = menu.findItem(R.id.confirm);
        // The menu can be created after the name is prefilled, so the enabled state follows the
        // current text.
        if (nameEditText.getText().toString().trim().length() > 0) {
            confirmMenuItem.setEnabled(true);
        } else {
            confirmMenuItem.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            submitGroupName();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitGroupName() {
        // The trimmed name is stored in groupInfo before the request, so both result handlers
        // return it as "groupName".
        groupInfo.name = nameEditText.getText().toString().trim();
        showLoading();
        if ("1".equals(getGroupType(groupInfo))) {
            groupViewModel.modifyTeamName(groupInfo.target, groupInfo.name)
                    .observe(this, this::handleSubmitResult);
        } else {
            // Non-team groups go through modifyGroupInfo with the name-change type and a
            // single-element list containing 0.
            groupViewModel.modifyGroupInfo(groupInfo.target,
                    ModifyGroupInfoType.Modify_Group_Name,
                    groupInfo.name,
                    null,
                    Collections.singletonList(0)).observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    // The raw Observer receives Object, which is cast to the ForwardResult that
                    // modifyGroupInfo delivers.
                    handleModifyResult((ForwardResult) o);
                }

                public void handleModifyResult(ForwardResult result) {
                    dismissLoading();
                    // Success returns result code 100 with the new name and closes the screen;
                    // failure keeps it open for another try.
                    if (result.isSuccess()) {
                        ToastUtils2.show("群名称修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("groupName", groupInfo.name);
                        setResult(100, intent);
                        finish();
                    } else {
                        ToastUtils2.show("修改群名称修改失败");
                    }
                }
            });
        }

    }

    private void handleSubmitResult(LabeledValue result) {
        dismissLoading();
        // Label "0" means success on the team path, which returns the same code and extra as the
        // group path.
        if (result.getLabel().equals("0")) {
            ToastUtils2.show("团队名称修改成功");
            Intent intent = new Intent();
            intent.putExtra("groupName", groupInfo.name);
            setResult(100, intent);
            finish();
        } else {
            ToastUtils2.show("团队名称修改失败");
        }
    }

    /**
     * Parses like updateTitle but keeps the result local, so the field set there is not changed.
     */
    private String getGroupType(GroupInfo info) {
        String groupType = "0";
        if (info != null) {
            String extra = info.extra;
            if (!TextUtils.isEmpty(extra)) {
                Map map = new Gson().fromJson(extra, Map.class);
                if (map != null) {
                    groupType = map.get("groupType") == null ? "" : map.get("groupType").toString();
                }
            }
        }
        return groupType;
    }
}
