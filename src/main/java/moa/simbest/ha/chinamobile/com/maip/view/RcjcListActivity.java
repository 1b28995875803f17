/*
 * Shows one list screen picked by the "pos" intent extra (0 to 7). The list is a single
 * RcjcListFragment, and a drop-down search popup offers filter rows that change with the position.
 * When tabs are set up, the activity asks the dictionary API for status options. For positions 0,
 * 1, 6 and 7 it also asks for a second option list, either check frequency or check way, and each
 * reply fills a matching list and name array. Opening the search menu clears the stored filters
 * and builds fresh rows; picking an option stores that entry's value, and confirm reads the rows
 * and passes seven strings to the fragment's searchData.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.RcjcListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SheBeiResultListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * Acts as the click listener for the popup's reset, confirm and background views, which all end up
 * in onClick below.
 */
public class RcjcListActivity extends BaseFragmentListActivity implements View.OnClickListener{

    /**
     * The only page fragment. bindViews returns it for every page index, and the popup buttons
     * drive its search and refresh.
     */
    RcjcListFragment listFragment;
    /**
     * initTabs adds the screen title here, and finishBack returns it.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Screen variant read from the "pos" extra. It selects the dictionary types, the popup rows
     * and how the searchData arguments are filled.
     */
    private int position;
    /**
     * The filter strings hold picked codes and typed text between the popup and the confirm
     * button, and clearFilters sets each back to "" whenever the popup opens. dictApiName is the
     * fixed first argument both loaders pass to getSfShebeiDetail.
     */
    private String title, dictApiName = "sys$dictValue$findDictValue$api", cycleValue = "", searchName = ""
            ,statusValue = "", personValue = "", extraValue = "", reservedValue = ""
            ,startTime = "", endTime = "", unitValue = "", groupValue = "", wayValue = "";
    /**
     * Each list comes paired with a names array in the same order, so a dialog's which index picks
     * both the shown name and the entry whose value is stored.
     */
    private List<SheBeiResultListData.ContentBean> statusItems, cycleItems;
    private String[] statusNames, cycleNames;
    /**
     * Choices for the "是否本人" row. Picking one only sets the row's text, and confirm later reads
     * that text back.
     */
    private String[] yesNoOptions = {"是", "否"};
    private PopupWindow searchPopup;
    /**
     * These row views mean different things per position. At position 0, personInput is the status
     * picker and statusInput the cycle picker; at position 5, statusInput is the inspected-unit
     * text field. onClick reads them with the same per-position mapping.
     */
    private TextView nameInput, personInput, statusInput, cycleInput, extraInput;
    /**
     * Holds the start and end pickers (first_datepick, second_datepick). It is created only for
     * positions 0, 1, 3, 4 and 5, which are exactly the confirm branches that read it.
     */
    private LinearLayout dateLayout;
    private EditUtil editUtil;
    /**
     * Handle for the request made by applyTheme, kept apart from the status request so onDestroy
     * can release it.
     */
    private rx.Subscription cycleSubscription;

    /**
     * Returns the collected titles as an array; after initTabs has run once it holds just the
     * screen title.
     */
    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);
    }

    /**
     * Besides returning the title, this stores the title and position fields as a side effect.
     * initTabs uses both, so this must have run before it. A missing "pos" extra gives position 0.
     */
    @Override
    protected String getTitle2() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        position = intent.getIntExtra("pos",0);
        return title;
    }

    /**
     * Starts the dictionary loads for the current position, then prepares the base tabs, records
     * the title and creates the list fragment. Positions 2 to 5 load only status options, while 0,
     * 1, 6 and 7 also load the second list through applyTheme. Both requests run asynchronously,
     * so the option arrays stay unset until their replies arrive on the main thread.
     */
    @Override
    public void initTabs() {
        if(position==0){
            loadStatusOptions();
            applyTheme();
        }else if(position == 1){
            loadStatusOptions();
            applyTheme();
        }else if(position==2){
            loadStatusOptions();
        }else if(position==3){
            loadStatusOptions();
        }else if (position==4) {
            loadStatusOptions();
        }else if (position==5) {
            loadStatusOptions();
        }else if (position==6) {
            loadStatusOptions();
            applyTheme();
        }else if (position==7) {
            loadStatusOptions();
            applyTheme();
        }
        prepareTabs();

        titles.add(title);
        // bindViews hands back this field, so it has to be assigned before setupViewPager sets up
        // the pages.
        listFragment= RcjcListFragment.newInstance(position,title);
        setupViewPager();
    }

    // Loads the check-way (position > 5) or check-frequency dictionary into cycleItems / cycleNames
    private void applyTheme() {
        // Each call starts cycleItems as an empty list, while cycleNames keeps its earlier array
        // until a non-empty reply replaces both.
        cycleItems = new ArrayList<>();
        Map<String, Object> reqMap = new HashMap<>();
        Map<String,String> kv = new HashMap<>();
        Map<String,String> model = new HashMap<>();
        // The body carries the app code, a kv map with the encrypted user id and the MOBILE
        // source, and the dictionary model under the jsonName "model".
        reqMap.put("appCode", "dprevent");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        // For example, position 6 or 7 asks for checkWay, and positions 0 and 1 ask for
        // dailyCheckFreq. Those four are the only positions that call this method from initTabs.
        if (position > 5){
            model.put("dictType", "checkWay");
        }else {
            model.put("dictType", "dailyCheckFreq");
        }
        reqMap.put("jsonName", "model");
        reqMap.put("model", model);
        reqMap.put("kv", kv);
        reqMap.put("noAction", "1");
        // This request is kept in its own field, so it does not replace the one made by
        // loadStatusOptions when both loaders run in initTabs.
        cycleSubscription = ApiClient.getTokenApi().getSfShebeiDetail(dictApiName, reqMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((SheBeiResultListData) o);
                    }

                    public void handleResult(SheBeiResultListData result) {
                        // On an empty list nothing is assigned: cycleItems stays the empty list
                        // created at the start of the call, and cycleNames keeps what it held
                        // before.
                        if(result.data.size() > 0) {
                            String[] items = new String[result.data.size()];
                            for(SheBeiResultListData.ContentBean item : result.data) {
                                // Each name goes to the index indexOf gives for its item, so the
                                // names follow result.data in order. For entries A, B, C the array
                                // becomes the names of A, B, C.
                                items[result.data.indexOf(item)] = item.name;
                            }
                            // Both fields are set together so that one dialog index is valid in
                            // each.
                            cycleItems = result.data;
                            cycleNames = items;
                            Log.i("编辑后的数据是", cycleNames.toString() + "XXX");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // A failed request only shows a message; cycleNames and the values already
                    // picked stay as they were.
                    public void handleError(Throwable e) {
                        showMessage("获取下拉选项失败");
                    }
                });
    }

    // Loads the status dictionary for the current position into statusItems / statusNames
    private void loadStatusOptions() {
        // Same request shape as applyTheme, but the result fills statusItems and statusNames.
        statusItems = new ArrayList<>();
        Map<String, Object> reqMap = new HashMap<>();
        Map<String,String> kv = new HashMap<>();
        Map<String,String> model = new HashMap<>();
        reqMap.put("appCode", "dprevent");
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        // Positions 0 to 2 use dailyOrderStatus, 3 to 5 use orderStatus, and 6 and 7 use
        // mendStatus. Any other position sends a model without a dictType.
        if(position == 0){
            model.put("dictType", "dailyOrderStatus");
        }else if(position == 1) {
            model.put("dictType", "dailyOrderStatus");
        }else if(position == 2){
            model.put("dictType", "dailyOrderStatus");
        }else if(position == 3) {
            model.put("dictType", "orderStatus");
        }else if(position == 4) {
            model.put("dictType", "orderStatus");
        }else if(position == 5){
            model.put("dictType", "orderStatus");
        }else if(position == 6) {
            model.put("dictType", "mendStatus");
        }else if(position == 7) {
            model.put("dictType", "mendStatus");
        }
        reqMap.put("jsonName", "model");
        reqMap.put("model", model);
        reqMap.put("kv", kv);
        reqMap.put("noAction", "1");

        // This handle goes into the inherited subscription field, not cycleSubscription, so the
        // onDestroy in this class does not touch it.
        subscription = ApiClient.getTokenApi().getSfShebeiDetail(dictApiName, reqMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((SheBeiResultListData) o);
                    }

                    public void handleResult(SheBeiResultListData result) {
                        // As with the cycle list, an empty reply leaves statusNames as it was and
                        // statusItems as the fresh empty list.
                        if(result.data.size() > 0) {
                            String[] items = new String[result.data.size()];
                            for(SheBeiResultListData.ContentBean item : result.data) {
                                items[result.data.indexOf(item)] = item.name;
                            }
                            statusItems = result.data;
                            statusNames = items;
                            Log.i("编辑后的数据是", statusNames.toString() + "XXX");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        showMessage("获取下拉选项失败");
                    }
                });
    }

    /**
     * Inflates the menu that holds the ab_search item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== R.id.ab_search) {
            clearFilters();
            View contentView = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
            // The popup is full width and as tall as the view pager is now. Since it is shown
            // right below the tab layout, it covers the list area.
            searchPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,binding.viewPager.getHeight(),false);
            TextView chongzhiButton = contentView.findViewById(R.id.dialog_sf_chongzhi_button);
            TextView confirmButton = contentView.findViewById(R.id.dialog_sf_queding_button);
            TextView bg = contentView.findViewById(R.id.dialog_sf_bg);
            // All three views share this activity's onClick, where the background view behaves
            // like the reset button.
            chongzhiButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            bg.setOnClickListener(this);
            // EditUtil appends each new row to the moreinfo layout, so the order of the calls
            // below is the order the rows appear.
            editUtil = new EditUtil(activity, getLayoutInflater(), contentView.findViewById(R.id.dialog_sf_moreinfo_layout));
            if (position == 0){
                nameInput = editUtil.addEditableTextItem(true, "检查任务名称：", "", "请输入");
                personInput = editUtil.addOptionRow("状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows whatever statusNames holds at click time, as filled by the
                        // asynchronous status loader.
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes the name array and statusItems alike. For example,
                                // which 1 stores statusItems.get(1).value and shows
                                // statusNames[1].
                                statusValue = statusItems.get(which).value;
                                personInput.setText(statusNames[which]);
                            }
                        });
                    }
                });
                statusInput = editUtil.addOptionRow("排查周期：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", cycleNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Positions 0 and 1 keep the frequency code in cycleValue, which
                                // confirm passes as searchData's third argument.
                                cycleValue = cycleItems.get(which).value;
                                statusInput.setText(cycleNames[which]);
                            }
                        });
                    }
                });
                // Start and end pickers that include seconds; confirm reads their texts into
                // startTime and endTime.
                dateLayout = editUtil.addDoubleDatePicker("填报时间", EditUtil.EditType.dateandtimewithsecond);
            }else if(position == 1) {
                nameInput = editUtil.addEditableTextItem(true, "检查任务名称：", "", "请输入");
                // At position 1, the checker is typed freely and goes to the sixth searchData
                // argument as plain text.
                personInput = editUtil.addEditableTextItem(true, "检查人：", "", "请输入");
                statusInput = editUtil.addOptionRow("状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                statusInput.setText(statusNames[which]);
                            }
                        });
                    }
                });
                extraInput = editUtil.addOptionRow("是否本人：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the label is kept here. Confirm reads extraInput's text, so
                                // extraValue becomes the shown word itself, not a dictionary code.
                                extraInput.setText(yesNoOptions[which]);
                            }
                        });
                    }
                });
                cycleInput = editUtil.addOptionRow("排查周期：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", cycleNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cycleValue = cycleItems.get(which).value;
                                cycleInput.setText(cycleNames[which]);
                            }
                        });
                    }
                });

                dateLayout = editUtil.addDoubleDatePicker("填报时间", EditUtil.EditType.dateandtimewithsecond);
            }else if(position == 2) {
                nameInput = editUtil.addEditableTextItem(true, "检查任务名称：", "", "请输入");
                personInput = editUtil.addEditableTextItem(true, "检查人：", "", "请输入");
                statusInput = editUtil.addOptionRow("状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                statusInput.setText(statusNames[which]);
                            }
                        });
                    }
                });
            }else if(position == 3) {
                nameInput = editUtil.addEditableTextItem(true, "检查任务名称：", "", "请输入");
                personInput = editUtil.addOptionRow("状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                personInput.setText(statusNames[which]);
                            }
                        });
                    }
                });

                // Positions 3 and 4 use time-type pickers here, unlike the date-and-time pickers
                // at positions 0, 1 and 5.
                dateLayout = editUtil.addDoubleDatePicker("时间", EditUtil.EditType.time);
            }else if(position == 4) {
                nameInput = editUtil.addEditableTextItem(true, "检查任务名称：", "", "请输入");
                personInput = editUtil.addOptionRow("状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                personInput.setText(statusNames[which]);
                            }
                        });
                    }
                });

                dateLayout = editUtil.addDoubleDatePicker("启动时间", EditUtil.EditType.time);
            }else if(position == 5) {
                nameInput = editUtil.addEditableTextItem(true, "检查任务名称：", "", "请输入");
                // Position 5 has three more free-text rows: personInput for the group name,
                // statusInput for the inspected unit, and extraInput for the safety officer.
                personInput = editUtil.addEditableTextItem(true, "检查组名称：", "", "请输入");
                statusInput = editUtil.addEditableTextItem(true, "受检单位：", "", "请输入");
                extraInput = editUtil.addEditableTextItem(true, "安全员：", "", "请输入");
                // At this position the status picker is cycleInput, but it still writes
                // statusValue.
                cycleInput = editUtil.addOptionRow("任务状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                cycleInput.setText(statusNames[which]);
                            }
                        });
                    }
                });

                dateLayout = editUtil.addDoubleDatePicker("检查时间", EditUtil.EditType.dateandtimewithsecond);
            }else if(position == 6) {
                nameInput = editUtil.addEditableTextItem(true, "整改任务名称：", "", "请输入");
                personInput = editUtil.addOptionRow("任务状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                personInput.setText(statusNames[which]);
                            }
                        });
                    }
                });
                statusInput = editUtil.addOptionRow("检查方式：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", cycleNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Positions 6 and 7 store the check-way code in wayValue instead
                                // of cycleValue, since here the second list was loaded with
                                // checkWay.
                                wayValue = cycleItems.get(which).value;
                                statusInput.setText(cycleNames[which]);
                            }
                        });
                    }
                });

            }else if(position == 7) {
                nameInput = editUtil.addEditableTextItem(true, "整改任务名称：", "", "请输入");
                personInput = editUtil.addEditableTextItem(true, "检查人：", "", "请输入");
                statusInput = editUtil.addOptionRow("任务状态：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", statusNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                statusValue = statusItems.get(which).value;
                                statusInput.setText(statusNames[which]);
                            }
                        });
                    }
                });
                extraInput = editUtil.addOptionRow("检查方式：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", cycleNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wayValue = cycleItems.get(which).value;
                                extraInput.setText(cycleNames[which]);
                            }
                        });
                    }
                });
                // At position 7 the yes/no row is cycleInput, and confirm reads its label into
                // extraValue.
                cycleInput = editUtil.addOptionRow("是否本人：", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cycleInput.setText(yesNoOptions[which]);
                            }
                        });
                    }
                });
            }
            // These settings are applied after all rows are added and before the popup is shown,
            // anchored at offset 0,0 under the tab layout.
            searchPopup.setOutsideTouchable(true);
            searchPopup.setFocusable(true);
            searchPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            searchPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            searchPopup.showAsDropDown(binding.tabLayout, 0, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reset and a background tap close the popup, make the fragment drop its search and reload it.
     * The activity's own filter fields stay as they are until clearFilters runs at the next
     * opening. Confirm closes the popup and sends seven strings to searchData, reading only rows
     * that the same position built.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_sf_chongzhi_button:
            case R.id.dialog_sf_bg:
                searchPopup.dismiss();
                listFragment.clearSearch();
                listFragment.refreshMethod();
                break;
            case R.id.dialog_sf_queding_button:
                searchPopup.dismiss();
                if(position == 0){
                    searchName = textOf(nameInput);
                    startTime = textOf((TextView) dateLayout.findViewById(R.id.first_datepick));
                    endTime = textOf((TextView) dateLayout.findViewById(R.id.second_datepick));
                    // The argument order is name, status, third filter, start, end, sixth,
                    // seventh. Position 0 puts cycleValue third and leaves the last two empty.
                    listFragment.searchData(searchName, statusValue, cycleValue, startTime, endTime, "", "");
                } else if(position == 1) {
                    searchName = textOf(nameInput);
                    personValue = textOf(personInput);
                    extraValue = textOf(extraInput);
                    startTime = textOf((TextView) dateLayout.findViewById(R.id.first_datepick));
                    endTime = textOf((TextView) dateLayout.findViewById(R.id.second_datepick));
                    // Position 1 fills every slot: the typed checker goes sixth and the yes/no
                    // label seventh.
                    listFragment.searchData(searchName, statusValue, cycleValue, startTime, endTime, personValue, extraValue);
                }else if(position==2){
                    searchName = textOf(nameInput);
                    personValue = textOf(personInput);
                    // Position 2 has no cycle or date rows, so those three slots are sent as "".
                    listFragment.searchData(searchName, statusValue, "", "", "", personValue, "");
                }else if(position==3){
                    searchName = textOf(nameInput);
                    startTime = textOf((TextView) dateLayout.findViewById(R.id.first_datepick));
                    endTime = textOf((TextView) dateLayout.findViewById(R.id.second_datepick));
                    // Positions 3 and 4 send the time-picker texts as start and end, and nothing
                    // in the third, sixth or seventh slot.
                    listFragment.searchData(searchName, statusValue, "", startTime, endTime, "", "");
                }else if (position==4) {
                    searchName = textOf(nameInput);
                    startTime = textOf((TextView) dateLayout.findViewById(R.id.first_datepick));
                    endTime = textOf((TextView) dateLayout.findViewById(R.id.second_datepick));
                    listFragment.searchData(searchName, statusValue, "", startTime, endTime, "", "");
                }else if (position==5) {
                    searchName = textOf(nameInput);
                    // Text rows map here as personInput to group, statusInput to unit and
                    // extraInput to person, matching the row labels built for position 5.
                    groupValue = textOf(personInput);
                    unitValue = textOf(statusInput);
                    personValue = textOf(extraInput);
                    startTime = textOf((TextView) dateLayout.findViewById(R.id.first_datepick));
                    endTime = textOf((TextView) dateLayout.findViewById(R.id.second_datepick));
                    // The group name goes in the third slot, the safety officer in the sixth and
                    // the inspected unit in the seventh.
                    listFragment.searchData(searchName, statusValue, groupValue, startTime, endTime, personValue, unitValue);
                }else if (position==6) {
                    searchName = textOf(nameInput);
                    personValue = textOf(personInput);
                    // Position 6 sends the check-way code third and no dates or extra values.
                    listFragment.searchData(searchName, statusValue, wayValue, "", "", "", "");
                }else if (position==7) {
                    searchName = textOf(nameInput);
                    personValue = textOf(personInput);
                    extraValue = textOf(cycleInput);
                    // Position 7 sends the check-way code third, the typed checker sixth and the
                    // yes/no label seventh.
                    listFragment.searchData(searchName, statusValue, wayValue, "", "", personValue, extraValue);
                }
                break;
        }
    }

    /**
     * Returns the view's text, or "" when CommonUtils.isStringEmpty reports it empty. v must not
     * be null, which holds because confirm only reads rows built for its own position.
     */
    private String textOf(TextView v) {
        if(!CommonUtils.isStringEmpty(v.getText().toString())) {
            return v.getText().toString();
        }
        return "";
    }

    /**
     * Runs before each popup is built, so values picked in an earlier popup are not sent along
     * with the new, empty rows.
     */
    private void clearFilters() {
        cycleValue = "";
        searchName = "";
        statusValue = "";
        personValue = "";
        extraValue = "";
        reservedValue = "";
        startTime = "";
        endTime = "";
        unitValue = "";
        groupValue = "";
        wayValue = "";
    }

    /**
     * Ignores the page index and returns the single list fragment created in initTabs.
     */
    @Override
    protected Fragment bindViews(int position) {
        return listFragment;
    }

    /**
     * Releases the applyTheme request if it is still active, then runs the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (cycleSubscription != null && !cycleSubscription.isUnsubscribed()) {
            cycleSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
