/*
 * Lets the user pick approvers from participants grouped by organization and then submits the
 * choice. compareParticipants turns a participant list into Section groups. start runs the
 * caller's data through a PeopleConverter and passes the sections, a title and the submit
 * parameter map in the Intent. initData restores them, and setupRecycler shows the groups with
 * collapsible headers and checkable rows. The save button keeps each participant whose userId
 * matches a checked row's username, posts the map to its "url" entry, and on success sends two
 * broadcasts and finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.GroupedRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZFlowinfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class IBZSelectPeopleActivity extends BaseActivity<LayoutOnlyRcvBinding> {

    private SelectPeopleAdapter sectionAdapter;
    /**
     * The groups shown by the adapter. Each row's isChecked flag is flipped in place on click and
     * read by the save button.
     */
    private ArrayList<Section> sections;
    /**
     * The request body from the caller. It must hold "url" and "participant", and each save
     * replaces its participant entry with the selection.
     */
    private HashMap<String, Object> submitParams;
    /**
     * The full participant list, taken from submitParams on the first save. Keeping it means later
     * saves still match against every participant after the participant entry has been
     * overwritten.
     */
    private List<IBZFlowinfoResult.RowsBean.ParticipantBean> allParticipants;

    // 跳转时，将返回数据做个转换
    public static abstract class PeopleConverter<T> {
        protected abstract ArrayList<Section> convert(T all);
    }

    /**
     * convert runs here, before the activity starts. Its result and map travel as Serializable
     * extras, so map must hold the "url" and "participant" entries the save button uses.
     */
    public static void start(BaseAct activity, String title, Object tAll, PeopleConverter converter, HashMap<String, Object> map) {
        activity.startActivity(new Intent(activity, IBZSelectPeopleActivity.class)
                .putExtra("alldata", converter.convert(tAll))
                .putExtra("title", title)
                .putExtra("map", map));
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Intent intent = getIntent();
        sections = (ArrayList<Section>) intent.getSerializableExtra("alldata");
        String title = intent.getStringExtra("title");
        // An empty or missing title falls back to the default heading; otherwise ·选人 is appended
        // to it.
        setTitle(TextUtils.isEmpty(title) ? "选择审批人" : title + "·选人");
        submitParams = (HashMap<String, Object>) intent.getSerializableExtra("map");
    }

    @Override
    protected void initViews() {
        resetActionBar();
        showFab();
        fab.setImageResource(R.drawable.vector_drawable_save);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拼接选中的人
                List<IBZFlowinfoResult.RowsBean.ParticipantBean> participants = new ArrayList<>();
                if (allParticipants == null) {
                    allParticipants = (List<IBZFlowinfoResult.RowsBean.ParticipantBean>) submitParams.get("participant");
                }
                // For each checked row, every participant is scanned, so if several participants
                // share that userId, all of them are added.
                for (Section parent : sections) {
                    for (SelectPeopleModel child : parent.peoples) {
                        if (child.isChecked) {
                            List<IBZFlowinfoResult.RowsBean.ParticipantBean> beanList = allParticipants;
                            for (IBZFlowinfoResult.RowsBean.ParticipantBean bean : beanList) {
                                if (bean.userId.equals(child.username)) {
                                    participants.add(bean);
                                }
                            }
                        }
                    }
                }
                // After this overwrite, the map sent holds only the chosen participants.
                submitParams.put("participant", participants);
                submit();
            }
        });
        setupRecycler();
    }

    private void submit() {
        activity.showDefaultLoading();
        // The whole submitParams map is posted to the URL stored under its "url" key.
        activity.subscription = ApiClient.getTokenApi()
                .submitIBZ((String) submitParams.get("url"), submitParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<IBZSubmitResult>() {
                    @Override
                    public void call(IBZSubmitResult result) {
                        activity.hideLoading();
                        // On success it broadcasts the erpEfinance0 action and the to-do close
                        // action, then finishes. A failed result only shows the code and leaves
                        // the screen open for another try.
                        if (result.success) {
                            activity.sendBroadcast(new Intent(activity.getPackageName() + ".erpEfinance0"));
                            activity.sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                            finish();
                        } else {
                            activity.showMessage("递交错误：" + result.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        activity.hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        sectionAdapter = new SelectPeopleAdapter(activity, sections);
        sectionAdapter.setOnHeaderClickListener(new GroupedRecyclerAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerAdapter adapter, GroupedViewHolder holder, int groupPosition) {
                // A header click toggles its group between expanded and collapsed.
                if (adapter.isGroupExpanded(groupPosition)) {
                    adapter.collapseGroup(groupPosition);
                } else {
                    adapter.expandGroup(groupPosition);
                }
            }
        });
        sectionAdapter.setOnChildClickListener(new GroupedRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition) {
                SelectPeopleModel model = (SelectPeopleModel) sectionAdapter.getChild(groupPosition, childPosition);
                // Flips the row's selection in the shared model, then redraws the whole list.
                model.isChecked = !model.isChecked;
                sectionAdapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setAdapter(sectionAdapter);
    }

    // 只保留 person 类型的参与人，按组织名分组转换为 Section 列表
    public static ArrayList<Section> compareParticipants(List<IBZFlowinfoResult.RowsBean.ParticipantBean> participantList) {
        ArrayList<Section> sections = new ArrayList<>();
        if (CommonUtils.isListEmpty(participantList)) {
            return null;
        } else {
            // 去掉不需要操作人
            for (int i = participantList.size() - 1; i >= 0; i--) {
                IBZFlowinfoResult.RowsBean.ParticipantBean bean = participantList.get(i);
                if (!"person".equals(bean.typeCode)) {
                    participantList.remove(bean);
                }
            }

            // 排序
            Collections.sort(participantList, new Comparator<IBZFlowinfoResult.RowsBean.ParticipantBean>() {
                @Override
                public int compare(IBZFlowinfoResult.RowsBean.ParticipantBean o1, IBZFlowinfoResult.RowsBean.ParticipantBean o2) {
                    if ("person".equals(o1.typeCode) && !"person".equals(o2.typeCode)) {
                        return 1;
                    } else if (!"person".equals(o1.typeCode) && "person ".equals(o2.typeCode)) {
                        return -1;
                    } else {
                        return o1.organizationName.compareTo(o2.organizationName);
                    }
                }
            });

            // 归并
            LinkedHashMap<String, List<IBZFlowinfoResult.RowsBean.ParticipantBean>> linkedHashMap = new LinkedHashMap<>();
            String flagRole = "";
            // A single pass compares each entry's organization with the previous one's. For
            // example, organizations B, A, B sort to A, B, B and give {A=[1 entry], B=[2
            // entries]}, in that order.
            for (int i = 0; i < participantList.size(); i++) {
                IBZFlowinfoResult.RowsBean.ParticipantBean item = participantList.get(i);
                if (flagRole.equals(item.organizationName)) {
                    linkedHashMap.get(flagRole).add(item);
                } else {
                    flagRole = item.organizationName;
                    List<IBZFlowinfoResult.RowsBean.ParticipantBean> list = new ArrayList<>();
                    list.add(item);
                    linkedHashMap.put(flagRole, list);
                }
            }

            // 转换
            Set<String> keys = linkedHashMap.keySet();
            // The LinkedHashMap keeps the sorted organization order, so sections appear in
            // compareTo order of their names.
            for (String role : keys) {
                List<IBZFlowinfoResult.RowsBean.ParticipantBean> roleList = linkedHashMap.get(role);
                if (CommonUtils.isListEmpty(roleList)) {
                    continue;
                }
                Section section = new Section();
                section.name = role;
                section.isExpand = false;
                section.peoples = new ArrayList<>();
                for (IBZFlowinfoResult.RowsBean.ParticipantBean item : roleList) {
                    SelectPeopleModel model = new SelectPeopleModel();
                    model.name = item.name;
                    // username carries userId, the value the save button later matches
                    // participants on; param1 keeps the participant id.
                    model.username = item.userId;
                    model.param1 = item.id;
                    section.peoples.add(model);
                }
                sections.add(section);
            }

            // 只有一个分组时默认展开
            if (sections.size() == 1)
                sections.get(0).isExpand = true;
            return sections;
        }
    }

    @Override
    protected int showDialog() {
        return R.layout.layout_only_rcv;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
