/*
 * Fetches one ccpn item, reading tab 0 through getCCPNDetail and tabs 1 and 2 through
 * getCCPNHandledDetail with the matching service name, then lays out its content, current handlers
 * and feedback. bindData scans the first property group by name and stores opinion_log_list in a
 * field, which getSuggestions later turns into the opinion list. Until bindData has run,
 * getSuggestions therefore returns null. No attachments are supplied.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.CcpnDetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 协作配合(ccpn) - 详情, read-only. "pos" is the tab the item came from (SimpleCCPNListFragment2):
 * 0 to-do (also from the to-do list), 1 handled, 2 created; tabs 1 and 2 are read through the
 * same service as their list. The tree has no ccpn submit screen, so the fab stays off.
 */
public class CCPNDetailActivity2 extends NewBaseDetailActivity<HLListModel> {

    /**
     * Looked up only on the non-zero branch, so pos 1 uses mobile_mybl_service and pos 2 uses
     * mobile_mycj_service; a pos above 2 or below 0 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] TAB_SERVICES = {"mobile_service", "mobile_mybl_service", "mobile_mycj_service"};

    private String id;
    private String orderId;
    private int pos;
    /**
     * Filled by bindData and read by getSuggestions.
     */
    private ArrayList<HashMap<String, String>> opinionLog;

    @Override
    protected void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
        orderId = intent.getStringExtra("order_id");
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void requestData() {
        HashMap<String, String> args = new HashMap<>();
        // username carries the encrypted user id; the maip_ fields are sent with the same fixed
        // values on every tab.
        args.put("username", AppState.getEncryptedUserId());
        args.put("id", id);
        args.put("order_id", orderId);
        args.put("maip_secretField", "username");
        args.put("maip_ip", "true");
        Observable<AttachmentModel<HLListModel>> ob;
        if (pos == 0) {
            ob = ApiClient.getTokenApi().getCCPNDetail(args);
        } else {
            // action_name getTask is added only for the handled and created tabs.
            args.put("action_name", "getTask");
            ob = ApiClient.getTokenApi().getCCPNHandledDetail(TAB_SERVICES[pos], args);
        }
        subscription = ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDataLoaded(result == null ? null : result.result), this::handleError);
    }

    @Override
    protected void bindData(HLListModel data) {
        ArrayList<HashMap<String, String>> content = null, owners = null, feedback = null;
        // Only the first property group is read, as in the other list-of-properties details.
        for (PropertyBean prop : data.body.get(0)) {
            if ("title".equals(prop.name)) {
                binding.selectableTextTwo.setText(prop.value);
            } else if ("content".equals(prop.name)) {
                content = ListParser.parseMaps(prop.list);
            } else if ("owner_list".equals(prop.name)) {
                owners = ListParser.parseMaps(prop.list);
            } else if ("feedback_list".equals(prop.name)) {
                feedback = ListParser.parseMaps(prop.list);
            } else if ("opinion_log_list".equals(prop.name)) {
                opinionLog = ListParser.parseMaps(prop.list);
            }
        }
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        if (content != null) {
            for (HashMap<String, String> item : content) {
                // Each content entry becomes one horizontal row, so an entry with name 类型 and
                // value 会议 shows the label 类型： with 会议 beside it.
                builder.addInfoRow(InfoViewType.horizontal, item.get("name") + "：", item.get("value"), null, 0);
            }
        }
        // The handler and feedback sections appear only when their lists are non-empty, each after
        // a divider and a title; the two adapters get 0 and 1 respectively.
        if (!CommonUtils.isListEmpty(owners)) {
            builder.addDivider();
            builder.addTitle("当前办理人列表：", android.R.color.white);
            builder.addAdapter(new CcpnDetailAdapter(activity, owners, 0));
        }
        if (!CommonUtils.isListEmpty(feedback)) {
            builder.addDivider();
            builder.addTitle("反馈情况：", android.R.color.white);
            builder.addAdapter(new CcpnDetailAdapter(activity, feedback, 1));
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(HLListModel data) {
        // Null rather than an empty list when no opinion log was parsed.
        if (CommonUtils.isListEmpty(opinionLog)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        for (HashMap<String, String> log : opinionLog) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApproverName(log.get("truename"));
            model.setApprovingOpinion(log.get("opinion_content"));
            model.setApprovingDate(log.get("opinion_date_str"));
            model.setCurrentNodeName(log.get("department"));
            list.add(model);
        }
        // Reversed after building, so logs L1, L2, L3 come out as L3, L2, L1.
        Collections.reverse(list);
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(HLListModel data) {
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected String getFilterStr() {
        return "ccpn";
    }
}
