/*
 * Loads one request item by id and shows it read-only. requestData asks for a wrapped reply.
 * onDetailLoaded rejects an empty reply and passes the inner model to the base screen, and
 * bindData then sets the title, draws one row per form item and keeps the opinion log.
 * getSuggestions reads that kept log, so it only has opinions once bindData has run. Attachments
 * and the action button are both off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDetailModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 内部请示（旧，iafif） - 详情：按"id"取请示单(action_name=getTask，同总经理信箱、分公司车辆的
 * mobile_service约定)，表单项(content)与意见记录(opinion_log_list)只读展示。
 */
public class AskDetailActivity extends NewBaseDetailActivity<AskDetailModel> {

    private String taskId;
    /**
     * Shown until a "title" entry in the body replaces it.
     */
    private String title;
    /**
     * Both are filled by bindData and stay null until then.
     */
    private ArrayList<ASKItem> itemList;
    private ArrayList<HashMap<String, String>> opinionLog;

    @Override
    protected String getFilterStr() {
        return "iafif";
    }

    @Override
    protected void readIntent(Intent intent) {
        taskId = intent.getStringExtra("id");
        title = intent.getStringExtra("name");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action_name", "getTask");
        params.put("username", AppState.getEncryptedUserId());
        params.put("id", taskId);
        params.put("maip_secretField", "username");
        // maip_ip asks for a wrapped response, so the payload is read from result.result.
        params.put("maip_ip", true);
        subscription = ApiClient.getTokenApi().getASKDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    /**
     * A null reply, a null inner result or an empty body becomes a 500 APIException sent to
     * handleError, so an empty reply shows as an error rather than a blank page.
     */
    private void onDetailLoaded(DetailWithIPBean<AskDetailModel> result) {
        if (result == null || result.result == null || CommonUtils.isListEmpty(result.result.body)) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.result);
    }

    @Override
    protected void bindData(AskDetailModel model) {
        binding.selectableTextTwo.setText(title);
        // Each untyped body entry is one named parameter, read through a JSON round trip.
        Gson gson = new Gson();
        // Entries with other names are ignored, and a repeated name overwrites the earlier value.
        for (Object entry : model.body) {
            AskDetailModel.DetailParameterBean bean = gson.fromJson(gson.toJson(entry), AskDetailModel.DetailParameterBean.class);
            if ("title".equals(bean.name)) {
                binding.selectableTextTwo.setText(bean.value);
            } else if ("content".equals(bean.name)) {
                itemList = ListParser.parseAskItems(bean.list);
            } else if ("opinion_log_list".equals(bean.name)) {
                opinionLog = ListParser.parseMaps(bean.list);
            }
        }
        // With no "content" entry no rows are drawn, though the opinion log is still kept.
        if (itemList == null) {
            return;
        }
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        for (ASKItem item : itemList) {
            // For example, showName "部门" with value "办公室" gives a horizontal row labelled "部门："
            // showing "办公室".
            builder.addInfoView(InfoViewType.horizontal, item.showName + "：", item.value, null, 0);
        }
    }

    /**
     * No submit screen of the old system is in the app (submitASKSave / getASKPeople /
     * getASKCopyPeople wait for one), so the item is only shown.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(AskDetailModel model) {
        // A null or empty log gives null, not an empty list.
        if (CommonUtils.isListEmpty(opinionLog)) {
            return null;
        }
        List<BMSuggestModel> suggestionList = new ArrayList<>();
        for (HashMap<String, String> log : opinionLog) {
            BMSuggestModel suggestion = new BMSuggestModel();
            // The log keys truename, opinion_content, opinion_date_str and department fill the
            // approver name, opinion, date and node name.
            suggestion.setApproverName(log.get("truename"));
            suggestion.setApprovingOpinion(log.get("opinion_content"));
            suggestion.setApprovingDate(log.get("opinion_date_str"));
            suggestion.setCurrentNodeName(log.get("department"));
            suggestionList.add(suggestion);
        }
        // Newest opinion first, as in the mailbox of the same engine.
        Collections.reverse(suggestionList);
        return suggestionList;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(AskDetailModel model) {
        // This item offers no attachments.
        return null;
    }
}
