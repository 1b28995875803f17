/*
 * initViews turns each field bean from the intent into one data-bound row and decides per field
 * whether it is edited in place, chosen from a dictionary or only shown. pickDictValue and the
 * save menu both write changes into those same bean objects and set modify on each changed one.
 * The whole list, changed or not, goes back as the activity result. The beans are copies
 * deserialized from the intent, so edits reach the caller only through that result.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityAnddocInfoItemBinding;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDICTFormNetResult2;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公文(anddoc) 基本信息: the form fields the detail screen already holds, one row each. When the
 * step allows editing (isEditPage) the fields marked editable can be changed — text in place,
 * dictionary fields from their dictionary — and saving hands the list back to
 * ANDDOCDetailActivity (request 222, result 221, extra "list"), whose submit sends it on.
 * Layout, title and save menu are those of the first document system's info screen.
 */
public class ANDDOCinfoActivity extends DOCInfoActivity {

    /**
     * The list received and later returned; its beans are changed in place and never replaced.
     */
    private ArrayList<AndDocDetailResult.FormDataBean> formData;
    private boolean isEditPage;
    /**
     * Rows kept in field order so that saving can read each row's EditText back against its bean.
     */
    private final List<ActivityAnddocInfoItemBinding> rows = new ArrayList<>();

    /**
     * The process ids are taken for the caller's sake only: nothing is saved from here, the detail
     * screen's submit carries them with the returned form.
     */
    public static void start(BaseAct activity, ArrayList<AndDocDetailResult.FormDataBean> formData, String tabTitle, boolean isEditPage,
                             String boProDefId, String formId, String currentVersion, String pmInsId, String processDefinitionId,
                             String processInsId, String taskId, String fileTitle) {
        // The list travels as a Serializable extra, so every FormDataBean in it must be
        // serializable as well.
        activity.startActivityForResult(new Intent(activity, ANDDOCinfoActivity.class)
                .putExtra("list", formData)
                .putExtra("isEditPage", isEditPage), 222);
    }

    @Override
    protected void initViews() {
        resetActionBar();
        setTitle("基本信息");
        formData = (ArrayList<AndDocDetailResult.FormDataBean>) getIntent().getSerializableExtra("list");
        isEditPage = getIntent().getBooleanExtra("isEditPage", false);
        // The inherited layout is reused: its own document view is hidden and the scroll area that
        // receives the rows is shown.
        binding.docInfoView.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        // An absent list leaves the scroll area empty and skips the menu refresh.
        if (formData == null) return;
        for (AndDocDetailResult.FormDataBean bean : formData) {
            // A non-empty defaultValueConfig marks a dictionary field, and the same string is the
            // key queried and looked up in pickDictValue.
            boolean dict = !TextUtils.isEmpty(bean.defaultValueConfig);
            // isEdit counts as "1" or any casing of "true"; for example, "TRUE" is editable and
            // "0" is not. On a page that is not an edit page, no field is editable.
            boolean editable = isEditPage && ("1".equals(bean.isEdit) || Boolean.parseBoolean(bean.isEdit));
            // Accumulates with OR, so a single editable field is enough to leave the inherited
            // flag true.
            hasEditableItems |= editable;
            // Label and display text are only filled when missing, so beans that come back from an
            // earlier visit keep the texts chosen or typed then.
            if (TextUtils.isEmpty(bean.labelShow)) bean.labelShow = bean.label + "：";
            // Dictionary fields show their name while value holds the chosen entry's value. Other
            // fields show value as text, with null shown as an empty string.
            if (bean.showText == null) bean.showText = dict ? bean.name : bean.value == null ? "" : String.valueOf(bean.value);
            // Free text is edited in place; dictionary and read-only fields show as text.
            bean.showEditView = editable && !dict;
            bean.showTextView = !bean.showEditView;
            // Inflated with no parent and attached by hand after binding, so each row is a
            // separate child of the list layout.
            ActivityAnddocInfoItemBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_anddoc_info_item, null, false);
            row.setModel(bean);
            // Binds at once so the row already shows its text when it is added.
            row.executePendingBindings();
            if (editable && dict) {
                // Only editable dictionary fields react to a tap on the whole row; free-text rows
                // are edited through their EditText instead.
                row.getRoot().setOnClickListener(v -> pickDictValue(bean, row));
            }
            rows.add(row);
            binding.layoutDocInfo.addView(row.getRoot());
        }
        // Rebuilds the menu now that all fields have been checked for editability.
        supportInvalidateOptionsMenu();
    }

    /**
     * Loads the field's dictionary (the same request the detail screen makes) and lets one entry be
     * chosen; its name is shown and its value kept.
     */
    private void pickDictValue(AndDocDetailResult.FormDataBean bean, ActivityAnddocInfoItemBinding row) {
        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        // The query holds a single dictionary key, and the reply map is read back under the same
        // key.
        builder.put("queryMap", Collections.singletonList(bean.defaultValueConfig));
        builder.put("jsonName", "queryMap");
        builder.put("appCode", "anddoc");
        builder.put("noAction", "1");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        try {
            // If the app's own package info cannot be read, the request is sent without a
            // versionName.
            kv.put("versionName", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("kv", kv);
        showDefaultLoading();
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the dialog and the row are updated. The new subscription replaces whatever the inherited
        // field held before.
        subscription = ApiClient.getTokenApi().getAndDOCDICTFormNet2("sys$dictValue$findDictValueMapList$api", builder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    // A reply with no data, or with no entry under this dictionary key, counts as
                    // no choices.
                    List<AndDocDICTFormNetResult2.AndDocDictBean> items = result.data == null ? null : result.data.get(bean.defaultValueConfig);
                    if (CommonUtils.isListEmpty(items)) {
                        showMessage("暂无可选项");
                        return;
                    }
                    showItemListDialog("请选择：", items, new ItemPicker<AndDocDICTFormNetResult2.AndDocDictBean>() {
                        @Override
                        public String T2Str(AndDocDICTFormNetResult2.AndDocDictBean item) {
                            return item.NAME;
                        }

                        @Override
                        public void itemClick(AndDocDICTFormNetResult2.AndDocDictBean item) {
                            bean.name = item.NAME;
                            bean.value = item.VALUE;
                            bean.showText = item.NAME;
                            // modify marks the field as changed for the later submit, in the same
                            // way a typed change does on save.
                            bean.modify = true;
                            // Setting the model again re-binds the row so that it shows the newly
                            // chosen name.
                            row.setModel(bean);
                        }
                    });
                }, e -> {
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than save, such as the up button, go to the parent's handling.
        if (item.getItemId() != R.id.ab_save) {
            return super.onOptionsItemSelected(item);
        }
        for (ActivityAnddocInfoItemBinding row : rows) {
            AndDocDetailResult.FormDataBean bean = row.getModel();
            // Every row's EditText is read, but only rows shown as editors are compared, so
            // dictionary rows keep what the picker set.
            String text = row.contentEdit.getText().toString();
            // A field is marked only when its text really differs; for example, "abc" edited to
            // "abd" sets value and showText to "abd" and modify to true, while untouched text
            // leaves the bean as it was.
            if (bean.showEditView && !text.equals(bean.showText)) {
                bean.value = text;
                bean.showText = text;
                bean.modify = true;
            }
        }
        // The full list goes back, including unchanged and read-only fields; leaving by back
        // instead returns no list.
        setResult(221, new Intent().putExtra("list", formData));
        finish();
        return true;
    }
}
