/*
 * Shows a warning-query list whose search filters depend on the "type" intent extra (0 to 7), and
 * passes the chosen filters to the list's only fragment. Tapping the search menu item builds a
 * drop-down filter popup once, adding rows through EditUtil; later taps reopen the same popup, so
 * earlier entries stay in place. Each row keeps a string code field up to date, and this class's
 * onClick either clears those codes or sends them to the type's query method on
 * RewmpQueryListFragment. Option lists for area, model and question rows come from the network
 * through RxJava: the request runs on the io scheduler, and the results appear on the main thread
 * in single-choice dialogs.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.fragment.RewmpQueryListFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.EarlyModule;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the click listener for the popup's reset, confirm and background views, so all popup
 * button handling goes through onClick below.
 */
public class RewmpQueryListActivity extends RewmpBaseFragmentListActivity implements View.OnClickListener {

    /**
     * Stays null until the first search tap, then holds the one popup that every later tap
     * reopens.
     */
    private PopupWindow filterPopup;
    /**
     * Each view stays null unless the current query type creates its row, which is why clearFields
     * checks every one before use.
     */
    private TextView permissionView, startDateView, endDateView, areaView, modelView, questionView,
                     flowCodeView, levelView, statusView;
    /**
     * Created together with the popup and used only while it is being built, to append rows into
     * its dialog_sf_moreinfo_layout container.
     */
    private EditUtil editUtil;

    /**
     * Filter values sent on confirm; an empty string means no restriction on that field, and
     * clearFields resets all nine together.
     */
    private String modelOrderNum = "", questionOrderNum = "", levelCode = "", flowCode = "", areaCode = "",
            permissionCode = "", startDate = "", endDate = "", statusCode = "";

    /**
     * A single empty title gives one page, which is why onClick can always cast fragments.get(0)
     * to the query fragment.
     */
    @Override
    protected String[] getTitles() {
        return new String[]{""};
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    /**
     * Blanks only the rows that exist for this type, then resets every code to empty whether or
     * not its row was built, so a reset confirm sends no filters.
     */
    private void clearFields() {
        if (modelView != null)
            modelView.setText("");
        if (questionView != null)
            questionView.setText("");
        if (levelView != null)
            levelView.setText("");
        if (flowCodeView != null)
            flowCodeView.setText("");
        if (areaView != null)
            areaView.setText("");
        if (permissionView != null)
            permissionView.setText("");
        if (startDateView != null)
            startDateView.setText("");
        if (endDateView != null)
            endDateView.setText("");
        if (statusView != null)
            statusView.setText("");
        startDate = endDate = areaCode = questionOrderNum = modelOrderNum = permissionCode = flowCode = levelCode = statusCode = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            // The popup is built on the first tap only; later taps take the else branch and reopen
            // the same popup, keeping its rows and values.
            if (filterPopup == null) {
                clearFields();
                View view = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                // Made as tall as binding.linearLayout at this moment, and created non-focusable;
                // focus is turned on further down, before the first show.
                filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, binding.linearLayout.getHeight(), false);
                TextView reset = (TextView) view.findViewById(R.id.dialog_sf_chongzhi_button);
                TextView confirm = (TextView) view.findViewById(R.id.dialog_sf_queding_button);
                TextView bg = (TextView) view.findViewById(R.id.dialog_sf_bg);
                // All three views call this activity's onClick; the background view matches no
                // case there and only dismisses the popup.
                reset.setOnClickListener(this);
                confirm.setOnClickListener(this);
                bg.setOnClickListener(this);
                // EditUtil appends rows in the order the create methods run, so the order of calls
                // in each case below is the order of the rows on screen.
                editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) view.findViewById(R.id.dialog_sf_moreinfo_layout));

                // each query type shows its own set of filter fields
                switch (getQueryType()) {
                    case 0:
                        createModelFilter();
                        createQuestionFilter();
                        createLevelFilter();
                        createFlowCodeInput();
                        createAreaFilter();
                        createPermissionFilter();
                        createStartDatePicker();
                        createEndDatePicker();
                        break;
                    case 1:
                    case 5:
                    case 6:
                        createStartDatePicker();
                        createEndDatePicker();
                        createModelFilter();
                        break;
                    case 2:
                        createStartDatePicker();
                        createEndDatePicker();
                        createModelFilter();
                        createQuestionFilter();
                        break;
                    case 3:
                        createStartDatePicker();
                        createEndDatePicker();
                        createAreaFilter();
                        break;
                    case 4:
                        createStartDatePicker();
                        createEndDatePicker();
                        createModelFilter();
                        createAreaFilter();
                        break;
                    case 7:
                        createModelFilter();
                        createQuestionFilter();
                        createStatusFilter();
                        break;
                }
                // The popup dismisses on outside touches, takes focus so the flow-code field can
                // receive typing, and gets a transparent background drawable.
                filterPopup.setOutsideTouchable(true);
                filterPopup.setFocusable(true);
                filterPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                filterPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                // Opens directly below binding.linearLayout with no offset, the same anchor the
                // reopen branch uses.
                filterPopup.showAsDropDown(binding.linearLayout, 0, 0);
            } else
                filterPopup.showAsDropDown(binding.linearLayout, 0, 0);
        }
        // Handing every item to the superclass afterwards lets it process the other menu items as
        // well as the search item.
        return super.onOptionsItemSelected(item);
    }

    private void createStartDatePicker() {
        // The callback runs only after a date is picked, so startDateView is already set when it
        // writes the picked value to both the view and startDate.
        startDateView = editUtil.addRequiredDateField(true, false, EditUtil.EditType.time, "预警发现日期：", "", "", 0L, 0L, new CompleteCallback() {
            @Override
            public void onComplete(String value) {
                startDateView.setText(value);
                startDate = value;
            }
        });
    }

    private void createEndDatePicker() {
        // Works like the start picker with the same label, but stores the picked value in endDate
        // and endDateView.
        endDateView = editUtil.addRequiredDateField(true, false, EditUtil.EditType.time, "预警发现日期：", "", "", 0L, 0L, new CompleteCallback() {
            @Override
            public void onComplete(String value) {
                endDateView.setText(value);
                endDate = value;
            }
        });
    }

    private void createPermissionFilter() {
        // Maps the chosen label to permissionCode: the all option becomes "", the other two become
        // "1" and "0"; any other value leaves the code as it was.
        permissionView = editUtil.addRequiredOptionsRow("有无权限：", false, "", "请选择", true, new String[]{"全部", "有权限", "无权限"}, new CompleteCallback() {
            @Override
            public void onComplete(String value) {
                switch (value) {
                    case "全部":
                        permissionCode = "";
                        break;
                    case "有权限":
                        permissionCode = "1";
                        break;
                    case "无权限":
                        permissionCode = "0";
                        break;
                }
            }
        });
    }

    private void createStatusFilter() {
        // Same mapping pattern as the permission row, writing statusCode; only query type 7 builds
        // this row.
        statusView = editUtil.addRequiredOptionsRow("状态：", false, "", "请选择", true, new String[]{"全部", "已启用", "未启用"}, new CompleteCallback() {
            @Override
            public void onComplete(String value) {
                switch (value) {
                    case "全部":
                        statusCode = "";
                        break;
                    case "已启用":
                        statusCode = "1";
                        break;
                    case "未启用":
                        statusCode = "0";
                        break;
                }
            }
        });
    }

    private void createAreaFilter() {
        // The row has no fixed list; each tap fetches the "companyName" dictionary, and the picked
        // entry fills this view and areaCode.
        areaView = editUtil.addIndexedRequiredOptionRow("地市：", false, "", "请选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDictOptions("companyName", areaView);
            }
        }, -1);
    }

    private void createFlowCodeInput() {
        // A free-text row; its value is read from the watcher below rather than from a picker
        // callback.
        flowCodeView = editUtil.addEditableTextItem(true, "流程编号：", "", "流程编号");
        flowCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates flowCode on every edit, so confirm sees the current text without reading
                // the view; a null editable gives "".
                flowCode = editable == null ? "" : editable.toString();
            }
        });
    }

    private void createLevelFilter() {
        // Five labels map to levelCode: the all option gives "", and the four level labels give
        // "01" through "04" in list order.
        levelView = editUtil.addRequiredOptionsRow("预警等级：", false, "", "请选择", true, new String[]{"全部", "一级预警", "二级预警", "三级预警", "四级预警"}, new CompleteCallback() {
            @Override
            public void onComplete(String value) {
                switch (value) {
                    case "全部":
                        levelCode = "";
                        break;
                    case "一级预警":
                        levelCode = "01";
                        break;
                    case "二级预警":
                        levelCode = "02";
                        break;
                    case "三级预警":
                        levelCode = "03";
                        break;
                    case "四级预警":
                        levelCode = "04";
                        break;
                }
            }
        });
    }

    private void createQuestionFilter() {
        // Each tap fetches the full question list; loadEarlyModules matches this exact key to
        // choose the question labels and to write questionOrderNum.
        questionView = editUtil.addIndexedRequiredOptionRow("预警问题：", false, "", "请选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEarlyModules("earlyQuestion$api$queryEarlyQuestionAllData", questionView);
            }
        }, -1);
    }

    private void createModelFilter() {
        // Each tap fetches the full model list; this key makes loadEarlyModules use model names
        // and write modelOrderNum.
        modelView = editUtil.addIndexedRequiredOptionRow("预警模型：", false, "", "请选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEarlyModules("earlyModel$api$queryEarlyModelAllData", modelView);
            }
        }, -1);
    }

    /**
     * Sends the dictionary type, the source and the encrypted user id inside a nested "kv" map,
     * with the app code and the user id again at the top level.
     */
    private void loadDictOptions(String dictType, final TextView textView) {
        Map<String, Object> options = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("dictType", dictType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        options.put("kv", kv);
        options.put("appCode", "rewmp");
        options.put("currentUserCode", AppState.getEncryptedUserId());

        showDefaultLoading();
        // The new subscription replaces the shared subscription field, so only the latest request
        // is held there.
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", options)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NameValueBean>>) o);
                    }
                    // Labels come from the same list in the same order, so the dialog index
                    // selects the matching bean, e.g. which = 2 reads data.get(2).
                    public void handleResult(NCResult<List<NameValueBean>> t) {
                        hideLoading();
                        final List<NameValueBean> data = t.data;
                        String[] filters = NameValueBean.getStrings(data);
                        showSingleChoiceDialog("请选择", filters, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(data.get(which).name);
                                // Always writes areaCode whatever dictType is; the area row is the
                                // only caller of this method in this class.
                                areaCode = data.get(which).value;
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                    // Hides the loading indicator before passing the error to APIException, so a
                    // failed fetch does not leave the loading view up.
                    public void handleError(Throwable t) {
                        hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }

    /**
     * Shared by the model and question rows: both send the same request body, and only queryKey
     * changes the endpoint and the way the reply is used.
     */
    private void loadEarlyModules(final String queryKey, final TextView textView) {
        Map<String, Object> options = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        options.put("kv", kv);
        options.put("appCode", "rewmp");
        // Uses the host activity's loading view rather than showDefaultLoading, and both handlers
        // below hide it through activity as well.
        activity.showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getRewmpEarlyModule(queryKey, options)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<EarlyModule>>) o);
                    }
                    public void handleResult(NCResult<List<EarlyModule>> t) {
                        activity.hideLoading();
                        final List<EarlyModule> data = t.data;
                        // The key selects the label list (getStrings or getStrings1), the name
                        // shown in the row, and the code field written; with any other key no
                        // dialog opens, but loading is still hidden.
                        if ("earlyModel$api$queryEarlyModelAllData".equals(queryKey)) {
                            String[] filters = EarlyModule.getStrings(data);
                            showSingleChoiceDialog("请选择", filters, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String modelName = data.get(which).modelName;
                                    textView.setText(modelName);
                                    // The row shows modelName, while modelOrderNum is what confirm
                                    // sends for query types 0, 2, 5, 6 and 7.
                                    modelOrderNum = data.get(which).modelOrderNum;
                                }
                            });
                        } else if ("earlyQuestion$api$queryEarlyQuestionAllData".equals(queryKey)) {
                            String[] filters = EarlyModule.getStrings1(data);
                            showSingleChoiceDialog("请选择", filters, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String questionName = data.get(which).questionName;
                                    textView.setText(questionName);
                                    // questionOrderNum is sent only by query types 0, 2 and 7.
                                    questionOrderNum = data.get(which).questionOrderNum;
                                }
                            });
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable t) {
                        activity.hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }

    @Override
    protected String getHeaderText() {
        // Adds a click listener that calls initTabs again when the click's view is
        // binding.titleText, then returns the title for this type.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.titleText)
                    initTabs();
            }
        });
        return getTitleForType();
    }

    @Override
    protected Fragment bindViews(int pageIndex) {
        return RewmpQueryListFragment.newInstance(pageIndex);
    }

    public int getQueryType() {
        // When the "type" extra is missing this returns 0, which gives the widest set of filters.
        return getIntent().getIntExtra("type", 0);
    }

    // unknown types fall back to the general warning query title
    public String getTitleForType() {
        String title = "预警信息查询";
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                title = "预警工单查询";
                break;
            case 2:
                title = "按模型统计预警次数";
                break;
            case 3:
                title = "按单位统计预警次数";
                break;
            case 4:
                title = "按模型和单位统计预警次数";
                break;
            case 5:
                title = "按模型统计流程完成率";
                break;
            case 6:
                title = "按模型和级别统计超时工单数";
                break;
            case 7:
                title = "预警问题变更记录查询";
                break;
        }
        return title;
    }

    @Override
    public void onClick(View v) {
        // Reset only clears the fields and confirm sends a query; in every path, including the
        // background tap, the popup is then dismissed.
        switch (v.getId()) {
            case R.id.dialog_sf_chongzhi_button:
                clearFields();
                break;
            case R.id.dialog_sf_queding_button:
                switch (getQueryType()) {
                    // Type 0 sends all eight values in this fixed order: area, dates, model,
                    // question, permission, level and flow code.
                    case 0:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithParams(areaCode, startDate, endDate,
                                modelOrderNum, questionOrderNum, permissionCode, levelCode, flowCode);
                        break;
                    case 1:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithParams(startDate, endDate,
                                modelView.getText().toString().trim());
                        break;
                    case 2:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithParams(startDate, endDate,
                                modelOrderNum, questionOrderNum);
                        break;
                    case 3:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithAreaParams(startDate, endDate,
                                areaCode);
                        break;
                    case 4:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithAreaModuleParams(startDate, endDate,
                                modelView.getText().toString().trim(), areaCode);
                        break;
                    // Types 5 and 6 use the four-argument query with an empty question code,
                    // because their popups have no question row.
                    case 5:
                    case 6:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithParams(startDate, endDate,
                                modelOrderNum, "");
                        break;
                    case 7:
                        ((RewmpQueryListFragment) fragments.get(0)).queryWithStatusParams(modelOrderNum, questionOrderNum,
                                statusCode);
                        break;
                }
                break;
        }
        // Dismissing keeps the popup object, so the next search tap shows the same rows with their
        // values.
        filterPopup.dismiss();
    }
}
