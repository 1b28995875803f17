/*
 * Lets the user search for a person and returns the chosen SelectPeopleModel under
 * "selectedPeople" to the activity that called start. When started with a "datas" list of sections
 * it runs in local mode: it tags each person with section and position indices, replaces the
 * stored SelectPeopleModel table with them, and searches that table. Without sections it queries
 * the remote "nccpn" user tree and shows each user under a name prefixed by its ancestor groups. A
 * click returns the person, with remote names cut back to their last dash-separated segment.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySearchPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DcdbGroupPersonResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import rx.functions.Action1;

public class NCCPNSearchActivity extends BaseActivity<ActivitySearchPeopleBinding> {

    /**
     * List shared with the adapter; each search clears and refills it.
     */
    private ArrayList<SelectPeopleModel> people = new ArrayList<>();
    private SelectPeopleAdapter2 peopleAdapter;
    /**
     * Fixed in initData: true when sections were passed in, otherwise searches go to the server.
     */
    private boolean localMode;
    private SelectPeopleModel selectedPerson;
    /**
     * Scratch value used while building one user's display path; overwritten for each user in a
     * result.
     */
    private String pathName = "";

    /**
     * paramInt1 is the section index and paramInt2 the index within that section, e.g. the second
     * person of the first section gets 0 and 1.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<Section> dds = (ArrayList) intent.getSerializableExtra("datas");
        if (dds != null) {
            for (int i = 0; i < dds.size(); i++) {
                Section s = dds.get(i);
                for (int j = 0; j < s.peoples.size(); j++) {
                    SelectPeopleModel p = s.peoples.get(j);
                    p.paramInt1 = i;
                    p.paramInt2 = j;
                }
            }

            localMode = true;

            for (Section section : dds) {
                for (SelectPeopleModel p : section.peoples) {
                    people.add(p);
                }
            }

            // The table is emptied first so a local search only sees the people passed to this
            // screen.
            DbHelper.deleteAll(SelectPeopleModel.class);
            DbHelper.saveAll(people);
        } else {
            localMode = false;
        }
    }

    @Override
    protected void initViews() {
        setTitle("搜索");
        resetActionBar();
        initRecycler();

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the key event to its default handling after the search
                // starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Sends the search term as truename in bodyParam, with the source and encrypted user code in
     * kv. On success, group entries are split out of the result and each user entry is added to
     * the adapter with its path name. Empty results show a message, and errors go to APIException.
     */
    public void searchRemote(String searchName) {
        CommonUtils.hideKeyboard(binding.editText);
        showDefaultLoading();

        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("appCode", "nccpn");
        bodyParam.put("truename", searchName);
        param.put("source", "MOBILE");
        param.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nccpn");
        params.put("kv", param);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParam);

        String url = "common$findDimUserTree$api";
        subscription = ApiClient.getTokenApi()
                .searchUser(url, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DcdbGroupPersonResult>>>() {
                    @Override
                    public void call(NCResult<List<DcdbGroupPersonResult>> result) {
                        hideLoading();
                        if (result.data == null || result.data.size() == 0) {
                            showMessage("无搜索结果");
                            return;
                        }

                        Map<String, DcdbGroupPersonResult> groups = new HashMap<>();
                        // Walks backwards so removing an entry doesn't shift entries not yet
                        // visited; every non-user entry moves into a map keyed by its id.
                        for (int i = result.data.size() - 1; i >= 0; i--) {
                            if (!"user".equals(result.data.get(i).treeType)) {
                                groups.put(result.data.get(i).id, result.data.get(i));
                                result.data.remove(i);
                            }
                        }

                        for (int i = 0; i < result.data.size(); i++) {
                            if ("user".equals(result.data.get(i).treeType)) {
                                // Example: user "Li" under group "Dept", which sits under
                                // "Branch", ends up named "Branch-Dept-Li".
                                pathName = result.data.get(i).name;

                                if (groups.get(result.data.get(i).parentId) != null) {
                                    buildPathName(groups.get(result.data.get(i).parentId), groups);
                                }


                                SelectPeopleModel people = new SelectPeopleModel();
                                people.name = pathName;
                                people.username = result.data.get(i).id;
                                people.param7 = "";
                                people.phone = "";
                                people.param1 = "";
                                people.rondomColor = CommonUtils.getColorForName(activity, people.name);

                                peopleAdapter.addItem(people);
                            }
                        }
                        peopleAdapter.notifyDataSetChanged();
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
     * Prepends the group name, then climbs to that group's parent. It stops when the parent id is
     * the fixed root id string checked here or when the parent is not among the returned groups.
     */
    private void buildPathName(DcdbGroupPersonResult parentGroup, Map<String, DcdbGroupPersonResult> groups) {
        pathName = parentGroup.name + "-" + pathName;
        String id = parentGroup.parentId;
        if (!"00000000000000000000".equals(id) && groups.get(id) != null) {
            buildPathName(groups.get(id), groups);
        }
    }

    /**
     * A term that is empty after trimming only shows a prompt. Local mode matches the term
     * anywhere in name or username, so "Li" finds "Lin". Remote mode clears the list first so old
     * results aren't shown while loading.
     */
    private void doSearch() {
        String searchName = binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchName)) {
            showMessage("请输入搜索关键字");
            return;
        }

        if (localMode) {
            QueryBuilder q = new QueryBuilder(SelectPeopleModel.class)
                    .where("name LIKE ?", "%" + searchName + "%")
                    .whereAppendOr()
                    .whereAppend("username LIKE ?", "%" + searchName + "%");
            ArrayList<SelectPeopleModel> founds = DbHelper.query(q);

            people.clear();
            people.addAll(founds);
            peopleAdapter.notifyDataSetChanged();
        } else {
            people.clear();
            peopleAdapter.notifyDataSetChanged();
            searchRemote(searchName);
        }
    }

    /**
     * The adapter is given localMode as well as the shared people list.
     */
    private void initRecycler() {
        peopleAdapter = new SelectPeopleAdapter2(activity, people, localMode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(peopleAdapter);

        peopleAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedPerson = people.get(position);

                // Remote names are dash-joined paths, so only the last segment is returned, e.g.
                // "Branch-Dept-Li" becomes "Li"; local names are returned unchanged.
                String[] tmp = selectedPerson.name.split("-");
                if (!localMode && tmp != null && tmp.length != 0) {
                    selectedPerson.name = tmp[tmp.length - 1];
                }
                setResult(RESULT_OK, new Intent()
                        .putExtra("selectedPeople", selectedPerson));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_people;
    }

    /**
     * Starts with request code 118, so the caller's result handler can tell this search's result
     * apart.
     */
    public static void start(BaseAct activity, ArrayList<Section> groups) {
        activity.startActivityForResult(new Intent(activity, NCCPNSearchActivity.class)
                .putExtra("datas", groups), 118);
    }
}
