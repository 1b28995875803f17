/*
 * Searches for approvers by keyword and returns the one the user taps to the calling screen.
 * initData reads the "urmptype" string and a map of query parameters from the intent and wires
 * matchResults into the adapter. The keyboard send/enter action and the search button both trim
 * the input, reject it if empty, call searchPeople and clear the box. searchPeople adds the
 * keyword and encrypted user id to the shared parameter map and chooses one of two endpoints by
 * urmpType; showResults keeps only "user" entries and appends each one's parent title. Tapping a
 * row sets the result with the chosen model and finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DecisionTreeAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySearchPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class UrmpDqSearchPeopleActivity extends BaseActivity<ActivitySearchPeopleBinding> {
    /**
     * When absent or empty, searchPeople uses the general endpoint instead of the 电渠 one.
     */
    String urmpType;  //接口的权限类型
    /**
     * Supplied by the caller; every search writes "username" and "UserCode" into this same map,
     * overwriting the previous values.
     */
    private Map<String, String> queryParams;
    /**
     * The adapter holds this same list instance, so showResults edits it in place and notifies
     * instead of replacing it.
     */
    private List<UrmpMatchDecisionTree> matchResults = new ArrayList<UrmpMatchDecisionTree>();
    private DecisionTreeAdapter resultAdapter;
    private int selectedPosition = -1;

    @Override
    protected void initViews() {
        initData();
        bindListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        urmpType = intent.getStringExtra("urmptype");
        // The caller must put a SerializableMap under "serializableMap"; if it is missing, the
        // cast and getMap call fail here.
        queryParams = (Map<String, String>) ((SerializableMap) intent.getExtras().get("serializableMap")).getMap();//用map变量接收map参数
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter has to exist before bindListeners runs, since that method attaches the row
        // click listener to it.
        resultAdapter = new DecisionTreeAdapter(activity, matchResults);
        binding.recyclerView.setAdapter(resultAdapter);
        setTitle("选择审批人");
        initTitleBar();
    }

    private void bindListeners() {
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter key delivers both a down and an up event; ignoring the up
                    // event makes one key press run one search.
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                        return false;
                    }
                    // The empty check runs after trim, so input made only of spaces prompts for input.
                    if (binding.editText == null || "".equals(binding.editText.getText().toString().trim())) {
                        showMessage("请输入内容");
                        return true;
                    }
                    String keyWord = binding.editText.getText().toString().trim();
                    searchPeople(keyWord);
                    // The box is cleared right after the request starts, so the next search starts
                    // empty.
                    binding.editText.getText().clear();
                    return true;
                }
                return false;
            }
        });

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editText == null || "".equals(binding.editText.getText().toString().trim())) {
                    showMessage("请输入内容");
                    return;
                }
                String keyWord = binding.editText.getText().toString().trim();
                searchPeople(keyWord);
                binding.editText.getText().clear();
            }
        });

        resultAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes matchResults directly, because that list is what the
                // adapter displays.
                bundle.putSerializable("selectedModel", matchResults.get(position));
                result.putExtras(bundle);
                // The caller receives the chosen model under "selectedModel" with result code 16.
                setResult(16, result);
                finish();
            }
        });

        resetActionBar();
    }

    private void searchPeople(String username) {
        queryParams.put("username", username);
        queryParams.put("UserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        // With a type, the 电渠 endpoint gets only the parameters; otherwise the general endpoint
        // also gets a path value, "urmpsj" when AppState.isOnline is true and "urmp" otherwise.
        if (!CommonUtils.isStringEmpty(urmpType)) {//带权限类型时走电渠需求接口
            subscription = ApiClient.getTokenApi().getURMP_DQ_public_MatchDecisionTree(queryParams).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            // The reply arrives as a raw Object and is cast to a List whose
                            // elements are treated as UrmpMatchDecisionTree.
                            handleResult((List) o);
                        }

                        public void handleResult(List<UrmpMatchDecisionTree> result) {
                            hideLoading();
                            showResults(result);
                        }
                    },
                    new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable e) {
                            // Loading is hidden on error as well as on success, so the indicator
                            // never stays up after a finished request.
                            hideLoading();
                            APIException.handleException(activity, e);
                        }
                    });
        } else {
            subscription = ApiClient.getTokenApi().getURMP_public_MatchDecisionTree(AppState.isOnline ? "urmpsj" : "urmp", queryParams).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleResult((List) o);
                        }

                        public void handleResult(List<UrmpMatchDecisionTree> result) {
                            hideLoading();
                            showResults(result);
                        }
                    },
                    new rx.functions.Action1() {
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
    }

    private void showResults(List<UrmpMatchDecisionTree> result) {
        // Cleared first so each search replaces the previous results rather than adding to them.
        matchResults.clear();
        if (result == null) {
            result = new ArrayList<UrmpMatchDecisionTree>();
        }
        for (UrmpMatchDecisionTree tree : result) {
            // Only "user" entries are shown; all other entries in the reply serve only as parents
            // looked up in the next loop.
            if ("user".equals(tree.getType())) {
                matchResults.add(tree);
            }
        }
        for (UrmpMatchDecisionTree user : matchResults) {
            for (UrmpMatchDecisionTree deptModel : result) {
                // The first entry whose id equals the user's pid supplies the suffix; for example,
                // title "A" with pid 7 and an entry with id 7 titled "Dept" becomes "A(Dept)".
                if (user.getPid() == deptModel.getId()) {
                    user.setTitle(user.getTitle() + "(" + deptModel.getTitle() + ")");
                    break;
                }
            }
        }
        resultAdapter.notifyDataSetChanged();
        // The message depends on the raw reply, not on matchResults, so a reply holding only
        // non-user entries shows an empty list with no message.
        if (result == null || result.size() == 0) {
            showMessage("搜索完成，没有数据");
        }
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_search_people;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
