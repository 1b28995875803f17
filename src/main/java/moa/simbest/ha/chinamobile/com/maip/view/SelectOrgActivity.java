/*
 * Lets the user pick organisational units from a server-supplied list and returns their codes and
 * names to the caller. initData reads the intent flags, then initViews sets the title and confirm
 * handler and starts loadOrgs, which fetches the list off the main thread and hands it to
 * buildOrgModels. buildOrgModels filters and orders the entries into orgList, then creates both
 * adapters. The org adapter reports each pick through onAdd and onDelete with an index into
 * orgList, and these keep selectedList in step. selectedList is shared with the horizontal
 * selected-strip adapter, so every change to it is followed by a notify call.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/*
 *
 * 选择组织树
 *
 * */

public class SelectOrgActivity extends BaseActivity<ActivitySelectPeopleBinding> implements DataChangeListener {
    /**
     * Built by buildOrgModels; entries whose parent code is 4772338661636601428 come first. It
     * stays null until the load succeeds, and onAdd and onDelete index into it.
     */
    private ArrayList<SelectPeopleModel> orgList;
    /**
     * The same list object is handed to SelectedPeopleAdapter, so edits here show up in the strip
     * only after a notify call.
     */
    private ArrayList<SelectPeopleModel> selectedList = new ArrayList<>();
    private SelectPeopleAdapter2 orgAdapter;
    private SelectedPeopleAdapter selectedAdapter;
    /**
     * This default is overwritten in initData, where a missing extra yields true.
     */
    private boolean singleSelectMode = false;
    private boolean selectAllMode = false;
    private String appTitle;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent it = getIntent();
        // start always puts this extra, so the true default only applies to other callers.
        singleSelectMode = it.getBooleanExtra("isSingleSelectMode", true);
        // Select-all mode takes every unit and locks the list, as in the people picker.
        selectAllMode = it.getBooleanExtra("isSelectAll", false);
        appTitle = it.getStringExtra("appTitle");
    }

    @Override
    protected void initViews() {
        applyThemeBackground();
        // The title is used as-is only when it is exactly "请选择". Otherwise "•选人" is appended, so
        // "A" becomes "A•选人". A null or empty title falls back to "请选择".
        if ("请选择".equals(appTitle)) {
            setTitle(appTitle);
        } else {
            setTitle(!TextUtils.isEmpty(appTitle) ? appTitle + "•选人" : "请选择");
        }
        resetActionBar();
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button is the only view this listener handles.
                if (v == binding.confirmButton) {
                    if (selectedList.size() == 0) {
                        showMessage("请至少选择一个部门");
                        return;
                    }
                    ArrayList<String> orgCodes = new ArrayList<String>();
                    ArrayList<String> orgNames = new ArrayList<String>();
                    // Builds two parallel lists in selection order. username holds the org code,
                    // and showName holds the name without the company suffix.
                    for (int i = 0; i < selectedList.size(); i++) {
                        orgCodes.add(selectedList.get(i).username);
                        orgNames.add(selectedList.get(i).showName);
                    }
                    // Replies with result code 7, with codes under data1 and names under data2.
                    // start opens this screen with request code 5.
                    setResult(7, new Intent().putExtra("data1", orgCodes).putExtra("data2", orgNames));
                    finish();
                }
            }
        });
        loadOrgs();
    }

    private void loadOrgs() {
        // Both the success and the failure callback hide this indicator.
        showLoading();
        // The inner kv map carries the app code, source and the encrypted current user id. It is
        // nested under "kv" in the request body.
        HashMap kv = new HashMap();
        kv.put("appcode", "zxsj");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "zxsj");
        map.put("kv", kv);
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch views. The actions are raw Action1, which is why their arguments are cast.
        subscription = ApiClient.getTokenApi().getSJDGOrgList("getOrgOrUser$api$findPOrgAndCityOrg", map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onOrgListLoaded((ZxsjOrgListData) o);
                    }

                    public void onOrgListLoaded(ZxsjOrgListData data) {
                        hideLoading();
                        // buildOrgModels edits data.data in place, removing entries from it.
                        buildOrgModels(data.data);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onLoadFailed((Throwable) o);
                    }

                    public void onLoadFailed(Throwable throwable) {
                        hideLoading();
                        // Shows or handles the failure through APIException; orgList stays null,
                        // so the menu keeps passing through.
                        APIException.handleException(activity, throwable);
                    }
                });
    }


    /**
     * 解析组织树
     */
    private void buildOrgModels(List<ZxsjOrgListData.DataDTO> data) {
        // 省公司节点移除，只记下它的名称
        String companyName = "";
        // 全0那个丢掉
        for (int i = data.size() - 1; i >= 0; i--) {
            // The loop runs from the end so that remove(i) only shifts entries already visited.
            // continue skips the second check for a removed entry.
            if ("00000000000000000000".equals(data.get(i).orgCode)) {
                data.remove(i);
                continue;
            }
            // If several entries match, the one nearest the start of the list supplies
            // companyName, because the loop runs backwards.
            if ("4772338661636601428".equals(data.get(i).orgCode)) {
                companyName = data.get(i).orgName;
                data.remove(i);
            }
        }
        // Rebuilt from scratch on every load, so old models are not reused.
        orgList = new ArrayList<>();
        // 省公司下的部门放前面
        for (int i = 0; i < data.size(); i++) {
            // The first pass takes only the direct children of 4772338661636601428. Their name
            // gets the company suffix, so orgName "A" with companyName "B" becomes "A--(B)".
            if ("4772338661636601428".equals(data.get(i).parentOrgCode)) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = data.get(i).orgName + "--(" + companyName + ")";
                model.showName = data.get(i).orgName;
                model.ID = i;
                // param3 keeps the parent code as a string, and the menu uses it to split the two
                // groups. Concatenating with "" turns a null parent into "null".
                model.param3 = data.get(i).parentOrgCode + "";
                model.username = data.get(i).orgCode;
                orgList.add(model);
            }
        }
        // The second pass offsets IDs by the first-pass count. With 3 first-pass entries, an entry
        // at data index 5 gets ID 8.
        int count = orgList.size();

        for (int i = 0; i < data.size(); i++) {
            // Every entry not taken by the first pass lands here with its plain orgName, so each
            // remaining entry appears exactly once.
            if (!"4772338661636601428".equals(data.get(i).parentOrgCode)) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = data.get(i).orgName;
                model.showName = data.get(i).orgName;
                model.ID = count + i;
                model.param3 = data.get(i).parentOrgCode + "";
                model.username = data.get(i).orgCode;
                orgList.add(model);
            }
        }

        // Order matters: setupSelectedView creates selectedAdapter, which bindSelectedAdapter then
        // attaches. It also builds the org adapter through setupOrgAdapter.
        setupSelectedView();
        bindSelectedAdapter();
    }

    /**
     * 配置已选的view
     */
    private void setupSelectedView() {
        selectedAdapter = new SelectedPeopleAdapter(activity, selectedList);
        // The layout also holds an expandable list, which is hidden so that only the flat list
        // shows.
        binding.deptRecycler.setVisibility(View.VISIBLE);
        binding.expandableList.setVisibility(View.GONE);
        setupOrgAdapter();
    }

    /**
     * 绑定已选的view
     */
    private void bindSelectedAdapter() {
        // The chosen units scroll sideways in a single row.
        WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        binding.selectedRecycler.setLayoutManager(layoutManager1);
        // In select-all mode every unit starts selected.
        if (selectAllMode) {
            // Select-all replaces any earlier selection with every entry of orgList. It then shows
            // the count in the confirm label through the sure_number format.
            selectedList.clear();
            selectedList.addAll(orgList);
            binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedList.size()));
        }

        if (selectAllMode) {
            selectedAdapter.selectAll();
        }

        binding.selectedRecycler.setAdapter(selectedAdapter);
    }

    @Override
    public void onDelete(int event, int value) {
        // In single-select mode a deselect does nothing here; onAdd replaces the selection
        // instead.
        if (singleSelectMode) {
            return;
        }

        // value is an index into orgList. indexOf is read before the removal, so the notified
        // position is the entry's old slot.
        SelectPeopleModel model = orgList.get(value);
        selectedAdapter.notifyItemRemoved(selectedList.indexOf(model));
        selectedList.remove(model);
        binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedList.size()));
    }

    @Override
    public void onAdd(int event, int value) {
        SelectPeopleModel model = orgList.get(value);
        // A single pick clears the old choice and refreshes the whole strip.
        if (singleSelectMode) {
            selectedList.clear();
            selectedList.add(model);
            selectedAdapter.notifyDataSetChanged();
        } else {
            // Multi-select appends at the end, notifies that position, and scrolls the strip to
            // the new last item.
            selectedAdapter.notifyItemInserted(selectedList.size());
            selectedList.add(model);
            binding.selectedRecycler.getLayoutManager().scrollToPosition(selectedList.size() - 1);
        }

        binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedList.size()));
    }

    private void setupOrgAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.deptRecycler.setLayoutManager(layoutManager);
        orgAdapter = new SelectPeopleAdapter2(activity, orgList);
        // In select-all mode the adapter is forced to all and pre-selected before being attached.
        if (selectAllMode) {
            orgAdapter.setForceAll(true);
        }

        orgAdapter.setSingleSelect(singleSelectMode);
        // The activity is the listener, so picks in the list arrive in onAdd and onDelete.
        orgAdapter.setSelectListener(this);
        if (selectAllMode) {
            orgAdapter.selectAll();
        }

        binding.deptRecycler.setAdapter(orgAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    /**
     * The isSelectAll extra is not set here, so screens opened this way start with selectAllMode
     * false.
     */
    public static void start(BaseAct baseAct, String appTitle, boolean singleSelectMode) {
        Intent intent = new Intent(baseAct, SelectOrgActivity.class);
        intent.putExtra("isSingleSelectMode", singleSelectMode);
        intent.putExtra("appTitle", appTitle);
        baseAct.startActivityForResult(intent, 5);
    }

    /**
     * set theme background
     */
    private void applyThemeBackground() {
        // Runs only when skin switching is allowed. The image comes from the saved theme path and
        // is named by MainActivity.secondBarBgKey with a .jpg suffix.
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            String themePath = (String) SpUtils.get(activity, "themePath", "");
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            // createFromPath returns null when the file cannot be read or decoded, and
            // setBackground then tints the toolbar instead.
            BitmapDrawable toolbarBackground = (BitmapDrawable) Drawable.createFromPath(themePath + "/" + MainActivity.secondBarBgKey + ".jpg");
            if (toolbarBackground != null) {
                // Matching the screen density keeps the bitmap from being drawn at the wrong
                // scale.
                toolbarBackground.setTargetDensity(densityDpi);
            }
            setBackground(toolbarBackground);
        }
    }

    public void setBackground(Drawable background) {
        if (null != toolbar && null != toolbar) {
            // A missing image falls back to a tint, so the toolbar is never left without styling.
            if (null == background) {
                toolbar.tint();
            } else {
                toolbar.setBackgroundDrawable(background);
            }
        }
    }

    /**
     * 菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_allselect_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the load finishes there is no adapter or orgList, so menu taps go straight to the
        // superclass.
        if (orgAdapter == null) {
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        switch (id) {
            case R.id.allSelect1:
                // The current title sets the direction. A title starting with "全选" selects the
                // group and switches to the cancel text; any other title deselects it and switches
                // back.
                boolean isOk = item.getTitle().toString().startsWith("全选");
                if (isOk) {
                    item.setTitle("取消全选省公司");
                } else {
                    item.setTitle("全选省公司");
                }

                for (int i = 0; i < orgList.size(); i++) {
                    // allSelect1 acts on entries whose parent is 4772338661636601428, the group
                    // placed first by buildOrgModels.
                    if ("4772338661636601428".equals(orgList.get(i).param3)) {
                        // isChecked is set on the model directly as well as through the adapter
                        // call that follows.
                        orgList.get(i).isChecked = isOk;

                        if (isOk) {
                            orgAdapter.selectAndNotify(i);
                        } else {
                            orgAdapter.deselectAndNotify(i);
                        }

                    }
                }

                break;
            case R.id.allSelect2:
                boolean isOk2 = item.getTitle().toString().startsWith("全选");
                if (isOk2) {
                    item.setTitle("取消全选分公司");
                } else {
                    item.setTitle("全选分公司");
                }
                for (int i = 0; i < orgList.size(); i++) {
                    // allSelect2 acts on every entry outside that group, so the two items together
                    // cover the whole list.
                    if (!"4772338661636601428".equals(orgList.get(i).param3)) {
                        orgList.get(i).isChecked = isOk2;

                        if (isOk2) {
                            orgAdapter.selectAndNotify(i);
                        } else {
                            orgAdapter.deselectAndNotify(i);
                        }
                    }
                }

                break;

            default:
                break;
        }

        // A full refresh follows the per-item notifications, so the whole list is redrawn. A menu
        // item used before the load finishes is passed straight to the superclass above.
        orgAdapter.notifyDataSetChanged();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    public enum SelectMode {
        MULTI_SELECTALL_DIASBLEEDIT
    }
}
