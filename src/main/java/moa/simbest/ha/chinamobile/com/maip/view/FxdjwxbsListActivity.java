/*
 * Shows one list screen whose fragment, option request and filter popup depend on the "pos" and
 * "title" extras: pos below 4 uses FxdjwxbsListFragment, any other pos uses FxbsjpjListFragment.
 * initTabs relies on getTitle2 having already stored title and position from the intent. initTabs
 * starts an async request for the current pos's dropdown options. Its result fills sectionNames
 * and contentItems, or for pos 0 the category tree in sections and childNames, which the popup's
 * choice dialogs read later. Confirming the popup sends three filter strings from its text rows
 * and chosen values to the active fragment's searchData. Reset or tapping the backdrop makes the
 * fragment drop its search and reload.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.FxbsjpjListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.FxdjwxbsListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SheBeiResultListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 列表界面：pos 小于 4 时显示 FxdjwxbsListFragment，否则显示 FxbsjpjListFragment；
 * 菜单中的搜索弹窗按 pos 显示不同的筛选项。
 */
public class FxdjwxbsListActivity extends BaseFragmentListActivity implements View.OnClickListener {

    /**
     * Only one of these two fragments is created, chosen by position in initTabs, and the other
     * stays null; each later use repeats the same pos < 4 test.
     */
    FxdjwxbsListFragment listFragment;
    FxbsjpjListFragment jpjFragment;
    /**
     * Value of the "pos" extra, 0 when absent; it selects the request name, the popup rows and the
     * fragment.
     */
    private int position;
    private String title;
    private ArrayList<Section> sections;
    /**
     * Dictionary entries behind sectionNames for pos 1, 3, 4 and 5; a pick at index i reads
     * contentItems.get(i).value, so both must keep the same order.
     */
    private List<SheBeiResultListData.ContentBean> contentItems;
    /**
     * Labels for the single-choice dialogs: entry names for dictionary positions, top-level
     * category names for pos 0; it stays null until a response with data arrives.
     */
    private String[] sectionNames;
    /**
     * For pos 0, childNames.get(i) holds the second-level labels of sections.get(i), so the two
     * lists are filled in step.
     */
    private List<String[]> childNames;
    /**
     * The three popup rows are reassigned on every open and their meaning depends on pos, e.g.
     * valueView is the category choice row at pos 0 but a text input at pos 1.
     */
    private TextView nameView;
    private TextView valueView;
    private TextView extraView;
    /**
     * Request names indexed by pos, so pos must be 0 to 5; entry 2 is empty, and the pos 2 form
     * has no choice row.
     */
    private String[] apiNames = new String[]{"base$device$category$api$findCategoryListNoPage", "sys$dictValue$findDictValue$api", "", "sys$dictValue$findDictValue$api", "sys$dictValue$findDictValue$api", "sys$dictValue$findDictValue$api"}; //接口列表
    private PopupWindow popupWindow;
    private EditUtil editUtil;
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Filter values: text filters are read from the popup on confirm, choice filters are set from
     * the dialogs, and all are reset to "" by clearSearchFields whenever the popup opens.
     */
    private String deviceNameFilter = ""; //设备名称
    /**
     * Shared by pos 0, where it holds the picked category id, and pos 4, where it holds the value
     * of the picked deviceType entry.
     */
    private String categoryId = ""; //设备类别
    private String activityName = ""; //作业活动名称
    private String implementDept = ""; //实施部门
    private String activityFrequency = ""; //活动频率
    private String siteName = ""; //场所环节部位
    private String areaPosition = ""; //区域位置
    private String unitOrDept = ""; //所属单位或部门
    private String riskSource = ""; //风险源
    private String consequence = ""; //造成的后果
    private String riskPointName = ""; //风险点名称
    private String checkContent = ""; //检查内容
    private String operationStep = ""; //作业步骤
    private String operationType = ""; //作业类型

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search,
                menu);
        // Returning true makes the inflated search item show in the action bar.
        return true;
    }

    @Override
    protected String[] finishBack() {
        // The single tab carries the screen title added in initTabs; before that the array is
        // empty.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected String getTitle2() {
        // Besides returning the title, this caches the title and pos extras in fields that
        // initTabs, the request and the popup read later.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        position = intent.getIntExtra("pos", 0);
        return title;
    }

    @Override
    public void initTabs() {
        // Starts the async option request; its callback only fills the option fields that the
        // popup reads later.
        applyTheme();
        prepareTabs();
        tabTitles.add(title);
        // pos 0 to 3 use the list fragment and pos 4 and above the other one; bindViews and
        // onClick repeat this test.
        if (position < 4)
            listFragment = FxdjwxbsListFragment.newInstance(position, title);
        else
            jpjFragment = FxbsjpjListFragment.newInstance(position, title);
        setupViewPager();
    }

    /**
     * 按 position 请求下拉选项：position 为 0 时组建设备类别的分级结构，
     * 否则把结果存入 contentItems 和 sectionNames
     */
    private void applyTheme() {
        // Emptied before each request and replaced only when a non-empty dictionary result
        // arrives.
        contentItems = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        Map<String, String> model = new HashMap<>();
        map.put("appCode", "dprevent");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        // kv always carries riskFrequencyType; the per-pos dictionary type goes into model below,
        // e.g. pos 3 asks for resultType, while pos 0 and 2 leave model empty.
        kv.put("dictType", "riskFrequencyType");
        if (position == 1) {
            model.put("dictType", "riskFrequencyType");
        } else if (position == 3) {
            model.put("dictType", "resultType");
        } else if (position == 4) {
            model.put("dictType", "deviceType");
        } else if (position == 5) {
            model.put("dictType", "activityType");
        }
        // jsonName names the "model" entry put into the same map just below.
        map.put("jsonName", "model");
        map.put("model", model);
        map.put("kv", kv);
        map.put("noAction", "1");

        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the callbacks set the fields the popup reads; the subscription is kept in the inherited
        // field.
        subscription = ApiClient.getTokenApi().getSfShebeiDetail(apiNames[position], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SheBeiResultListData>() {
                    @Override
                    public void call(SheBeiResultListData provincieBodyDBData) {
                        handleResult(provincieBodyDBData);
                    }

                    public void handleResult(SheBeiResultListData sfShebeiData) {
                        // pos 0 turns the response into a two-level category tree; any other pos
                        // keeps a flat list of names.
                        if (position == 0) {
                            buildSections(sfShebeiData);
                        } else {
                            // An empty result leaves sectionNames and contentItems as they were.
                            if (sfShebeiData.data.size() > 0) {
                                // Names follow the response order, e.g. data [A, B] gives {A.name,
                                // B.name}, matching the contentItems indices used when an entry is
                                // picked.
                                String[] s = new String[sfShebeiData.data.size()];
                                for (SheBeiResultListData.ContentBean m : sfShebeiData.data) {
                                    s[sfShebeiData.data.indexOf(m)] = m.name;
                                }
                                // 设置contentItems
                                contentItems = sfShebeiData.data;
                                sectionNames = s;
                                Log.i("编辑后的数据是", sectionNames.toString() + "XXX");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // Only a message is shown; the option fields keep whatever they held
                        // before.
                        showMessage("获取下拉选项失败");
                    }
                });
    }

    /**
     * 设置section，组建结构，用于弹出的dialog popmenu
     *
     * @param sfShebeiData 请求返回的数据
     */
    private void buildSections(SheBeiResultListData sfShebeiData) {
        // Rebuilt on each response; sections and childNames end with the same length.
        sections = new ArrayList<>();
        childNames = new ArrayList<>();
        // The response list itself is sorted in place below, so its order changes.
        List<SheBeiResultListData.ContentBean> contentBeans = sfShebeiData.data;
        // 按层级升序排列
        Collections.sort(contentBeans, new Comparator<SheBeiResultListData.ContentBean>() {
            @Override
            public int compare(SheBeiResultListData.ContentBean contentBean, SheBeiResultListData.ContentBean contentBean1) {
                // Collections.sort is stable, so entries of equal level keep the server order,
                // e.g. levels [2, 1, 2] become [1, 2, 2] with the two level-2 entries in their
                // original order.
                return compareLevel(contentBean, contentBean1);
            }

            public int compareLevel(SheBeiResultListData.ContentBean contentBean, SheBeiResultListData.ContentBean contentBean1) {
                if (contentBean.categoryLevel < contentBean1.categoryLevel)
                    return -1;
                if (contentBean.categoryLevel > contentBean1.categoryLevel)
                    return 1;
                return 0;
            }
        });
        // 一级类别作为分组，其余挂到父类别的 children 下
        LinkedHashMap<String, SheBeiResultListData.ContentBean> contentBeanMap = new LinkedHashMap<>();
        // After sorting, every level-1 entry is put in the map before any deeper entry is seen;
        // the code requires each deeper entry's parentId to be the id of a level-1 entry in this
        // response.
        for (SheBeiResultListData.ContentBean contentBean : contentBeans) {
            // A top-level entry is added to its own children list too, so its second dialog offers
            // the category itself among its subcategories.
            if (contentBean.categoryLevel == 1) {
                contentBeanMap.put(contentBean.id, contentBean);
                SheBeiResultListData.ContentBean sup_contentBean = contentBeanMap.get(contentBean.id);
                if (sup_contentBean.children == null) {
                    sup_contentBean.children = new ArrayList<>();
                }
                sup_contentBean.children.add(contentBean);
            } else {
                SheBeiResultListData.ContentBean sup_contentBean = contentBeanMap.get(contentBean.parentId);
                if (sup_contentBean.children == null) {
                    sup_contentBean.children = new ArrayList<>();
                }
                sup_contentBean.children.add(contentBean);
            }
        }

        if (contentBeanMap.size() > 0) {
            Set<String> stringSet = contentBeanMap.keySet();
            // LinkedHashMap keeps insertion order, so sections follow the sorted response order of
            // the top-level entries.
            for (String key : stringSet) {
                SheBeiResultListData.ContentBean contentBean = contentBeanMap.get(key);
                // section.param1 is the category id; each child becomes a SelectPeopleModel with
                // name and id, so a pick in the second dialog maps back to an id.
                Section section = new Section();
                section.name = contentBean.categoryName;
                section.param1 = contentBean.id;
                section.peoples = new ArrayList<>();
                if (!CommonUtils.isListEmpty(contentBean.children)) {
                    String[] s        = new String[contentBean.children.size()];
                    for (SheBeiResultListData.ContentBean c : contentBean.children) {
                        SelectPeopleModel p = new SelectPeopleModel();
                        p.name      = c.categoryName;
                        p.param1    = c.id;
                        section.peoples.add(p);
                        // Child labels share the index of section.peoples, so childNames.get(i)[j]
                        // names sections.get(i).peoples.get(j).
                        s[contentBean.children.indexOf(c)] = c.categoryName;
                    }
                    childNames.add(s);
                    sections.add(section);
                }else
                {
                    // A section without children still gets an empty label array, keeping
                    // childNames aligned with sections by index.
                    String[] s    = new String[0];
                    sections.add(section);
                    childNames.add(s);
                }
            }
        }
        // 刷新 下拉框
        sectionNames = new String[sections.size()];
        // Top-level labels in section order, so index i in the first dialog is index i in
        // sections.
        for (Section item : sections) {
            sectionNames[sections.indexOf(item)] =
                    item.name;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap builds a fresh popup and EditUtil, replacing the previous popupWindow
        // reference.
        if (item.getItemId() == R.id.ab_search) {
            // Filters from an earlier popup are cleared, so confirming without touching a choice
            // row sends "" for that filter.
            clearSearchFields();
            View view = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
            // The popup is as tall as the view pager and is shown under the tab layout, covering
            // the list; it is created unfocusable and made focusable below before showing.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, binding.viewPager.getHeight(), false);
            TextView resetButton = (TextView) view.findViewById(R.id.dialog_sf_chongzhi_button);
            TextView confirmButton = (TextView) view.findViewById(R.id.dialog_sf_queding_button);
            TextView tvBg = (TextView) view.findViewById(R.id.dialog_sf_bg);
            // Reset, confirm and the backdrop are all handled by this activity's onClick.
            resetButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            tvBg.setOnClickListener(this);
            editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) view.findViewById(R.id.dialog_sf_moreinfo_layout));
            if (position == 0) {
                //设备名称
                nameView = editUtil.addEditableTextItem(true, "设备名称：", "", "请输入");
                //设备类别
                valueView = editUtil.addRedIconOptionRow("设备类别：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSingleChoiceDialog("请选择", sectionNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A category without children is taken as is; otherwise a second
                                // dialog lists childNames.get(i), e.g. top index 1 and child index
                                // 0 set categoryId to sections.get(1).peoples.get(0).param1.
                                if (sections.get(i).peoples.size() < 1) {
                                    categoryId = sections.get(i).param1;
                                    valueView.setText(sections.get(i).name);
                                }else {
                                    showSingleChoiceDialog("请选择", childNames.get(i), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int those) {
                                            categoryId = sections.get(i).peoples.get(those).param1;
                                            valueView.setText(sections.get(i).peoples.get(those).name);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            } else if (position == 1) {
                //作业活动名称
                nameView = editUtil.addEditableTextItem(true, "作业活动名称：", "", "请输入");
                //实施部门
                valueView = editUtil.addEditableTextItem(true, "实施部门：", "", "请输入");
                //活动频率
                extraView = editUtil.addRedIconOptionRow("活动频率：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSingleChoiceDialog("请选择", sectionNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index i maps into contentItems because both came from the same
                                // response; the stored filter is the entry's value, while the
                                // label only fills the row.
                                activityFrequency = contentItems.get(i).value;
                                extraView.setText(sectionNames[i]);
                            }
                        });
                    }
                });
            } else if (position == 2) {
                //场所环节部位
                nameView = editUtil.addEditableTextItem(true, "场所/环节/部位：", "", "请输入");
                //区域位置
                valueView = editUtil.addEditableTextItem(true, "区域位置：", "", "请输入");
                //所属单位或部门
                extraView = editUtil.addEditableTextItem(true, "所属单位或部门：", "", "请输入");
            } else if (position == 3) {
                //场所/位置
                nameView = editUtil.addEditableTextItem(true, "场所/位置：", "", "请输入");
                //风险源
                valueView = editUtil.addEditableTextItem(true, "风险源：", "", "请输入");
                //造成的后果
                extraView = editUtil.addRedIconOptionRow("造成的后果：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSingleChoiceDialog("请选择", sectionNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Stores the value of the chosen resultType entry as the third
                                // filter for pos 3.
                                consequence = contentItems.get(i).value;
                                extraView.setText(sectionNames[i]);
                            }
                        });
                    }
                });
            } else if (position == 4) {
                //风险点名称
                nameView = editUtil.addEditableTextItem(true, "风险点：", "", "请输入");
                //检查内容
                valueView = editUtil.addEditableTextItem(true, "检查内容：", "", "请输入");
                //设备设施类别
                extraView = editUtil.addRedIconOptionRow("设备设施类别：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSingleChoiceDialog("请选择", sectionNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // pos 4 reuses categoryId for the chosen deviceType value, later
                                // sent as the third filter.
                                categoryId = contentItems.get(i).value;
                                extraView.setText(sectionNames[i]);
                            }
                        });
                    }
                });
            } else if (position == 5) {
                //风险点名称
                nameView = editUtil.addEditableTextItem(true, "风险点名称：", "", "请输入");
                //作业步骤
                valueView = editUtil.addEditableTextItem(true, "作业步骤：", "", "请输入");
                //作业类型
                extraView = editUtil.addRedIconOptionRow("作业类型：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSingleChoiceDialog("请选择", sectionNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The value of the chosen activityType entry goes to
                                // operationType, the third filter for pos 5.
                                operationType = contentItems.get(i).value;
                                extraView.setText(sectionNames[i]);
                            }
                        });
                    }
                });
            }
            // Touches outside dismiss the popup; the transparent background drawable is set for
            // PopupWindow to handle those outside touches.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            popupWindow.showAsDropDown(binding.tabLayout, 0, 0);
        }
        // Other items, and the search item after the popup opens, also reach the base class.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop acts like reset: the popup closes and the active fragment
            // clears its search and reloads.
            case R.id.dialog_sf_bg:
            case R.id.dialog_sf_chongzhi_button:
                popupWindow.dismiss();
                if (position < 4) {
                    listFragment.clearSearch();
                    listFragment.refreshMethod();
                } else {
                    jpjFragment.clearSearch();
                    jpjFragment.refreshMethod();
                }
                break;
            case R.id.dialog_sf_queding_button:
                popupWindow.dismiss();
                if (position == 0) {
                    // pos 0 sends the device name and category id, with the third filter always
                    // empty.
                    deviceNameFilter = readText(nameView);
                    listFragment.searchData(deviceNameFilter, categoryId, "");
                } else if (position == 1) {
                    activityName = readText(nameView);
                    implementDept = readText(valueView);
                    listFragment.searchData(activityName, implementDept, activityFrequency);
                } else if (position == 2) {
                    siteName = readText(nameView);
                    areaPosition = readText(valueView);
                    // At pos 2 all three filters are free text, extraView included.
                    unitOrDept = readText(extraView);
                    listFragment.searchData(siteName, areaPosition, unitOrDept);
                } else if (position == 3) {
                    // pos 3 reuses siteName for its place field.
                    siteName = readText(nameView);
                    riskSource = readText(valueView);
                    listFragment.searchData(siteName, riskSource, consequence);
                }
                // A separate if chain handles the jpjFragment positions; a pos above 5 sends no
                // search.
                if (position == 4) {
                    riskPointName = readText(nameView);
                    checkContent = readText(valueView);
                    jpjFragment.searchData(riskPointName, checkContent, categoryId);
                } else if (position == 5) {
                    riskPointName = readText(nameView);
                    operationStep = readText(valueView);
                    jpjFragment.searchData(riskPointName, operationStep, operationType);
                }
                break;
        }
    }

    private String readText(TextView t) {
        // Returns the field's text, or "" when CommonUtils treats it as empty.
        return !CommonUtils.isStringEmpty(t.getText().toString()) ? t.getText().toString() : "";
    }

    /**
     * 初始化数据
     */
    private void clearSearchFields() {
        // Runs each time the popup opens, so values picked in an earlier popup do not carry into
        // the next search.
        deviceNameFilter = "";
        categoryId = "";
        activityName = "";
        implementDept = "";
        activityFrequency = "";
        siteName = "";
        areaPosition = "";
        unitOrDept = "";
        riskSource = "";
        consequence = "";
        categoryId = "";
        riskPointName = "";
        checkContent = "";
        operationStep = "";
        operationType = "";
    }

    @Override
    protected Fragment bindViews(int index) {
        // Same pos < 4 test as initTabs, so the fragment returned is the one that was created
        // there.
        if (position < 4)
            return listFragment;
        else
            return jpjFragment;
    }
}
