/*
 * Searches people and returns the chosen one to the caller as the "selectedPeople" result. When
 * the caller passes "datas" sections, initData tags each person with its section and position,
 * saves everyone to a local table, and searches run as LIKE queries on name or username. Without
 * sections, each search posts to a remote endpoint chosen by appCode. Each search rebuilds
 * department-path names for the user nodes and adds them to the result adapter. Tapping a result
 * trims its name to the last path segment before returning it.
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

public class AllPeopleSearchActivityCommon extends BaseActivity<ActivitySearchPeopleBinding> {

    private SelectPeopleModel selectedPerson;

    /**
     * Chooses between local and remote search; it is read by setupResultList and finishBack.
     */
    private boolean hasLocalData;

    private String appCode;
    /**
     * The list backing resultAdapter; in local mode it first holds every person for the database
     * save, then is replaced by each query's results.
     */
    private ArrayList<SelectPeopleModel> peopleList = new ArrayList<>();
    private SelectPeopleAdapter2 resultAdapter;

    /**
     * Scratch string that the remote result handler and buildFullName build up for one user at a
     * time.
     */
    private String fullPathName = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        appCode = intent.getStringExtra("appCode");

        ArrayList<Section> allPeopleList = (ArrayList<Section>) intent.getSerializableExtra("datas");
        if (allPeopleList != null) {
            for (int i = 0; i < allPeopleList.size(); i++) {
                Section section = allPeopleList.get(i);
                for (int j = 0; j < section.peoples.size(); j++) {
                    // paramInt1 is the section index and paramInt2 the position within it; the
                    // third person of the second section gets 1 and 2.
                    section.peoples.get(j).paramInt1 = i;
                    section.peoples.get(j).paramInt2 = j;
                }
            }

            hasLocalData = true;

            //数据库缓存
            for (Section section : allPeopleList) {
                for (SelectPeopleModel speopleModel : section.peoples) {
                    peopleList.add(speopleModel);
                }
            }

            DbHelper.createTable(SelectPeopleModel.class);
            DbHelper.saveList(peopleList);
        } else {
            hasLocalData = false;
        }

    }

    @Override
    protected void initViews() {
        setTitle("搜索");
        resetActionBar();

        setupResultList();

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishBack();
            }
        });

        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false lets
                // default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    finishBack();
                }

                return false;
            }
        });

    }

    public void searchRemoteUsers(String name) {
        String searchUrl;
        // Apps "nuvms" and "nbvms" use the applicationForm endpoint; every other appCode uses the
        // common one.
        if ("nuvms".equals(appCode) || "nbvms".equals(appCode)) {
            searchUrl = "applicationForm$findDimUserTree$api";
        } else {
            searchUrl = "common$findDimUserTree$api";
        }


        CommonUtils.hideKeyboard(binding.editText);


        showDefaultLoading();

        Map<String, Object> kvMap = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("appCode", appCode);
        bodyMap.put("truename", name);
        bodyMap.put("username", AppState.getUserIdLower());

        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());


        // The body names its payload indirectly: jsonName says the "bodyParam" key carries the
        // search fields, alongside appCode and the kv map.
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("appCode", appCode);
        postParams.put("kv", kvMap);
        postParams.put("jsonName", "bodyParam");
        postParams.put("bodyParam", bodyMap);

        subscription = ApiClient.getTokenApi().searchUser(
                searchUrl,
                postParams
        )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<List<DcdbGroupPersonResult>> nsrsbResult) {
                        hideLoading();

                        // A null or empty result only shows a message and leaves the cleared list
                        // empty.
                        if (nsrsbResult.data == null || nsrsbResult.data.size() == 0) {
                            showMessage("无搜索结果");
                            return;
                        }

                        Map<String, DcdbGroupPersonResult> allResultsMap = new HashMap<>();
                        // Walks backwards so that removing index i never shifts entries not yet
                        // visited; [deptA, user1, deptB] becomes [user1], with both departments
                        // moved into the map by id.
                        for (int i = nsrsbResult.data.size() - 1; i >= 0; i--) {
                            if (!"user".equals(nsrsbResult.data.get(i).treeType)) {
                                allResultsMap.put(nsrsbResult.data.get(i).id, nsrsbResult.data.get(i));
                                nsrsbResult.data.remove(i);
                            }
                        }

                        for (int i = 0; i < nsrsbResult.data.size(); i++) {
                            if ("user".equals(nsrsbResult.data.get(i).treeType)) {
                                // Each user starts from its own name, and the parent lookup
                                // prepends the department chain.
                                fullPathName = nsrsbResult.data.get(i).name;

                                if (allResultsMap.get(nsrsbResult.data.get(i).parentId) != null) {
                                    buildFullName(allResultsMap.get(nsrsbResult.data.get(i).parentId), allResultsMap);
                                }

                                SelectPeopleModel selectPeopleModel = new SelectPeopleModel();
                                selectPeopleModel.name = fullPathName;
                                selectPeopleModel.username = nsrsbResult.data.get(i).id;
                                selectPeopleModel.param7 = "";
                                selectPeopleModel.phone = "";
                                selectPeopleModel.param1 = "";
                                // The colour is derived from the full path name set just above.
                                selectPeopleModel.rondomColor = CommonUtils.getColorForName(activity, selectPeopleModel.name);

                                resultAdapter.addItem(selectPeopleModel);
                            }
                        }
                        resultAdapter.notifyDataSetChanged();

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void buildFullName(DcdbGroupPersonResult data, Map<String, DcdbGroupPersonResult> allResultsMap) {
        // Prepends this node and recurses through parentId until it reaches the
        // "00000000000000000000" id or a parent missing from the map; a user under Sales under HQ
        // becomes "HQ-Sales-User".
        fullPathName = data.name + "-" + fullPathName;

        String parentId = data.parentId;
        if ("00000000000000000000".equals(parentId)) {
            //到根部了
            return;
        } else {
            //不是根部
            if (allResultsMap.get(parentId) != null) {
                buildFullName(allResultsMap.get(parentId), allResultsMap);
            }
        }
    }


    private void finishBack() {

        // The query is trimmed, so input made only of spaces is treated as empty and rejected.
        String searchWord = binding.editText.getText().toString().trim();

        if (TextUtils.isEmpty(searchWord)) {
            showMessage("请输入搜索关键字");
            return;
        }

        if (hasLocalData) {
            // Wrapping the word in % gives substring matching on either column, so "ale" finds
            // "Sales".
            ArrayList<SelectPeopleModel> searchResultList = DbHelper.queryList(new QueryBuilder<>(SelectPeopleModel.class)
                    .where("name LIKE ?", "%" + searchWord + "%")
                    .whereAppendOr()
                    .whereAppend("username LIKE ?", "%" + searchWord + "%"));
            peopleList.clear();
            peopleList.addAll(searchResultList);
            resultAdapter.notifyDataSetChanged();
        } else {
            // Clears the shown results before the request, so old matches vanish while loading and
            // on an empty reply.
            peopleList.clear();
            resultAdapter.notifyDataSetChanged();
            searchRemoteUsers(searchWord);
        }

    }

    private void setupResultList() {
        // The adapter is built over peopleList and also receives the local/remote mode flag.
        resultAdapter = new SelectPeopleAdapter2(activity, peopleList, hasLocalData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(resultAdapter);

        resultAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                selectedPerson = peopleList.get(pos);
                // The trim changes the model object itself: "HQ-Sales-User" becomes "User".
                String[] tmpString = selectedPerson.name.split("-");
                int count = tmpString == null ? 0 : tmpString.length;
                // keep only the last segment of the "dept-...-name" path
                if (count != 0) {
                    selectedPerson.name = tmpString[count - 1];
                }
                setResult(RESULT_OK, new Intent().putExtra("selectedPeople", selectedPerson));
                finish();
            }
        });
    }

    /**
     * Callers match request code 118 in their result handling; passing null datas forces remote
     * search.
     */
    public static void start(BaseAct baseAct, ArrayList<Section> datas, String appCode) {
        baseAct.startActivityForResult(
                new Intent(baseAct, AllPeopleSearchActivityCommon.class)
                        .putExtra("appCode", appCode)
                        .putExtra("datas", datas),
                118
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_people;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
