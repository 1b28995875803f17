/*
 * Edits a group's announcement. initData fetches the current text through ChatApi.getGroupInfo and
 * fills the editor only if it is still empty. initViews reads groupType from the group's extra
 * JSON to choose team or group wording, and it keeps confirm enabled only for non-blank text.
 * Confirm sends the trimmed text with ChatApi.sendMessage and toasts the outcome. The screen
 * finishes only on success.
 */
package cn.valvalio.xtsdk.im.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.bean.FileEntry;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.Gson;

import java.util.Map;

public class SetGroupAnnouncementActivity extends WfcBaseActivity {
    private GroupInfo groupInfo;
    private EditText announcementEditText;
    private MenuItem confirmMenuItem;
    /**
     * Stays "0" without extra JSON and becomes "" when the key is missing; "1" switches titles and
     * toasts to the team wording.
     */
    private String groupType = "0";
    private TextView titleTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.group_set_announcement_activity;
    }

    @Override
    protected void readIntentExtras() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");

        if (groupInfo == null) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The current announcement arrives in the result's fileName field.
        ChatApi.getGroupInfo(groupInfo.target, new ResultCallback<FileEntry>() {
            @Override
            public void onSuccess(FileEntry fileEntry) {
                // A response that arrives while the screen is closing is ignored, so views are not
                // touched.
                if (SetGroupAnnouncementActivity.this.isFinishing()) {
                    return;
                }
                // Text the user has already typed is not overwritten by a late response.
                if (TextUtils.isEmpty(announcementEditText.getText())) {
                    announcementEditText.setText(fileEntry.fileName);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (SetGroupAnnouncementActivity.this.isFinishing()) {
                    return;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        announcementEditText = (EditText) findViewById(R.id.announcementEditText);
        titleTextView = (TextView) findViewById(R.id.tvGropOrChatTitle);
        announcementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // confirmMenuItem is null until initMenu runs; whitespace-only text keeps confirm
                // disabled.
                if (confirmMenuItem != null) {
                    confirmMenuItem.setEnabled(announcementEditText.getText().toString().trim().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (groupInfo != null) {
            String groupInfoExtra = groupInfo.extra;
            if (!TextUtils.isEmpty(groupInfoExtra)) {
                // Same parsing as in the other group screens: no extra keeps "0", a missing key
                // gives "", and Gson reads a JSON number as Double, e.g. 1 becomes "1.0".
                Map map = new Gson().fromJson(groupInfoExtra, Map.class);
                if (map != null) {
                    groupType = map.get("groupType") == null ? "" : map.get("groupType").toString();
                }
            }
        }

        if ("1".equals(groupType)) {
            this.setTitle("修改团队公告");
            titleTextView.setText("团队公告");
        } else {
            this.setTitle("修改群公告");
            titleTextView.setText("群公告");
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.group_set_group_name;
    }

    @Override
    protected void initMenu(Menu menu) {
        confirmMenuItem = menu.findItem(R.id.confirm);
        // The menu can be created after text is already present, so the enabled state is computed
        // from the current text instead of defaulting to disabled.
        if (announcementEditText.getText().toString().trim().length() > 0) {
            confirmMenuItem.setEnabled(true);
        } else {
            confirmMenuItem.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            submitAnnouncement();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitAnnouncement() {
        // The trimmed text is sent, so surrounding whitespace never reaches the server.
        String announcement = announcementEditText.getText().toString().trim();
        showLoading();
        // The request carries the group target, the text, and the current user's id from
        // ChatManager.
        ChatApi.sendMessage(
                groupInfo.target,
                announcement,
                ChatManager.Instance().getUserId(),
                new ResultCallback<FileEntry>() {
                    @Override
                    public void onSuccess(FileEntry result) {
                        if (SetGroupAnnouncementActivity.this.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        if ("1".equals(groupType)) {
                            showToast("设置团队公告成功");
                        } else {
                            showToast("设置群公告成功");
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // On failure the loading indicator is cleared but the screen stays open,
                        // so the text can be submitted again.
                        if (SetGroupAnnouncementActivity.this.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        if ("1".equals(groupType)) {
                            showToast("设置团队公告失败");
                        } else {
                            showToast("设置群公告失败");
                        }
                    }
                }
        );
    }
}
