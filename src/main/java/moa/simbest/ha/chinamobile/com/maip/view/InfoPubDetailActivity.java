/*
 * Shows one article from the older cms service as a read-only detail page. readIntent keeps
 * art_id. requestData posts a getTask request built like the list's request. onDetailLoaded takes
 * the first parsed row of the first body entry and hands it to the base class through
 * onDataLoaded. bindData fills the header and field rows from that map. The fab, suggestions and
 * attachments are all turned off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信息发布（旧，cms） - 详情：按"art_id"取稿件(cms/transmit/getTask，参数同列表InfoPubListFragment的
 * getTaskList)，稿件字段与正文只读展示。
 */
public class InfoPubDetailActivity extends NewBaseDetailActivity<HashMap<String, String>> {

    /**
     * May be null if the intent carries no art_id extra; it is sent as is.
     */
    private String artId;

    @Override
    protected String getFilterStr() {
        // Returns the same "cms" code that requestData uses as the service name.
        return "cms";
    }

    @Override
    protected void readIntent(Intent intent) {
        artId = intent.getStringExtra("art_id");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        // The user id is sent encrypted. maip_secretField names "username" as the field that holds
        // it, and maip_ip is sent as false.
        map.put("username", AppState.getEncryptedUserId());
        map.put("action_name", "getTask");
        map.put("art_id", artId);
        map.put("maip_ip", false);
        map.put("maip_secretField", "username");
        // Call errors and the empty-body case below both end in handleError.
        subscription = ApiClient.getTokenApi().commonMapApi("cms", "getTask", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(AskListResult result) {
        // Only the first body entry's property is used, as in the list.
        ArrayList<HashMap<String, String>> rows = null;
        // Any missing level leaves rows null: a null result, an empty body, or a first entry
        // without property.
        if (result != null && !CommonUtils.isListEmpty(result.body) && result.body.get(0).property != null) {
            rows = ListParser.parseMaps(result.body.get(0).property.list);
        }
        // Covers both null rows and a parsed but empty list, reported as a 500 with the
        // empty-detail message.
        if (CommonUtils.isListEmpty(rows)) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // Only the first parsed row is shown; any further rows are ignored.
        onDataLoaded(rows.get(0));
    }

    @Override
    protected void bindData(HashMap<String, String> article) {
        binding.selectableTextTwo.setText(article.get("art_title"));
        // A missing user_cn key shows as the text "null" after the label, because string
        // concatenation turns null into "null".
        binding.selectableTextOne.setText("发布人：" + article.get("user_cn"));
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        builder.addInfoView(InfoViewType.horizontal, "发布人：", article.get("user_cn"), null, 0);
        builder.addInfoView(InfoViewType.horizontal, "更新时间：", article.get("art_updated"), null, 0);
        builder.addInfoView(InfoViewType.horizontal, "审核状态：", article.get("art_audit_status"), null, 0);
        // The article body is rendered from art_content as HTML below the field rows.
        builder.setHtml(article.get("art_content"), false);
    }

    /**
     * The old system is only read here; auditing is done in the new one
     * (InforMationPubDetailActivity).
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(HashMap<String, String> article) {
        // No opinion history exists for this source, so null is returned here and in
        // getAttachments.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(HashMap<String, String> article) {
        return null;
    }
}
