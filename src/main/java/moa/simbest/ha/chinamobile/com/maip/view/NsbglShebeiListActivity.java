/*
 * Shows a single-tab list of equipment records held in one fragment, and lets the user narrow it
 * through a drop-down filter panel opened from the search menu item. initTitle reads the title,
 * tab position and send-order type from the intent, and initTabs uses the title and position to
 * build the one tab and its fragment. For position 0 the panel gets picker rows and free-text
 * rows: picker choices store their codes in fields, while text rows are read only when the user
 * confirms. Confirm passes eight filter values to the fragment's searchData, reset clears the
 * fragment's search and reloads it, and a tap on the backdrop only closes the panel.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.NsbglShebeiListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NsbglShebeiListActivity extends BaseFragmentListActivity implements View.OnClickListener {

    private String title;
    /**
     * Static so other classes can read it through getSendOrderType without an instance; it holds
     * the value from whichever instance last ran initTitle.
     */
    private static String sendOrderType;
    NsbglShebeiListFragment listFragment;
    private int position;
    EditUtil editUtil;
    private PopupWindow filterPopup;

    TextView equipmentTypeView;
    TextView equipmentCategoryView;
    TextView equipmentUsageView;
    TextView equipmentCodeView;
    TextView usageStateView;
    TextView responsiblePersonView;
    TextView assetTagView;
    TextView responsibleOaView;

    /**
     * Tab labels; initTabs adds exactly one entry, the intent title, so getTabTitles returns a
     * one-element array.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * These fields hold the codes picked in the dictionary dialogs, not the names shown, and are
     * sent as they are to searchData; an empty string means that filter is unset.
     */
    String equipmentTypeValue = "";
    String equipmentCategoryValue = "";
    String equipmentUsageValue = "";
    /**
     * Holds the index of the chosen usage state as a string: picking "再用", which is index 1,
     * stores "1". It stays empty when nothing is picked.
     */
    String usageStateCode = "";

    String[] usageStateOptions = {"报废", "再用"};

    @Override
    protected String[] getTabTitles() {
        return titles.toArray(new String[titles.size()]);
    }

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Defaults to 0 when the intent has no "pos" extra, and position 0 is the only one that
        // gets filter rows.
        position = intent.getIntExtra("pos", 0);
        sendOrderType = intent.getStringExtra("sendOrderType");
        return title;
    }

    @Override
    public void initTabs() {
        prepareTabs();
        titles.add(title);
        listFragment = NsbglShebeiListFragment.newInstance(position, title);
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    public static String getSendOrderType() {
        return sendOrderType;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ab_search) {
            // The panel views are rebuilt empty each time, so the stored codes are cleared too;
            // otherwise confirm could send picks from an earlier panel that no longer show.
            resetSearchFilters();

            View popupView = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
            // Height equals the view pager's, so the panel dropped below the tab layout covers the
            // list area.
            filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, binding.viewPager.getHeight(), false);
            TextView resetButton = popupView.findViewById(R.id.dialog_sf_chongzhi_button);
            TextView confirmButton = popupView.findViewById(R.id.dialog_sf_queding_button);
            TextView bg = popupView.findViewById(R.id.dialog_sf_bg);
            resetButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            bg.setOnClickListener(this);
            // Filter rows are appended into the panel's more-info layout through this helper.
            editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) popupView.findViewById(R.id.dialog_sf_moreinfo_layout));
            // Other positions get only the buttons; their text views stay as before (null if never
            // built), and getTextOrEmpty tolerates null.
            if (position == 0) {
                equipmentTypeView = editUtil.addRedIconOptionRow("设备分类：", "equipmentType", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("equipmentType", equipmentTypeView,"queryDictValue$api$queryByType");
                    }
                });
                equipmentCategoryView = editUtil.addRedIconOptionRow("设备类型：", "equipmentCategoryValue", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "shebeiLX" is a local key, not a dictionary type: loadDictOptions leaves
                        // it out of the request and stores the picked item's id instead of its
                        // value.
                        loadDictOptions("shebeiLX", equipmentCategoryView,"equipment$equipmentCategory$api$findCategoryList");
                    }
                });
                equipmentUsageView = editUtil.addRedIconOptionRow("设备用途：", "equipmentUsageValue", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("equipmentUsageType", equipmentUsageView,"queryDictValue$api$queryByType");
                    }
                });
                equipmentCodeView = editUtil.addEditableTextItem(true, "设备编号：", "", "请输入");
                responsiblePersonView = editUtil.addEditableTextItem(true, "责任人姓名：", "", "请输入");
                usageStateView = editUtil.addRedIconOptionRow("设备状态：", "usageState", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSingleChoiceDialog("请选择", usageStateOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                usageStateView.setText(usageStateOptions[which]);
                                // The array index doubles as the state code sent to the search.
                                usageStateCode = "" + which;
                            }
                        });
                    }
                });
                assetTagView = editUtil.addEditableTextItem(true, "资产标签号：", "", "请输入");
                responsibleOaView = editUtil.addEditableTextItem(true, "责任人OA账号：", "", "请输入");
            }
            // Outside-touch plus focusable lets a tap outside or the back key dismiss the panel;
            // the transparent background drawable is what lets PopupWindow detect those outside
            // touches on older platform levels.
            filterPopup.setOutsideTouchable(true);
            filterPopup.setFocusable(true);
            filterPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            filterPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            filterPopup.showAsDropDown(binding.tabLayout, 0, 0);

        }
        // Every item, search included, still goes to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // All three ids belong to views inside the filter panel, so filterPopup has already been
        // created whenever this runs.
        switch (v.getId()) {
            case R.id.dialog_sf_chongzhi_button:
                filterPopup.dismiss();
                // Reset ignores the panel's fields; it clears the fragment's own search state and
                // reloads.
                listFragment.clearSearch();
                listFragment.refreshMethod();
                break;
            case R.id.dialog_sf_queding_button:
                filterPopup.dismiss();
                // The argument order is fixed by searchData: type, category, usage, code,
                // responsible name, state, asset tag, OA account.
                listFragment.searchData(
                        equipmentTypeValue,
                        equipmentCategoryValue,
                        equipmentUsageValue,
                        getTextOrEmpty(equipmentCodeView),
                        getTextOrEmpty(responsiblePersonView),
                        usageStateCode,
                        getTextOrEmpty(assetTagView),
                        getTextOrEmpty(responsibleOaView));
                break;
            case R.id.dialog_sf_bg:
                filterPopup.dismiss();
                break;
        }
    }

    /**
     * Returns the view's text, or "" when the view is null (rows not built for positions other
     * than 0) or CommonUtils.isStringEmpty reports its text empty.
     */
    private String getTextOrEmpty(TextView textView) {
        if (textView != null && !CommonUtils.isStringEmpty(textView.getText().toString())) {
            return textView.getText().toString();
        }
        return "";
    }

    private void resetSearchFilters() {
        equipmentTypeValue = "";
        equipmentCategoryValue = "";
        equipmentUsageValue = "";
        usageStateCode = "";
    }

    /**
     * Posts {"appCode":"nsbgl","kv":{dictType, source, currentUserCode}} to path, shows the
     * returned names in a single-choice dialog, puts the picked name in targetView and saves its
     * code in the field that matches dictType.
     */
    public void loadDictOptions(final String dictType, final TextView targetView, String path) {
        HashMap<String, Object> bm = new HashMap<>();
        HashMap<String, Object> bm1 = new HashMap<>();
        // The category endpoint is called without a dictType entry.
        if (!dictType.equals("shebeiLX")) {
            bm1.put("dictType", dictType);
        }
        bm1.put("source", "MOBILE");
        bm1.put("currentUserCode", AppState.getEncryptedUserId());
        bm.put("kv", bm1);
        bm.put("appCode", "nsbgl");
        // The loading indicator stays up until the success or error callback calls hideLoading.
        showCancelableLoading(false);
        // The request runs on the io scheduler and callbacks run on the main thread, so the dialog
        // and view updates below happen on the UI thread; the subscription is kept in the
        // inherited field.
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(path, bm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        List<NameValueBean> data = result.data;
                        // Dialog labels come from this array, while which indexes back into data,
                        // so the two must line up by position.
                        String[] lx = NameValueBean.getStrings(data);
                        showSingleChoiceDialog("请选择", lx, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = data.get(which).name;

                                targetView.setText(name);
                                // Other dictType values only set targetView's text and store no
                                // code.
                                if (dictType.equals("equipmentType")) {
                                    equipmentTypeView.setText(name);
                                    equipmentTypeValue = data.get(which).value;
                                } else if (dictType.equals("shebeiLX")) {
                                    equipmentCategoryView.setText(name);
                                    // Category stores the item's id, while type and usage store
                                    // its value.
                                    equipmentCategoryValue = data.get(which).id;
                                } else if (dictType.equals("equipmentUsageType")) {
                                    equipmentUsageView.setText(name);
                                    equipmentUsageValue = data.get(which).value;
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // The indicator is hidden first so it does not stay on screen while the
                        // error is reported.
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected Fragment bindViews(int position) {
        // The same fragment is returned for every position, since there is only one tab.
        return listFragment;
    }
}
