/*
 * Lets the user forward an ngmmb2 letter to one or more leaders. The intent's leader list becomes
 * the people shown in a three-column multi-select grid. Each tap updates selectedPeople and
 * rewrites the opinion box as one sentence naming every checked person. The throttled submit
 * button checks the text and the selection, then submitToPeople posts the selected user names and
 * the opinion with the instance id. On success it finishes with a broadcast, and on failure it
 * passes the error to handleSubmitError; the option-based hooks of the base class are left empty.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.PeopleGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.OnRecyclerItemListener;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2LeaderResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Ngmmb2SubmitActivity2 extends NewBaseSubmitActivity<Object> implements OnRecyclerItemListener {

    protected PeopleGridAdapter peopleAdapter;
    private String pmInsId;
    /**
     * One slot per person, filled only for checked people and rebuilt on each tap.
     */
    private String[] opinionParts;
    /**
     * Grid items in intent order; the adapter is built on this list, and onItemClick keeps its
     * isChecked flags in step with the adapter's items.
     */
    protected List<SelectPeopleModel> people = new ArrayList<>();
    /**
     * Checked people in the order they were tapped; the source of nextUsers in the submit request.
     */
    protected List<SelectPeopleModel> selectedPeople = new ArrayList<>();

    @Override
    protected ArrayList parsePeople(Object result) {
        return buildSections((NCPeopleAll) result);
    }

    @Override
    protected boolean isRequired(Object result) {
        return isPeopleValid((NCPeopleAll) result);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        pmInsId = getIntent().getStringExtra("pmInsId");
        // A missing list leaves people empty; each leader's FLAG is kept in param3.
        ArrayList<Ngmmb2LeaderResult> leaders = intent.getParcelableArrayListExtra("data");
        if (leaders != null) {
            for (Ngmmb2LeaderResult result : leaders) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = result.SHOWNAME;
                model.showName = result.SHOWNAME;
                model.username = result.USERNAME;
                model.param3 = result.FLAG;
                people.add(model);
            }
        }
        setAppendOpinion(false);
    }

    @Override
    protected void showContent() {
        hideLoading();
        showFab();
        binding.submitButton.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.submitRootScrollview.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initViews() {
        // The adapter is created before super.initViews and before setupViews attaches it to the
        // recycler.
        createAdapter();
        super.initViews();
        setupViews();
        showContent();
    }

    private void createAdapter() {
        (peopleAdapter = new PeopleGridAdapter(activity, people)).setSingleSelection(false);
    }

    private void setupViews() {
        binding.suggestEdit.setHint("请输入您的意见");
        binding.rlSubmit.setVisibility(View.GONE);
        // Taps within one second after the first are dropped; text is required only while the
        // opinion box is visible.
        RxView.clicks(fab).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String content = binding.suggestEdit.getText().toString().trim();
                        if (binding.suggestEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(content)) {
                            showMessage("请填写您的意见");
                            return;
                        }
                        submitSingle(content);
                    }
                });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.optionsRecycler.setLayoutManager(manager);
        binding.optionsRecycler.setNestedScrollingEnabled(false);
        binding.optionsRecycler.setAdapter(peopleAdapter);
        // Registers this activity as the item listener, so taps reach onItemClick and long presses
        // reach onItemLongClick.
        peopleAdapter.bindRecyclerView(binding.optionsRecycler, this);
    }

    @Override
    public void bindViews(int position) {
        super.bindViews(position);
    }

    private void submitSingle(String content) {
        // Nothing is sent unless finishBack() returns something other than -1 and selectedPeople
        // holds at least one person.
        if (finishBack() == -1) {
            showMessage("请选择转办人员");
            return;
        }
        if (selectedPeople != null && selectedPeople.size() >= 1) {
            CommonUtils.hideKeyboard(binding.suggestEdit);
            showCancelableLoading(false);
            submitToPeople(content, people.get(finishBack()));
            return;
        }
        showMessage("请选择转办人员");
    }

    protected void submitToPeople(String content, SelectPeopleModel model) {
        submitBiEvent("审批", "ngmmb2", pmInsId);
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "ngmmb2");
        Map<String, String> kvParams = new HashMap<>();
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvParams);
        params.put("jsonName", "bodyParam");
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("pmInsId", pmInsId);
        // comma-separated user names of everyone selected
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedPeople.size(); i++) {
            buffer.append(selectedPeople.get(i).username);
            buffer.append(",");
        }
        // Drops the trailing comma, so users a and b give "a,b," and then "a,b"; this relies on
        // selectedPeople being non-empty, which submitSingle checks.
        bodyParams.put("nextUsers", buffer.substring(0, buffer.length() - 1).toString());
        bodyParams.put("opinions", content);
        params.put("bodyParam", bodyParams);
        subscription = ApiClient.createTokenApi(30).subimitMM("letterModel$api$processNext", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView view, int position) {
        SelectPeopleModel model = people.get(position);
        // The adapter item's isChecked is read as the new state and decides whether the person
        // leaves or joins selectedPeople; model is the matching entry in people, and its flag is
        // set to match.
        SelectPeopleModel item = (SelectPeopleModel) peopleAdapter.getItem2(position);
        if (!item.isChecked) {
            item.isChecked = false;
            model.isChecked = false;
            for (int i = 0; i < selectedPeople.size(); i++) {
                if (selectedPeople.get(i).username.equals(item.username)) {
                    selectedPeople.remove(i);
                }
            }
        } else {
            item.isChecked = true;
            model.isChecked = true;
            selectedPeople.add(item);
        }
        // rebuild the opinion text from the checked people
        this.opinionParts = new String[people.size()];
        for (int i = 0; i < people.size(); i++) {
            if (people.get(i).isChecked) {
                this.opinionParts[i] = "请" + people.get(i).name + "阅处、";
            }
        }
        String text = "";
        for (int i = 0; i < people.size(); i++) {
            if (opinionParts[i] != null && !"".equals(opinionParts[i])) {
                text = text + this.opinionParts[i];
            }
        }
        // Replaces the final 、 with 。, so with A and B checked 请A阅处、请B阅处、 becomes 请A阅处、请B阅处。, and
        // with nobody checked the text is empty.
        String opinion = text.length() > 1 ? text.substring(0, text.length() - 1) + "。" : text;
        // Overwrites whatever the user typed on every tap.
        binding.suggestEdit.setText(opinion);
        bindViews(position);
    }

    @Override
    protected void loadData() {}

    @Override
    protected void submitOpinion(String content, OptionModel model) {}

    @Override
    protected void onOptionSelected(OptionModel model) {}

    @Override
    public boolean onItemLongClick(RecyclerView view, int position) {
        // Returning true reports the long press as handled.
        return true;
    }

    /**
     * Returns null, and isPeopleValid always returns true, so parsePeople gives no sections and
     * isRequired always passes.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll all) {
        return null;
    }

    protected boolean isPeopleValid(NCPeopleAll all) {
        return true;
    }
}
