/*
 * Lets the user search for a person and returns the chosen one to the caller as an activity
 * result. When the caller passes sections, their people are flattened into peopleList and written
 * to the local database, and each search runs as a LIKE query on that table. Otherwise each search
 * calls the remote user-tree API and builds every display name from the user's ancestor groups.
 * Both paths clear the previous results before loading new ones, and tapping a row trims the name
 * to its last segment and finishes with RESULT_OK.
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
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RewmpSearchActivity extends BaseActivity<ActivitySearchPeopleBinding> {

    /**
     * True only when the caller supplied sections; it decides between local and remote search and
     * is also handed to the adapter.
     */
    private boolean hasPeopleList;
    private ArrayList<SelectPeopleModel> peopleList = new ArrayList<>();// 请求的数据

    private SelectPeopleAdapter2 adapter;// 适配器
    private SelectPeopleModel selectedPerson;
    /**
     * Shared scratch value between searchUser2 and buildPathName: it is reset to the user's own
     * name for each row and then prefixed by each ancestor.
     */
    private String pathName = "";
    private String belongCompanyCode;

    /**
     * The caller must match request code 0x76 in its result handler and read the picked person
     * from the "selectedPeople" extra.
     */
    public static void start(BaseAct act, String belongCompanyCode, ArrayList<Section> datas) {
        act.startActivityForResult(new Intent(act, RewmpSearchActivity.class)
                .putExtra("belongCompanyCode", belongCompanyCode)
                .putExtra("datas",
                        datas), 0x76);
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_search_people;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        belongCompanyCode = intent.getStringExtra("belongCompanyCode");
        // A null extra means no local list was passed, so remote search is used.
        ArrayList<Section> sections = (ArrayList<Section>) intent.getSerializableExtra("datas");
        if (sections != null) {
            hasPeopleList = true;
            for (Section section : sections) {
                for (SelectPeopleModel people : section.peoples) {
                    peopleList.add(people);
                }
            }
            // Deleting first leaves the table holding only this caller's people; a person listed
            // under several sections is added and saved once per section.
            DbHelper.deleteAll(SelectPeopleModel.class);
            DbHelper.saveAll(peopleList);
        } else {
            hasPeopleList = false;
        }
    }

    @Override
    protected void initViews() {
        setTitle("搜索");
        resetActionBar();
        setupRecyclerView();
        // The search button and the keyboard's search action both go through finishBack, so they
        // validate and search the same way.
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishBack();
            }
        });
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        finishBack();
                        break;
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        binding.editText.setHint("请输入姓名汉字或拼音进行搜索");
    }

    public void searchUser2(String search_message) {
        CommonUtils.hideKeyboard(binding.editText);
        showDefaultLoading();
        // The body nests two maps: kv carries the source, the encrypted user and the app code,
        // while mapParam carries the company filter and the typed name; jsonName names the key
        // that holds mapParam.
        Map<String, Object> s = new HashMap<>();
        s.put("source", "MOBILE");
        s.put("userCode", AppState.getEncryptedUserId());
        s.put("appcode", "rewmp");
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("belongCompanyCode", belongCompanyCode);//传入的参数
        mapParam.put("username", search_message);
        Map<String, Object> newMap = new HashMap<>();
        newMap.put("appCode", "rewmp");
        newMap.put("userCode", AppState.getEncryptedUserId());
        newMap.put("kv", s);
        newMap.put("jsonName", "mapParam");
        newMap.put("mapParam", mapParam);
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can touch the adapter and the loading dialog directly.
        subscription = ApiClient.getTokenApi()
                .searchUser("user$user$findDimUserTreeByUSer$api", newMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<List<DcdbGroupPersonResult>> result = (NCResult<List<DcdbGroupPersonResult>>) o;
                        hideLoading();
                        if (result.data != null && result.data.size() != 0) {
                            Map<String, DcdbGroupPersonResult> resultMap = new HashMap<>();
                            // Walking backwards means removing index i never shifts an entry that
                            // has not been visited yet. Afterwards result.data holds only "user"
                            // nodes, and resultMap indexes every other node by id.
                            for (int i = result.data.size() - 1; i >= 0; i--) {
                                if (!"user".equals(result.data.get(i).treeType)) {
                                    resultMap.put(result.data.get(i).id, result.data.get(i));
                                    result.data.remove(i);
                                }
                            }
                            for (int i = 0; i < result.data.size(); i++) {
                                if ("user".equals(result.data.get(i).treeType)) {
                                    // Example: user "Zhang" whose parent is group "Sales", whose
                                    // parent is "Branch", ends up as "Branch-Sales-Zhang".
                                    pathName = result.data.get(i).name;
                                    if (resultMap.get(result.data.get(i).parentId) != null) {
                                        buildPathName(resultMap.get(result.data.get(i).parentId), resultMap);
                                    }
                                    SelectPeopleModel people = new SelectPeopleModel();
                                    people.name = pathName;
                                    people.username = result.data.get(i).id;
                                    people.param7 = "";
                                    people.phone = "";
                                    people.param1 = "";
                                    people.rondomColor = CommonUtils.getColorForName(activity, people.name);
                                    // Rows are only appended here; finishBack clears the list
                                    // before each new request.
                                    adapter.addItem(people);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage("无搜索结果");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Prepends the group's name, then recurses up through parentId. It stops at the all-zero root
     * id or at a parent that is not in resultMap, so only ancestors returned by the same response
     * appear in the path.
     */
    private void buildPathName(DcdbGroupPersonResult dcdbDimGroup, Map<String, DcdbGroupPersonResult> resultMap) {
        pathName = dcdbDimGroup.name + "-" + pathName;
        String parentId = dcdbDimGroup.parentId;
        if (!"00000000000000000000".equals(parentId) && resultMap.get(parentId) != null) {
            buildPathName(resultMap.get(parentId), resultMap);
        }
    }

    private void finishBack() {
        // An empty or whitespace-only key stops here with a prompt, so neither search path ever
        // runs without input.
        String key = binding.editText.getText().toString().trim();
        if(TextUtils.isEmpty(key)){
            showMessage("请输入搜索关键字");
            return;
        }
        if (hasPeopleList) {
            // Matches the key as a substring of either name or username. The key is passed as a
            // bound argument, but any % or _ typed inside it still acts as a LIKE wildcard.
            ArrayList<SelectPeopleModel> result = DbHelper.query(new QueryBuilder(SelectPeopleModel.class).where("name LIKE ?", "%" + key + "%").whereAppendOr().whereAppend("username LIKE ?", "%" + key + "%"));
            peopleList.clear();
            peopleList.addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            // Clearing and notifying before the request keeps old results from staying on screen
            // while the new search loads.
            peopleList.clear();
            adapter.notifyDataSetChanged();
            searchUser2(key);
        }
    }

    private void setupRecyclerView() {
        // The adapter is built over peopleList itself, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new SelectPeopleAdapter2(activity, peopleList, hasPeopleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPerson = peopleList.get(position);
                //截取名称
                String[] split = selectedPerson.name.split("-");
                if (split != null && split.length != 0) {
                    selectedPerson.name = split[split.length - 1];
                }
                // The trimmed name is written into the model object held in peopleList, so the
                // same object is both changed in the list and returned.
                setResult(RESULT_OK, new Intent().putExtra("selectedPeople", selectedPerson));
                finish();
            }
        });
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
