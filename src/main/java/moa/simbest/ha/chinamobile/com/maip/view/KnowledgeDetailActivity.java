/*
 * Loads one blog entry and shows it read-only. readIntent keeps the entry id and the request path.
 * requestData posts the user and entry id to that path and passes the first entry to onDataLoaded.
 * bindData fills the header and adds the HTML body as a selectable text view. The fab, suggestions
 * and attachments are all turned off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.knowledge.KnowledgeListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 知识管理 - 文章详情：按entryId向团队博客(teamblog)或个人博客(blog)取文章，显示标题、作者、发布时间与正文(HTML)。
 */
public class KnowledgeDetailActivity extends NewBaseDetailActivity<KnowledgeListResult.EntryDataBean> {

    private String entryId;
    /**
     * Passed straight to getBlogDetail as the request target; this class does not check it.
     */
    private String path;

    @Override
    protected String getModuleCode() {
        return "knowledge";
    }

    @Override
    protected void readIntent(Intent intent) {
        entryId = intent.getStringExtra("entryId");
        path = intent.getStringExtra("path");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> request = new HashMap<>();
        // Same convention as the list request: in0 is the user, named by maip_secretField.
        request.put("in0", AppState.getEncryptedUserId());
        request.put("maip_secretField", "in0");
        request.put("in1", entryId);
        subscription = ApiClient.getTokenApi().getBlogDetail(path, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A missing result, a false successFlag or an empty entry list all count as
                    // failure.
                    if (result == null || !result.successFlag || CommonUtils.isListEmpty(result.entryData)) {
                        // The server's errorMessage is shown when present; for example,
                        // successFlag false with an empty errorMessage shows the generic
                        // empty-detail text.
                        handleError(new APIException(500, result == null || CommonUtils.isStringEmpty(result.errorMessage) ? "服务器返回详情为空" : result.errorMessage));
                    } else {
                        // Only the first entry is shown; any others are ignored.
                        onDataLoaded(result.entryData.get(0));
                    }
                }, this::handleError);
    }

    @Override
    protected void bindData(KnowledgeListResult.EntryDataBean data) {
        binding.selectableTextTwo.setText(data.title);
        // The creator and the pubTime formatted by DateUtils2.formatDateTime are separated by two
        // spaces.
        binding.selectableTextOne.setText("作者：" + data.creator + "  " + DateUtils2.formatDateTime(data.pubTime));
        TextView content = new TextView(activity);
        content.setTextIsSelectable(true);
        // LinkMovementMethod makes links in the HTML tappable while the text stays selectable.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // A null body becomes an empty string before Html.fromHtml parses it.
        content.setText(Html.fromHtml(data.content == null ? "" : data.content));
        getFooterLayout().addView(content);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(KnowledgeListResult.EntryDataBean data) {
        // No opinion history exists for blog entries, so null is returned here and in
        // getAttachments.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(KnowledgeListResult.EntryDataBean data) {
        return null;
    }
}
