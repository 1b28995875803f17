/*
 * Shows one list page of project plans for publishing, with a search popup and a publish action.
 * The search popup is built on first use and then reused. Its fields write into the static
 * projectName, statusCode and yearValue, which applyTheme clears. Status choices map by index
 * between statusNames and statusValues, while year choices come from a dictionary request. The
 * publish item joins the fragment's selected ids with commas and opens the submit screen with
 * request code 1001. When that screen returns, the fragment's selection is cleared and the list is
 * reloaded.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSendProjctFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSendProjectListActivity extends BaseFragmentListActivity implements View.OnClickListener {

    /**
     * Holds the single tab title added in initTabs, which finishBack returns as an array.
     */
    ArrayList<String> titles = new ArrayList<>();

    ZxsjSendProjctFragment listFragment;

    /**
     * The filter fields are static, so they outlive this activity and are public to other classes;
     * applyTheme resets all three to empty strings.
     */
    public static String projectName = "";

    public static String statusCode = "";

    public static String yearValue = "";

    private PopupWindow searchPopup;

    private EditUtil editUtil;

    private TextView projectNameView;

    private TextView statusView;

    private TextView yearView;

    private BPSUserInfoBean userInfo;

    /**
     * statusNames and statusValues are parallel arrays: choosing index 2 ("已发布") sets statusCode
     * to "1", and index 1 ("发布中") sets it to "0".
     */
    String[] statusNames = {"待发布", "发布中", "已发布","废除"};

    String[] statusValues = {"11", "0", "1","-11"};

    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);
    }

    @Override
    protected String getTitle2() {
        return "项目计划发布";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Clears filters left from an earlier visit, since the static values would otherwise still
        // apply to the new list.
        applyTheme();
        // Kept only so it can be forwarded to the submit screen.
        userInfo = getIntent().getParcelableExtra("user");
    }

    MenuItem searchItem, createItem,todoItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_add_serach, menu);
        searchItem = menu.findItem(R.id.ab_search);
        createItem = menu.findItem(R.id.ab_create);
        todoItem = menu.findItem(R.id.ab_todo);
        searchItem.setVisible(true);
        createItem.setVisible(false);
        todoItem.setVisible(true);
        todoItem.setTitle("发布");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            // The popup is built once; later taps re-show the same popup with whatever was entered
            // before.
            if (null == searchPopup) {
                // Filters are cleared so the stored values match the blank form about to be built.
                applyTheme();
                View popup = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                // The popup is as tall as the container and is shown anchored below it.
                searchPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.container.getHeight(), false);
                TextView resetBTN = (TextView) popup.findViewById(R.id.dialog_sf_chongzhi_button);
                TextView quedingBTN = (TextView) popup.findViewById(R.id.dialog_sf_queding_button);
                TextView bg = (TextView) popup.findViewById(R.id.dialog_sf_bg);
                resetBTN.setOnClickListener(this);
                quedingBTN.setOnClickListener(this);
                bg.setOnClickListener(this);
                editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) popup.findViewById(R.id.dialog_sf_moreinfo_layout));
                projectNameView = editUtil.addEditableTextItem(true, "项目名称：", "", "请输入");
                // Picking a status sets both the shown text and statusCode at once, unlike name
                // and year, which are only read when the confirm button is pressed.
                statusView = editUtil.addIndexedRequiredOptionRow("状态标识：", false, "", "请选择",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                new AlertDialog.Builder(activity,R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("请选择状态标识").setCancelable(true)
                                        .setItems(statusNames, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                statusView.setText(statusNames[which]);
                                                statusCode = statusValues[which];
                                            }
                                        }).show();

                            }
                        }, -1);
                // Options are requested from the server on every tap of the year row.
                yearView = editUtil.addIndexedRequiredOptionRow("年份：", false, "", "请选择",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDictionary("yearType",yearView,"queryDictValue$api$queryByType");

                            }
                        }, -1);
                // The transparent background drawable is set together with outside-touchable so
                // that touches outside can close the popup.
                searchPopup.setOutsideTouchable(true);
                searchPopup.setFocusable(true);
                searchPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                searchPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                searchPopup.showAsDropDown(binding.container, 0, 0);
            } else {
                searchPopup.showAsDropDown(binding.container, 0, 0);
            }
        }else if(item.getItemId() == R.id.ab_todo){
            // Joins the selected ids with commas: ["a","b","c"] becomes "a,b,c", and a null or
            // empty list leaves "".
            String ids = "";
            List<String>  list =  listFragment.getsubData();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        ids = list.get(i);
                    } else {
                        ids = ids + ","+list.get(i);
                    }
                }
            }
            Intent intent = new Intent(activity, ZxsjSubmitProjectListActivity.class);
            intent.putExtra("ids", ids);
            intent.putExtra("user",userInfo);
            // Request code 1001 is the one checked in onActivityResult.
            startActivityForResult(intent,1001);
        }
        // Every item, including those handled above, still goes on to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reset clears the filters and drops the popup, so the next search builds a blank
            // form; the list then reloads without filters.
            case R.id.dialog_sf_chongzhi_button:
                applyTheme();
                searchPopup.dismiss();
                searchPopup = null;
                listFragment.refreshMethod();
                break;
            case R.id.dialog_sf_queding_button:

                // statusCode was already stored by the status dialog; only the name and year are
                // read from their fields here.
                searchPopup.dismiss();
                projectName = getFieldText(projectNameView);
                yearValue = getFieldText(yearView);

                listFragment.refreshMethod();
                break;
            // A tap on the background only closes the popup and leaves the filters as they are.
            case R.id.dialog_sf_bg:
                searchPopup.dismiss();
                break;
        }
    }

    // Clears the search filters.
    public static void applyTheme() {
        projectName = "";
        statusCode = "";
        yearValue = "";
    }

    /**
     * Returns "" for empty text or the "请选择" placeholder, so a placeholder never becomes a filter
     * value.
     */
    private String getFieldText(TextView view) {
        if (CommonUtils.isStringEmpty(view.getText().toString()) || "请选择".equals(view.getText().toString())) {
            return "";
        }
        return view.getText().toString();
    }

    /**
     * Sends a body with a nested "kv" map (dict type, MOBILE source, encrypted user code) plus
     * appCode, to the endpoint named by queryName. The returned entries are shown as single-choice
     * options, and the chosen entry's name is written into targetView.
     */
    public void loadDictionary(final String type, final TextView targetView, String queryName) {

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", "yearType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "zxsj");

        // The loading indicator is hidden in both the success and the error callback.
        showCancelableLoading(false);
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can safely touch views.
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(queryName, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                    @Override
                    public void call(final NCResult<List<DictValueBean>> data) {
                        hideLoading();
                        final List<DictValueBean> list = data.data;
                        String[] strings = DictValueBean.getStrings(list);
                        showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Takes the name from the list entry at the chosen position, not
                                // from the displayed string array.
                                String name = list.get(which).name;
                                targetView.setText(name);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    @Override
    public void initTabs() {
        // One fragment, created here, is the only page; bindViews returns it for every position.
        listFragment = ZxsjSendProjctFragment.newInstance(0);
        titles.add("列表");

        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        return listFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs only for request 1001 and when bottomSheet is non-null; resultCode is
        // not checked.
        if(requestCode == 1001 && bottomSheet != null) {
            listFragment.clearSelectedState();
            listFragment.refreshMethod();
        }
    }
}
