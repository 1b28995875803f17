/*
 * Shows one document's detail fields, lets the user change the editable ones, and submits them. On
 * open and on each retry tap, loadDetails requests the fields. It adds one row view per shown
 * field, with its NDOCInfoModel in models at the same index, so saveDetails can pair models.get(i)
 * with layout child i. Editable rows enable the save menu through hasEditableItems. Option rows
 * are edited through a chooser dialog, and other rows through their own text views. Saving sends
 * the edited values back, broadcasts the new title if it differs from docTitle, and closes the
 * screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityDocInfoBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityDocInfoItemBinding;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class DOCInfoActivity extends BaseActivity<ActivityDocInfoBinding> {
    AlertDialog dialog;
    boolean hasEditableItems;
    boolean titleChanged;
    /**
     * All four are read from the launching Intent in initData. tabTitle picks the request type,
     * and filter forms the broadcast action after a save.
     */
    private String taskId, boInsId, filter, tabTitle;
    private String docTitle = "";//标题原值，保存时比较以决定是否发送Broadcast
    private List<NDOCInfoModel> models = new ArrayList<>();

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(BaseAct activity, String taskId, String boInsId, String filter, String tabTitle) {
        Intent starter = new Intent(activity, DOCInfoActivity.class);
        starter.putExtra("taskId", taskId);
        starter.putExtra("tabTitle", tabTitle);
        starter.putExtra("boInsId", boInsId);
        starter.putExtra("filter", filter);
        activity.startActivity(starter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        boInsId = intent.getStringExtra("boInsId");
        filter = intent.getStringExtra("filter");
        tabTitle = intent.getStringExtra("tabTitle");
    }

    @Override
    protected void initViews() {
        resetActionBar();
        setTitle("基本信息");
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // docInfoView is the error view shown when loading fails, so tapping it retries
                // the request.
                if (v == binding.docInfoView) {
                    DOCInfoActivity.this.loadDetails();
                }
            }
        });
        loadDetails();
    }

    /**
     * Maps the tab title to the server's list type by the first match in the order 待办, 待阅, 已办, 已阅.
     * Any other title falls back to toWork, so a title of 我的已阅 sends doneRead.
     */
    private void loadDetails() {
        String type;
        if (tabTitle.contains("待办")) {
            type = "toWork";
        } else if (tabTitle.contains("待阅")) {
            type = "toRead";
        } else if (tabTitle.contains("已办")) {
            type = "doneWork";
        } else if (tabTitle.contains("已阅")) {
            type = "doneRead";
        } else {
            type = "toWork";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppState.getEncryptedUserId());
        params.put("action", "getDocDetails");
        params.put("taskId", taskId);
        params.put("type", type);
        params.put("boInsId", boInsId);
        // Names, joined by hyphens, the parameters of this request (taskId, boInsId, type), while
        // maip_secretField names uid.
        params.put("maip_param", "taskId-boInsId-type");
        params.put("maip_secretField", "uid");
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getDOCDetails(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NDOCResult) o);
                    }

                    // On success the scroll view replaces the error view even when no fields come
                    // back, and then the page is simply empty.
                    public void handleResult(NDOCResult<NDOCDetailResult> model) {
                        binding.docInfoView.setVisibility(View.GONE);
                        binding.scrollView.setVisibility(View.VISIBLE);
                        hideLoading();
                        NDOCDetailResult docDetailResult = model.data;
                        if (docDetailResult != null && !CommonUtils.isListEmpty(docDetailResult.detail)) {
                            LayoutInflater inflater = getLayoutInflater();
                            for (NDOCDetailResult.ItemBean atual : docDetailResult.detail) {
                                ActivityDocInfoItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.activity_doc_info_item, null, false);
                                NDOCInfoModel detailItem = new NDOCInfoModel();
                                // The full-width colon is appended to the label here, so the
                                // server text must not carry one.
                                detailItem.key = atual.text + "：";
                                detailItem.value = atual.value;
                                detailItem.showText = atual.value;
                                detailItem.name = atual.name;
                                // Keeps the loaded title so saveDetails can tell whether the user
                                // changed it.
                                if ("wenjianbiaoti".equals(atual.name)) {
                                    docTitle = atual.value;
                                }
                                // The show code decides the row. 2 is editable, 3 is read-only, 4
                                // only shows a hint when tapped, and any other code gets no model
                                // and no view. Skipping both keeps models and the layout children
                                // aligned by index.
                                if ("2".equals(atual.show)) {//可以修改
                                    detailItem.isEdit = true;
                                    hasEditableItems = true;
                                } else if ("3".equals(atual.show)) {
                                    detailItem.isEdit = false;
                                } else if ("4".equals(atual.show)) {
                                    detailItem.onlyTip = true;
                                } else {
                                    continue;
                                }
                                // detailValue maps a field name to its option labels. For such a
                                // field the stored value is an index into that list.
                                if (docDetailResult.detailValue != null) {
                                    Map<String, List<String>> value = docDetailResult.detailValue;
                                    if (value.keySet().contains(atual.name)) {
                                        List<String> options = value.get(atual.name);
                                        detailItem.options = options;
                                        detailItem.isSelectOption = true;
                                        try {
                                            // The value is read as an index. With options [A, B]
                                            // and value 1, the row shows B. If the value is not a
                                            // number or is out of range, the exception is caught
                                            // and the raw value stays as showText.
                                            detailItem.showText = options.get(Integer.valueOf(Integer.parseInt(atual.value)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                models.add(detailItem);
                                // An editable title field is limited to 100 characters.
                                if (detailItem.isEdit && "wenjianbiaoti".equals(detailItem.name)) {
                                    itemBinding.valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                                }
                                if (!detailItem.isEdit && !detailItem.onlyTip) {//不可修改时去掉图标
                                    itemBinding.valueEdit.setCompoundDrawables(null, null, null, null);
                                    itemBinding.titleText.setCompoundDrawables(null, null, null, null);
                                }
                                itemBinding.setModel(detailItem);
                                View itemView = itemBinding.getRoot();
                                itemView.setOnClickListener(new ItemClickListener(detailItem));
                                binding.layoutDocInfo.addView(itemView);
                            }
                            // Asks for the options menu to be prepared again now that
                            // hasEditableItems may be true.
                            supportInvalidateOptionsMenu();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Shows the retry view in place of the content and leaves the reporting to
                    // APIException.
                    public void handleError(Throwable e) {
                        hideLoading();
                        binding.docInfoView.setVisibility(View.VISIBLE);
                        binding.scrollView.setVisibility(View.GONE);
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Handles a tap on one row, bound to that row's model. Read-only rows ignore the tap, and
     * hint-only rows show a message. Editable option rows open a chooser, and other editable rows
     * are left to their own views.
     */
    class ItemClickListener implements View.OnClickListener {

        NDOCInfoModel model;

        public ItemClickListener(NDOCInfoModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            TextView etv = v.findViewById(R.id.doc_info_text);
            if (model.onlyTip) {
                showMessage("手机端暂不支持，请至pc端修改");
                return;
            }
            if (!model.isEdit) {
                return;
            }
            if (model.isSelectOption) {
                // Empty option labels are left out of the chooser but keep their slot in options.
                List<String> tips = new ArrayList<>();
                for (String title : model.options) {
                    if (!TextUtils.isEmpty(title)) {
                        tips.add(title);
                    }
                }
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("请选择：")
                        .setItems(tips.toArray(new String[tips.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Maps the chosen label back to its position in the full options
                                // list. With options ["", A, B], tapping B (i = 1 in tips) stores
                                // "2". With duplicate labels, indexOf returns the first match.
                                model.value = model.options.indexOf(tips.get(i)) + "";
                                model.showText = tips.get(i);
                                etv.setText(tips.get(i));
                            }
                        }).setCancelable(true).show();
            }
        }
    }

    /**
     * With no editable rows the menu stays without a save item. The findItem check keeps repeated
     * invalidation from inflating the save items twice.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!hasEditableItems) {
            return true;
        }
        if (menu.findItem(R.id.ab_save) == null) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_save) {
            saveDetails();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects the current values of editable rows only. Child i of layoutDocInfo is taken as the
     * view of models.get(i).
     */
    private void saveDetails() {
        List<NDOCInfoModel.SaveItem> saves = new ArrayList<>();
        NDOCInfoModel model;
        View view;
        TextView textView;
        for (int i = 0; i < models.size(); i++) {
            model = models.get(i);
            view = binding.layoutDocInfo.getChildAt(i);
            if (model.isEdit) {
                textView = view.findViewById(R.id.doc_info_text);
                TextView editText = view.findViewById(R.id.doc_info_edit);
                NDOCInfoModel.SaveItem item = new NDOCInfoModel.SaveItem();
                item.name = model.name;
                // Option rows use the index stored by the chooser. Text rows read doc_info_text
                // when it is visible and doc_info_edit otherwise.
                if (model.isSelectOption) {
                    item.value = model.value;
                } else {
                    item.value = textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : editText.getText().toString();
                }
                // Records a title change and updates docTitle, so the broadcast after a successful
                // save carries the new title.
                if ("wenjianbiaoti".equals(item.name) && !docTitle.equals(item.value)) {
                    titleChanged = true;
                    docTitle = item.value;
                }
                saves.add(item);
            }
        }
        // With nothing editable there is nothing to send, so the screen closes without a request.
        if (saves.size() == 0) {
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppState.getEncryptedUserId());
        params.put("action", "submitDocDetails");
        params.put("taskId", taskId);
        params.put("boInsId", boInsId);
        params.put("details", saves);
        // Here the listed parameters are taskId, boInsId and details, where details is the list of
        // name and value pairs.
        params.put("maip_param", "taskId-boInsId-details");
        params.put("maip_secretField", "uid");
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDOCDetails(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NDOCResult) o);
                    }

                    // The server's describe text is shown and the screen closes. The title
                    // broadcast is sent only after the server accepts the save.
                    public void handleResult(NDOCResult model) {
                        hideLoading();
                        showMessage(model.describe);
                        if (titleChanged) {
                            // The action is the package name, a dot and the filter passed to
                            // start, with the new title in titleStr.
                            Intent intent = new Intent(getPackageName() + "." + filter);
                            intent.putExtra("titleStr", docTitle);
                            sendBroadcast(intent);
                        }
                        finish();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // On failure the screen stays open with the user's edits kept, so saving can
                    // be tried again.
                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Returns the content layout for this screen.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_doc_info;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
