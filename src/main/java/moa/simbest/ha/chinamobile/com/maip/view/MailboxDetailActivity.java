/*
 * Loads one general-manager mailbox letter, shows its content and opinion history, and prepares
 * the data the reply screen needs. requestData fetches the task by id and hands the result to
 * onDataLoaded. bindData reads the first property group into several row lists, takes sender and
 * proxy details from the form rows, and lays out the letter fields. getSuggestions turns the
 * opinion log into history entries. buildSubmitIntent passes the collected values to
 * MailBoxSubmitActivity, so it relies on bindData having run first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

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
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MailboxDetailActivity extends NewBaseDetailActivity<HLListModel> {
    private String tokenId;
    private String userName;
    private String trueName;
    private String agentedUserName;
    private String docId;


    private ArrayList<HashMap<String, String>> formContent;
    private ArrayList<HashMap<String, String>> contentList;
    private ArrayList<HashMap<String, String>> opinionLog;
    private ArrayList<HashMap<String, String>> actionList;
    private boolean allSelected;
    @Override
    protected Intent buildSubmitIntent() {
        // Extra keys here, including "usernmae" and "docid", must match those read in
        // MailBoxSubmitActivity.initFromIntent.
        return new Intent(activity, MailBoxSubmitActivity.class)
                .putExtra("options", actionList)
                .putExtra("tokenId", tokenId)
                .putExtra("docid",docId)
                .putExtra("usernmae", userName)
                .putExtra("truename", trueName)
                .putExtra("allSelected", allSelected)
                .putExtra("agentedUserName", agentedUserName);
    }

    @Override
    protected void readIntent(Intent intent) {

        // The incoming "id" is the task id, stored as tokenId and sent as id on the getTask
        // request.
        tokenId = intent.getStringExtra("id");
        docId = intent.getStringExtra("docid");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("action_name", "getTask");
        options.put("username", AppState.getEncryptedUserId());
        options.put("webname", "GMMB2");
        options.put("id", tokenId);
        options.put("maip_secretField", "username");
        // Requests a response wrapped in DetailWithIPBean; only its result part is passed on.
        options.put("maip_ip", true);

        subscription = ApiClient.getTokenApi().getMailboxDetail(options)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DetailWithIPBean<HLListModel>>() {
                    @Override
                    public void call(DetailWithIPBean<HLListModel> result) {
                        onDataLoaded(result.result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        MailboxDetailActivity.this.handleError(e);
                    }
                });
    }

    @Override
    protected void bindData(HLListModel object) {
        List<List<PropertyBean>> body = object.body;
        // Only the first property group is read; each recognised property name fills one field,
        // and unknown names are ignored.
        List<PropertyBean> props = body.get(0);
        for (PropertyBean prop : props) {
            if ("title".equals(prop.name)) {
                binding.selectableTextTwo.setText(prop.value);
            } else if ("form_content".equals(prop.name)) {
                formContent = ListParser.parseMaps(prop.list);
            } else if ("content".equals(prop.name)) {
                contentList = ListParser.parseMaps(prop.list);
            } else if ("action_list".equals(prop.name)) {
                actionList = ListParser.parseMaps(prop.list);
            } else if ("opinion_log_list".equals(prop.name)) {
                opinionLog = ListParser.parseMaps(prop.list);
            }
        }
        // formContent must have been found above, or this loop fails; it supplies the proxy
        // username, the sender's username and the allSelected flag ("yes" means true).
        for (HashMap<String, String> map : formContent) {
            if ("agented_username".equals(map.get("name"))) {
                agentedUserName = map.get("value");
            } else if ("from_username".equals(map.get("name"))) {
                userName = map.get("value");
            }
            else if ("allSelected".equals(map.get("name")) ) {
                allSelected = "yes".equals( map.get("value"));
            }
        }


        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        // Slots fix the display order of the four contact fields regardless of arrival order: 0
        // 单位, 1 姓名, 2 电话, 3 部门; a field that never arrives leaves its slot null.
        String[] titles = new String[4];
        String[] values = new String[4];
        for (HashMap<String, String> map : contentList) {
            switch (map.get("name")) {
                case "电话":
                    titles[2] = map.get("name") + "：";
                    values[2] = map.get("value");
                    break;
                case "姓名":
                    titles[1] = map.get("name") + "：";
                    values[1] = map.get("value");
                    // The 姓名 value also becomes the sender's real name passed to the reply screen.
                    trueName = map.get("value");
                    break;
                case "部门":
                    titles[3] = map.get("name") + "：";
                    values[3] = map.get("value");
                    break;
                case "单位":
                    titles[0] = map.get("name") + "：";
                    values[0] = map.get("value");
                    break;

                default:
                    // Any other field becomes its own row in arrival order, laid out vertically
                    // only for the letter body (信件内容).
                    builder.addRow("信件内容".equals(map.get("name")) ? InfoViewType.vertical : InfoViewType.horizontal,
                            map.get("name") + "：", map.get("value"), null, 0);

                    break;
            }
        }
        // The four contact fields are added after all other rows.
        builder.addRows(titles, values);

    }

    @Override
    protected List<BMSuggestModel> getSuggestions(HLListModel object) {

        List<BMSuggestModel> suggestionList = new ArrayList<>();
        // Each log row becomes one history entry with the department as node name; the list is
        // then reversed, so rows arriving first are shown last.
        for (HashMap<String, String> logModel : opinionLog) {
            BMSuggestModel suggestion = new BMSuggestModel();
            suggestion.setApproverName(logModel.get("truename"));
            suggestion.setApprovingOpinion(logModel.get("opinion_content"));
            suggestion.setApprovingDate(logModel.get("opinion_date_str"));
            suggestion.setCurrentNodeName(logModel.get("department"));
            suggestionList.add(suggestion);
        }
        Collections.reverse(suggestionList);
        return suggestionList;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(HLListModel object) {
        // Letters have no attachments on this screen.
        return null;
    }

    @Override
    protected String getFilterStr() {
        return "managerMailBox";
    }
}
