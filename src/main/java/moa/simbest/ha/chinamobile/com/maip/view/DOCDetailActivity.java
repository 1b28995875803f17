/*
 * Shows one document task. It reads the task identifiers from the launching intent, fetches the
 * Base64-encoded HTML body together with a server address and some flags, renders the body with an
 * injected FangSong font, and then loads the history opinions into an expandable list. The server
 * address and the flags needPc, needIdea, viewWord and saveHint all come from that body response.
 * They decide the attachment and preview URLs and what the floating button does: block with a
 * message, mark the task as read, ask the user to save first, or open the submit screen. For to-do
 * tabs, an operations request can switch on a send-to-department menu. The departments picked
 * there come back through onActivityResult and are resolved by index against the list built when
 * the picker opened. Each request stores its subscription in the shared subscription field,
 * replacing the previous one.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.JsonNull;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SuggestExpandAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCContentResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocSendDeptItem;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocTodoMenuItem;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollExpandableview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.functions.Action1;

/**
 * Uses Object as the generic response type, so every override casts to NDOCContentResult itself.
 */
public class DOCDetailActivity extends NewBaseDetailActivity<Object> {

    private String taskId;
    private String tabTitle;
    private String boInsId;
    private String intentParam;
    private String title;
    private String serverIp;
    /**
     * When true, isUploadPending refuses with a message, and showDocContent tints the floating
     * button with the black_divider colour.
     */
    private boolean needPc;
    private boolean needIdea;
    private boolean viewWord;
    /**
     * Taken from needSave in the body response. A non-empty value makes isUploadPending ask for
     * confirmation before it opens the submit screen.
     */
    private String saveHint;

    @Override
    protected void onDataLoaded(Object response) {
        // The base handling runs first, and the document-specific rendering runs on top of it.
        super.onDataLoaded(response);
        showDocContent((NDOCContentResult) response);
    }

    @Override
    protected List getSuggestList(Object response) {
        return getSuggestModels((NDOCContentResult) response);
    }

    @Override
    protected List getAttachmentList(Object response) {
        return parseAttachments((NDOCContentResult) response);
    }

    @Override
    public void onContentLoaded(Object response) {
        loadExtraInfo((NDOCContentResult) response);
    }

    @Override
    protected String getFilterStr() {
        return "";
    }

    @Override
    public boolean isFabEnabled() {
        // Any tab whose title contains "已" never enables the floating button; other tabs defer to
        // the base rule. tabTitle comes from the intent and must be non-null here.
        if (tabTitle.contains("已")) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    protected void showDocContent(NDOCContentResult info) {
        // viewWord comes from the body response and only adds the bottom buttons; otherBtnClick
        // handles those buttons by opening the Word-style preview.
        if (viewWord) {
            showBottomButtons();
        }
        if (tabTitle.contains("已")) {
            hideFab();
        }

        if ("我的待阅".equals(tabTitle)) { // 待阅
            fab.setImageResource(R.drawable.vector_drawable_save);
        }

        // The regular content layout, the sixth linear layout and the header are all hidden,
        // because the body is rendered as HTML through a builder that is given the footer layout.
        getContentLayout().setVisibility(View.GONE);
        InfoViewBuilder builderHeader = new InfoViewBuilder(activity, getLayoutInflater(), null, getFooterLayout());
        binding.sixthLinearLayout.setVisibility(View.GONE); // 不使用原生加载
        binding.headerLayout.setVisibility(View.GONE); // 不使用原生加载

        if (info != null && !TextUtils.isEmpty(info.body)) { // 加载HTML
            String html = info.body;
            try {
                // The body arrives Base64-encoded. Its characters are turned into UTF-8 bytes,
                // decoded, and the result is read back as UTF-8 text.
                byte[] result = Base64.decode(html.getBytes("utf-8"), Base64.DEFAULT);
                html = new String(result, "utf-8");
                // 在<head>后插入仿宋字体样式
                String baseStyle = "<style type='text/css'>@font-face{font-family:'FangSong';" +
                        "src:url('file:///android_asset/fonts/simfang.ttf');}</style>";
                // The style goes right after the six-character "<head>" tag. For example, with
                // "<html><head><title>", headIndex is 6 and the style is inserted at offset 12,
                // before "<title>". Without a head tag, the HTML is used unchanged.
                int headIndex = html.indexOf("<head>");
                if (headIndex >= 0) {
                    html = html.substring(0, headIndex + 6) + baseStyle + html.substring(headIndex + 6);
                }
                builderHeader.setHtml(html, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (needPc) {
                ViewCompat.setBackgroundTintList(fab,
                        ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black_divider)));
            }

            // Runs after setHtml. When a distributed-staff value is present, the builder is reset
            // and a single vertical row with that value is added.
            if (!TextUtils.isEmpty(info.yifenfarenyuan)) { // 已分发人员
                builderHeader.reset();
                builderHeader.addInfo(InfoViewType.vertical, "已分发人员：", info.yifenfarenyuan, null, 0);
            }

            // Scrolls back to the top once the new content is in place, so the document opens at
            // its beginning.
            binding.scrollContainer.smoothScrollTo(0, 0);
        }
    }

    /**
     * Filled by openFilePicker in server order. The picker returns positions in this list, so
     * onActivityResult can only map a selection back to departments while this same list is still
     * held.
     */
    ArrayList<SelectPeopleModel> sendDeptList;

    @Override
    public void otherBtnClick(View v) {
        // Opens a preview of the whole document, addressed by boInsId on the server returned with
        // the body.
        BMOfficePreviewActivity.start(activity, v, "http://" + serverIp + "/mobileoa/Document?boInsId=" + boInsId);
    }

    @Override
    public boolean isUploadPending() {
        // Returns true in every branch except the plain no-save-hint case, so the caller treats
        // the action as handled here.
        if (needPc) {
            showMessage("该环节须在pc端审批");
            return true;
        }

        // On the "我的待阅" tab, pressing the button marks the task as read on the server instead of
        // opening the submit screen.
        if ("我的待阅".equals(tabTitle)) { // 判断是否待阅
            showDefaultLoading();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", AppState.getEncryptedUserId());
            map.put("action", "doReading");
            map.put("taskId", taskId);
            map.put("maip_param", "taskId");
            map.put("maip_secretField", "uid");
            subscription = ApiClient.getTokenApi().docDoReading(map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onSuccess((NDOCResult) o);
                        }

                        public void onSuccess(NDOCResult response) {
                            hideLoading();
                            showMessage("操作成功");
                            // The broadcast action is the package name plus "." plus the filter.
                            // setPackage keeps it inside this app. The screen then closes, so the
                            // list that sent the filter can refresh.
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter())
                                    .setPackage(getPackageName()));
                            onBackPressed();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable throwable) {
                            hideLoading();
                            APIException.handleException(activity, throwable);
                        }
                    });

            return true;
        } else { // 其他待办
            // With no save hint there is nothing to confirm, so false is returned and the action
            // is not reported as pending.
            if (TextUtils.isEmpty(saveHint)) {
                return false;
            } else {
                // "我已保存,继续" opens the submit screen for a result with request code 204. "去保存"
                // opens the document info screen instead, where the user can save.
                showConfirmDialog(saveHint, "我已保存,继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(finishBack(), 204);
                    }
                }, "去保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DOCInfoActivity.start(activity, taskId, boInsId, getFilter(), tabTitle);
                    }
                });
                return true;
            }
        }

    }

    @Override
    protected Intent finishBack() {
        // needIdea from the body response is passed on to the submit screen, together with the
        // task, instance and intent parameter.
        return DOCSubmitActivity2.createIntent(activity, taskId, boInsId, intentParam, needIdea);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A long press on the toolbar copies the title, taskId and boInsId as plain text and shows
        // the copied text.
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String str = "标题:" + title + "\ntaskId:" + taskId + "\nboInsId:" + boInsId;
                cm.setPrimaryClip(ClipData.newPlainText("docdetail", str));
                showMessage("已复制到剪切板\n" + str);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void readIntent(Intent intent) {
        taskId = intent.getStringExtra("taskId");
        tabTitle = intent.getStringExtra("tabTitle");
        boInsId = intent.getStringExtra("boInsId");
        intentParam = intent.getStringExtra("intentparam");
        title = intent.getStringExtra("title");

        // Only titles containing "待办" request the operation list, so the send-to-department menu
        // can appear only on those tabs.
        if (tabTitle.contains("待办")) {
            setupScrollListener();
        }
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", AppState.getEncryptedUserId());
        map.put("action", "getDocBody");
        map.put("boInsId", boInsId);
        map.put("taskId", taskId);
        // Asks the server to include its address. The success handler reads it from the ip of the
        // response into serverIp.
        map.put("maip_ip", true); // 请求服务器地址

        map.put("maip_param", "boInsId-taskId");
        map.put("maip_secretField", "uid");

        try {
            // When the package lookup fails, the request is sent without versionName.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            map.put("versionName", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        subscription = ApiClient.getTokenApi().getDOCDetailsDocument(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((DetailWithIPBean) o);
                    }

                    public void onSuccess(DetailWithIPBean<NDOCResult<NDOCContentResult>> response) {
                        // All flags are stored before onDataLoaded runs, because showDocContent,
                        // isFabEnabled and the attachment URLs read them during that call.
                        serverIp = response.ip;
                        needPc = response.result.data.needPC;
                        needIdea = response.result.data.needIdea;
                        viewWord = response.result.data.viewWord;
                        saveHint = response.result.data.needSave;
                        onDataLoaded(response.result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    protected List<BMSuggestModel> getSuggestModels(NDOCContentResult info) {
        // Returns null, so this screen supplies no suggestion models from the body response.
        return null;
    }

    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    /**
     * 获取附件
     */
    protected List<BMDetailAttatchModel> parseAttachments(NDOCContentResult info) {
        // Stays null when there is no info or no attachments, so callers must handle a null list
        // rather than an empty one.
        List<BMDetailAttatchModel> list = null;
        if (info != null && !CommonUtils.isListEmpty(info.attachment)) {
            list = new ArrayList<>();
            for (String attach : info.attachment) {
                BMDetailAttatchModel m = new BMDetailAttatchModel();
                String attArr[] = attach.split("@@");
                if (attArr.length < 2) {
                    continue;
                }
                m.setShowName(attArr[0]);
                // The type is whatever follows the last dot. A name with no dot gives lastIndexOf
                // -1, so the whole name becomes the type.
                m.setFileType(attArr[0].substring(attArr[0].lastIndexOf(".") + 1, attArr[0].length()));
                String url = "http://" + serverIp + "/mobileoa/Attachment?attId=" + attArr[1];
                m.setDownPath(url);
                list.add(m);
            }
        }
        return list;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Once the operations response reports a send-department option, the menu is cleared and
        // replaced with the variant that contains the send-to-department item.
        if (hasSendDeptOption) {
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_doc_more2, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The initial menu only holds the more entry. onPrepareOptionsMenu may swap it out later.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The more entry opens the document info screen, the same one the "去保存" button opens.
        // Every selection is still passed to super.
        if (item.getItemId() == R.id.menu_id_more) {
            DOCInfoActivity.start(activity, taskId, boInsId, getFilter(), tabTitle);
        } else if (item.getItemId() == R.id.menu_id_send_dept) {
            openFilePicker();
        }
        return super.onOptionsItemSelected(item);
    }

    boolean hasSendDeptOption;

    /**
     * Fetches the operations allowed on this to-do task. Its only effect is to reveal the
     * send-to-department menu when that operation is present.
     */
    private void setupScrollListener() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", AppState.getEncryptedUserId());
        map.put("action", "getDocOperations");
        map.put("taskId", taskId);
        map.put("boInsId", boInsId);
        map.put("maip_param", "taskId-boInsId");
        map.put("maip_secretField", "uid");
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            map.put("versionName", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        subscription = ApiClient.getTokenApi().getDocTodoMenus(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NDOCResult) o);
                    }

                    public void onSuccess(NDOCResult<List<NDocTodoMenuItem>> response) {
                        // Sets the flag and invalidates the menu, which makes the system call
                        // onPrepareOptionsMenu again so the new menu is built.
                        if (NDocTodoMenuItem.hasSendDept(response.data)) {
                            hasSendDeptOption = true;
                            supportInvalidateOptionsMenu();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    // Failures are ignored. The flag stays false and the basic menu remains.
                    public void onError(Throwable throwable) {
                        // 失败
                    }
                });
    }

    /**
     * Loads the departments that the document can be sent to and opens the selection screen with
     * them.
     */
    private void openFilePicker() {
        showDefaultLoading();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", AppState.getEncryptedUserId());
        map.put("action", "getChangeDeptList");
        map.put("taskId", taskId);
        map.put("boInsId", boInsId);
        map.put("maip_param", "taskId-boInsId");
        map.put("maip_secretField", "uid");

        subscription = ApiClient.getTokenApi().getDocSendDeptLists(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NDOCResult) o);
                    }

                    public void onSuccess(NDOCResult<List<NDocSendDeptItem>> response) {
                        hideLoading();
                        // An empty or missing list only shows a message, and sendDeptList keeps
                        // its previous value.
                        if (CommonUtils.isListEmpty(response.data)) {
                            showMessage("暂无转办部门");
                        } else {
                            sendDeptList = new ArrayList<>();
                            for (NDocSendDeptItem item : response.data) {
                                SelectPeopleModel p = new SelectPeopleModel();
                                p.isChecked = item.selected;
                                p.name = item.itemName;
                                // Joins the id and type with "@". For example, id "D1" and type
                                // "dept" become "D1@dept", which is the value later submitted for
                                // that department.
                                p.username = item.itemId + "@" + item.itemType;
                                p.hasSelectOther = item.sent;
                                p.rondomColor = CommonUtils.getColorForName(activity, p.name);
                                sendDeptList.add(p);
                            }
                            // The false argument is passed unchanged to the selection screen. Its
                            // result arrives in onActivityResult.
                            SelectPeopleActivity.start(activity, sendDeptList, false);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 6 is handled. In that case data must carry a "selectedMap" extra.
        if (resultCode == 6) {
            HashMap<String, List<String>> map = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            // The chosen positions are read from the entry under key "-1", as decimal strings.
            List<String> peopleIndexs = map.get("-1");

            if (!CommonUtils.isListEmpty(peopleIndexs) && sendDeptList != null) {
                List<String> peopleNames = new ArrayList<>();

                for (String s : peopleIndexs) {
                    // Each string is a position in sendDeptList. For example, ["0","2"] collects
                    // the usernames of the first and third departments. A position outside the
                    // list throws.
                    int index = Integer.parseInt(s);
                    peopleNames.add(sendDeptList.get(index).username);
                }

                showDefaultLoading();

                Map<String, Object> map2 = new HashMap<String, Object>();
                map2.put("uid", AppState.getEncryptedUserId());
                map2.put("action", "submitDeptList");
                map2.put("taskId", taskId);
                map2.put("boInsId", boInsId);
                // The departments are sent as a list of "id@type" strings, in the order they were
                // selected.
                map2.put("departments", peopleNames);
                map2.put("maip_param", "taskId-boInsId-departments");
                map2.put("maip_secretField", "uid");

                subscription = ApiClient.getTokenApi().submitDocDeptList(map2)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onSuccess((NDOCResult) o);
                            }

                            // The response body is JsonNull, so success is reported only through
                            // the message.
                            public void onSuccess(NDOCResult<JsonNull> response) {
                                hideLoading();
                                showMessage("转发到部门成功");
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable throwable) {
                                hideLoading();
                                APIException.handleException(activity, throwable);
                            }
                        });
            }


        }
    }

    public void loadExtraInfo(final NDOCContentResult info) {
        // The base content handling runs first, then the history opinions are requested.
        super.onContentLoaded(info);
        scrollToTopDeferred();
    }


    /**
     * Fetches the history opinions for this task and renders them below the document, or hides
     * that section when there are none.
     */
    private void scrollToTopDeferred() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppState.getEncryptedUserId());
        map.put("action", "getHistoryOpinions");
        map.put("boInsId", boInsId);
        map.put("taskId", taskId);
        map.put("maip_param", "boInsId-taskId");
        map.put("maip_secretField", "uid");
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            map.put("versionName", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        subscription = ApiClient.getTokenApi().getDOCDetailsSuggestion(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NDOCResult) o);
                    }

                    public void onSuccess(NDOCResult<List<NDOCSuggResult>> response) {
                        // A null response or an empty data list takes the else branch, which hides
                        // both tint texts and the opinion container.
                        if (response != null && !CommonUtils.isListEmpty(response.data)) {
                            binding.sixthTintText.setVisibility(View.VISIBLE);
                            binding.seventhTintText.setVisibility(View.VISIBLE);

                            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
                            // Old views are cleared first so that a repeated load replaces the
                            // list instead of stacking a second copy.
                            binding.fifthLinearLayout.removeAllViews();

                            View v = getLayoutInflater().inflate(R.layout.doc_custom_suggest_item, null);
                            NoScrollExpandableview expandableview = v.findViewById(R.id.listview);
                            SuggestExpandAdapter suggestExpandAdapter = new SuggestExpandAdapter(activity, response.data);
                            expandableview.setAdapter(suggestExpandAdapter);
                            // Each group follows its own show value: "0" collapses the group, and
                            // any other value, including null, expands it.
                            for (int i = 0; i < suggestExpandAdapter.getGroupCount(); i++) {
                                NDOCSuggResult entity = suggestExpandAdapter.getGroupItem(i);
                                if ("0".equals(entity.show)) {
                                    expandableview.collapseGroup(i);
                                } else {
                                    expandableview.expandGroup(i);
                                }
                            }

                            binding.fifthLinearLayout.addView(v);
                        } else {
                            binding.sixthTintText.setVisibility(View.GONE);
                            binding.seventhTintText.setVisibility(View.GONE);
                            binding.fifthLinearLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        // Opinion failures go through the same error handling as the body request.
                        handleError(throwable);
                    }
                });
    }
}
