/*
 * Lets a user pick one HR approval conclusion, choose next-step handlers and submit the decision.
 * Options arrive as serialized maps in the launching intent and become OptionModel rows. Tapping a
 * row marks it, calls the next-node API with that option's ids and conclusion, turns the reply
 * into Section lists and opens SelectPeopleActivity. The picks come back through onActivityResult
 * as a map from section index to person indexes, both as decimal strings, and submit resolves them
 * against the same sections list. selectedIndex, sections and selectedPeople are shared by these
 * steps, so an option and a pick must exist before submit sends anything.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.SubmitModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class HLSubmitActivity extends BaseActivity<AcivityBaseSubmitBinding> {

    SubmitOptionAdapter adapter;
    List<OptionModel> options;
    /**
     * Rebuilt on every next-node reply; the indexes returned by the people picker point into this
     * list, so it must not change between picking and submitting.
     */
    ArrayList<Section> sections; // 生成选择列表的原始数据
    /**
     * Keys are section indexes and values are person indexes, all as strings, e.g.
     * {"1":["0","2"]}; set only by onActivityResult and cleared when another option is chosen.
     */
    HashMap<String, List<String>> selectedPeople;
    /**
     * Common phrases for showChoiceDialog; a tapped entry replaces the whole text of suggestEdit.
     */
    private String[] choices = new String[]{"同意", "不同意", "请审批", "请修改", "请阅办"};

    private String instanceId;
    private String logId;

    Gson gson = new Gson();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Each map's keys are read in buildOptions; the ids passed here are the ones used later by
        // submit.
        ArrayList<HashMap<String, String>> intentOptions = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("options");
        instanceId = intent.getStringExtra("instance_id");
        logId = intent.getStringExtra("log_id");
        if (intentOptions == null) {
            showMessage("数据异常");
            return;
        }
        // 改成自定义对象，好处理
        buildOptions(intentOptions);
    }

    @Override
    protected void initViews() {
        setTitle("人力资源递交");

        // The floating button is the only trigger for submit on this screen.
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        resetActionBar();
        // The common-phrase entry is not wired by the layout's click handler, so it gets its own
        // listener.
        binding.usefulText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiceDialog();
            }
        });

        setupRecycler();
    }


    /**
     * -1 means no option is chosen yet; submit refuses to run and the tap handler skips the
     * unselect step.
     */
    private int selectedIndex = -1;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.optionsRecycler.setLayoutManager(layoutManager);
        adapter = new SubmitOptionAdapter(activity, options);
        binding.optionsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 已经选择了option 再次点击
                if (sections != null && position == selectedIndex) {
                    if (isApprovalPass(options.get(position))) {
                        SelectPeopleActivity.start(activity, "人力资源", sections, SelectPeopleActivity.SelectMode.MULTI_SELECTALL_DIASBLEEDIT);
                    } else {
                        SelectPeopleActivity.start(activity, "人力资源", sections);
                    }
                    return;
                }
                // 取消之前选中的选项，并清空已选的人员
                if (selectedIndex != -1) {
                    options.get(selectedIndex).isChecked = false;
                    adapter.clearSubtitle(selectedIndex);
                    if (selectedPeople != null) selectedPeople.clear();
                }
                options.get(position).isChecked = true;
                adapter.notifyItemChanged(position);
                selectedIndex = position;
                // The row is marked before the reply arrives; the picker opens only when the
                // request succeeds.
                loadNextNodes(options.get(position));
            }
        });
    }


    /**
     * 调用API
     */
    private void loadNextNodes(final OptionModel option) {
        showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        // Uses the ids stored on the tapped option (from boInstId and taskId), not the
        // activity-level instanceId and logId that submit sends.
        map.put("instance_id", option.instId);
        map.put("log_id", option.logId);
        map.put("account", AppState.getEncryptedUserId());
        map.put("conclusion", option.title);
        subscription = ApiClient.getTokenApi().getHRLeavePreNext(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<HLNextNodeModel>() {
                    @Override
                    public void call(HLNextNodeModel model) {
                        hideLoading();
                        // The captured option decides the picker mode, so it matches the row that
                        // made the request.
                        showNextNodes(model, isApprovalPass(option));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }


    /**
     * 展示下一选择节点的模型
     */
    private void showNextNodes(HLNextNodeModel model, boolean isPass) {
        // Only properties named nextUserList add sections; any other property is ignored.
        sections = new ArrayList<>();
        for (HLNextNodeModel.PropertyModel propertyModel : model.property) {
            if (!"nextUserList".equals(propertyModel.name)) continue;
            List<HLNextNodeModel.ListBean> list = propertyModel.list;
            // An empty or missing user list yields a single end section with no people, which
            // submit later sends as an empty handler value.
            if (list == null || list.size() == 0) {
                // 完结场景，没有后续操作人了
                Section section = new Section();
                section.name = "结束";
                section.isEndNode = true;
                section.peoples = new ArrayList<>();
                sections.add(section);
            } else {
                for (HLNextNodeModel.ListBean bean : list) {
                    List<Object> content = bean.content;
                    if (content == null || content.size() <= 0) {
                        continue;
                    }
                    //内容为字符串时无人员可选
                    if (content.get(0) instanceof String) {
                        continue;
                    }
                    Section section = new Section();
                    section.name = bean.nextActivityName;
                    section.isEndNode = false;
                    section.peoples = new ArrayList<>();
                    // 把Object转化成实体对象
                    String subModel = gson.toJson(content);
                    Type type = new TypeToken<List<HLNextNodeModel.ContentBean>>() {
                    }.getType();
                    List<HLNextNodeModel.ContentBean> selectModels = gson.fromJson(subModel, type);
                    for (HLNextNodeModel.ContentBean selectModel : selectModels) {
                        SelectPeopleModel peopleModel = new SelectPeopleModel();
                        // The entry list is turned into a map; userName is shown in the picker and
                        // eiId is the id sent on submit.
                        HashMap<String, String> mapFromList = HLNextNodeModel.getMapFromList(selectModel.value.entry);
                        peopleModel.name = mapFromList.get("userName");
                        peopleModel.username = mapFromList.get("eiId");
                        peopleModel.rondomColor = CommonUtils.getColorForName(activity, peopleModel.name);
                        section.peoples.add(peopleModel);
                    }
                    sections.add(section);
                }
            }
        }
        // The approval-pass option opens the picker in the MULTI_SELECTALL_DIASBLEEDIT mode; every
        // other option uses the default mode.
        if (isPass) {
            SelectPeopleActivity.start(activity, "人力资源", sections, SelectPeopleActivity.SelectMode.MULTI_SELECTALL_DIASBLEEDIT);
        } else {
            SelectPeopleActivity.start(activity, "人力资源", sections);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        if (selectedIndex == -1) {
            showMessage("请选择审批操作项");
            return;
        }
        if (selectedPeople == null || selectedPeople.size() == 0) {
            showMessage("请选择审批人");
            return;
        }

        showDefaultLoading();

        // 人力资源审批埋点
        submitBiEvent("审批",
                "hr",
                instanceId);

        Map<String, String> map = new HashMap<>();
        map.put("instance_id", instanceId);
        map.put("log_id", logId);
        map.put("account", AppState.getEncryptedUserId());
        map.put("conclusion", options.get(selectedIndex).title);
        String nextNodeNameAndEiId = "";
        // An empty value is sent when the map has one key and looking up "0" gives null; otherwise
        // each pick is expanded.
        if (selectedPeople.size() == 1 && selectedPeople.get("0") == null) {
            //结束节点不需要操作人，给空值即可
            nextNodeNameAndEiId = "";
        } else {
            // Each pick becomes sectionName`eiId followed by a comma; e.g. section A with people
            // u1 and u2 and picks {"0":["0","1"]} gives "A`u1,A`u2". Key order follows HashMap
            // iteration, not section order.
            StringBuffer buffer = new StringBuffer();
            for (String key : selectedPeople.keySet()) {
                int sectionIndex = Integer.parseInt(key);
                Section section = sections.get(sectionIndex);
                List<String> value = selectedPeople.get(key);
                for (String indexStr : value) {
                    int i = Integer.parseInt(indexStr);
                    SelectPeopleModel model = section.peoples.get(i);
                    buffer.append(section.name + "`" + model.username + ",");
                }
            }
            // Drops the trailing comma left by the loop.
            nextNodeNameAndEiId = buffer.substring(0, buffer.length() - 1);
        }
        map.put("nextActivityNameAndEiId", nextNodeNameAndEiId);

        subscription = ApiClient.getTokenApi().getHRLeaveSubmitNext(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .delaySubscription(200L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<SubmitModel>() {
                    @Override
                    public void call(SubmitModel model) {
                        hideLoading();
                        showPromptMessage("处理成功", Prompt.SUCCESS);
                        // On success two broadcasts go out, one to refresh the HR list and one to
                        // close the to-do, then the screen closes.
                        sendBroadcast(new Intent("com.zxl.maip.hl.shouldrefresh"));
                        // 关闭待办
                        Intent intent = new Intent("com.simbest.maip.todo.close");
                        sendBroadcast(intent);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 from the picker is handled; any other code, such as a cancel, leaves
        // the current picks untouched.
        if (resultCode == 6) {
            selectedPeople = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            if (selectedPeople == null || selectedPeople.size() == 0) {
                showMessage("选人数据为空");
                return;
            }
            // Subtitle choice: a single pick when the first section is the end node shows the end
            // label; exactly one person shows that name; otherwise the total, e.g.
            // {"0":["1","2"],"1":["0"]} shows 3.
            if (selectedPeople.size() == 1 && "结束".equals(sections.get(0).name)) {
                adapter.setSubtitle(selectedIndex, "审批人:结束");
            } else if (hasSinglePerson()) {
                adapter.setSubtitle(selectedIndex, "审批人:" + getSelectedPeopleName());
            } else {
                int total = 0;
                for (String key : selectedPeople.keySet()) {
                    total += selectedPeople.get(key).size();
                }
                adapter.setSubtitle(selectedIndex, "审批人:" + total + "人");
            }
        }
    }


    /**
     * Returns the name of the first section key holding exactly one pick, resolved through
     * sections; called only after hasSinglePerson, so that key is the only one.
     */
    private String getSelectedPeopleName() {
        for (String key : selectedPeople.keySet()) {
            if (selectedPeople.get(key).size() == 1) {
                return sections.get(Integer.parseInt(key)).peoples.get(Integer.parseInt(selectedPeople.get(key).get(0))).name;
            }
        }
        return "";
    }

    /**
     * True only when exactly one section has exactly one person picked.
     */
    private boolean hasSinglePerson() {
        if (selectedPeople == null || selectedPeople.size() != 1) return false;
        for (String key : selectedPeople.keySet()) {
            if (selectedPeople.get(key).size() == 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Decides the picker mode; a null title counts as not passing.
     */
    private boolean isApprovalPass(OptionModel option) {
        return option.title != null && option.title.contains("政审通过");
    }


    /**
     * conclusionOpinion becomes the title sent as the conclusion; boInstId and taskId are the ids
     * used by the next-node request.
     */
    private void buildOptions(ArrayList<HashMap<String, String>> intentOptions) {
        options = new ArrayList<>();
        for (HashMap<String, String> map : intentOptions) {
            OptionModel model = new OptionModel();
            model.title = map.get("conclusionOpinion");
            model.instId = map.get("boInstId");
            model.logId = map.get("taskId");
            options.add(model);
        }
    }


    /**
     * The cancel button only dismisses; a chosen phrase overwrites any text already typed.
     */
    private void showChoiceDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.suggestEdit.setText(choices[which]);
                    }
                })
                .create();
        alertDialog.show();
    }


    @Override
    protected int getLayoutId() {
        // Must match the AcivityBaseSubmitBinding type that BaseActivity is declared with.
        return R.layout.acivity_base_submit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
