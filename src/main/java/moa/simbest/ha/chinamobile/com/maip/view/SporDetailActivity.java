/*
 * Loads one workflow task by instance and log id, renders its header, asset groups, price and
 * quantity totals and purchasing checklist, then hands the reviewer's entries to
 * SporSubmitActivity. readIntent stores the ids, requestData fetches the task and passes the first
 * body item on to the base class, and showDetail builds the views. showDetail also fills fields
 * that later calls read: attachments, conclusionOptions, opinionList, optionAdapter and pcOnly.
 * buildSuggestions and buildAttachments therefore return null if they run before showDetail.
 * isUploadPending and finishBack read the state that showDetail has set.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SporDetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.model.spor.SpoBean;
import moa.simbest.ha.chinamobile.com.maip.model.spor.SporDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SporDetailActivity extends NewBaseDetailActivity<HLDetailModel>{

    private String boInstanceId;
    private String logId;
    /**
     * Each inner list holds the entries of one asset record. Each list gets its own block of rows
     * and adds to the totals.
     */
    private List<List<EntryBean>> lzAssetGroups;//资产组
    /**
     * Set from the response's ip field in requestData and placed into every attachment download
     * URL.
     */
    private String serverIp;// 下载地址需要的服务器地址
    private ArrayList<HashMap<String, String>> attachments;//附件
    private ArrayList<HashMap<String,String>> conclusionOptions;// 结论选项
    private ArrayList<HashMap<String, String>> opinionList;
    /**
     * True only when the header's charsFlag equals "back". It is passed on so the submit screen
     * can keep or drop the "请主管部门办理" option.
     */
    private boolean showZgOption = false;//是否显示主管部门办理选项
    private String[] agreeChoices = {"同意", "不同意"};
    /**
     * Filled in finishBack from the checklist adapter and sent as "strCK".
     */
    private String checkedOption;
    /**
     * Backtick-joined values of the footer rows keyed "是否同意：", or null when there are none.
     */
    private String agreeText;
    private String meetingOpinion;
    private String opinionText;
    private SporDetailAdapter optionAdapter;

    /**
     * Labels for the checklist built from the ext3 flag string. Character i of that string picks
     * label i, and this six-item set is used only when the string is longer than 5.
     */
    private String[] purchaseItemsDetailed = {"1、请提交采购申请", "2、请提交简易采购申请",
            "3、请在物流管理平台提交采购订单", "4、我部将汇总提交采购申请","5、请综合部在电商平台提交采购订单", "6、其他"};
    private String[] purchaseItemsSimple = {"1、请提交采购申请", "2、请提交简易采购申请",
            "3、请在物流管理平台提交采购订单", "4、我部将汇总提交采购申请", "5、其他"};
    private boolean leadEditable;
    private boolean procurementEditable;
    /**
     * Set in showDetail when ACTIVITY_NAME is one of three steps, and checked by isUploadPending.
     */
    private boolean pcOnly;

    /**
     * Returns true with a message when the current step must be handled on PC, and false
     * otherwise.
     */
    @Override
    public boolean isUploadPending() {
        if(pcOnly) {
            showMessage("该环节请在pc端办理");
            return true;
        }
        return false;
    }

    /**
     * Walks every footer row, reads its key and value TextViews, and sorts the values by key into
     * three texts. It then packs them, with the flags and conclusion options, into the extras that
     * SporSubmitActivity.initFromIntent reads.
     */
    @Override
    protected Intent finishBack() {
        agreeText = null;
        meetingOpinion = null;
        for (int i = 0; i < getFooterLayout().getChildCount(); i++) {
            View v = getFooterLayout().getChildAt(i);
            try {
                TextView tvKey = v.findViewById(R.id.more_key);
                TextView tvValue = v.findViewById(R.id.more_value);
                String key = tvKey.getText().toString();
                String value = tvValue.getText().toString();
                if ("是否同意：".equals(key)) {
                    // agreeText and meetingOpinion start as null; the first append starts from an
                    // empty string. Values are joined with a backtick, e.g. rows
                    // "A" and "B" give "A`B`" before trimming.
                    agreeText = (agreeText == null ? "" : agreeText) + value + "`";
                } else if ("会签部门意见：".equals(key)) {
                    meetingOpinion = (meetingOpinion == null ? "" : meetingOpinion) + value + "`";
                } else if ("意见：".equals(key)) {
                    // Not reset at the start, so the last "意见：" row wins, and an earlier value
                    // stays if no such row exists.
                    opinionText = value;
                }
            } catch (Exception e) {
            }
        }
        // Drops the final backtick, so "A`B`" becomes "A`B". A value that is still null means no
        // matching row and is sent as null.
        if (agreeText != null) {
            agreeText = agreeText.substring(0,agreeText.length()-1);
        }
        if (meetingOpinion != null) {
            meetingOpinion = meetingOpinion.substring(0,meetingOpinion.length()-1);
        }
        // The checked conclusion comes from the option list, once it has been built.
        if (optionAdapter != null) {
            checkedOption = optionAdapter.getCheckedState();
        }
        logMessage(checkedOption + "   " + meetingOpinion + "  " + opinionText + "   " + agreeText);
        return new Intent(activity, SporSubmitActivity.class)
                .putExtra("showZG", showZgOption)
                .putExtra("edit1", leadEditable)
                .putExtra("edit2", procurementEditable)
                .putExtra("strTY", agreeText)
                .putExtra("strHQYJ", meetingOpinion)
                .putExtra("strYJ", opinionText)
                .putExtra("strCK", checkedOption)
                .putExtra("options", conclusionOptions)
                .putExtra("BO_INSTANCE_ID", boInstanceId)
                .putExtra("LOG_ID", logId);
    }

    @Override
    protected void readIntent(Intent intent) {
        boInstanceId = intent.getStringExtra("BO_INSTANCE_ID");
        logId = intent.getStringExtra("LOG_ID");
    }

    /**
     * Asks the token API for the task ("getTask") with the encrypted login id.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "getTask");
        params.put("LOGIN_ID", AppState.getEncryptedUserId());
        params.put("BO_INSTANCE_ID", boInstanceId);
        params.put("LOG_ID", logId);
        params.put("maip_ip", true);
        params.put("maip_secretField", "LOGIN_ID");
        subscription = ApiClient.getTokenApi().getSporDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleDetail((DetailWithIPBean<SporDetailResult>) o);
                    }

                    public void handleDetail(DetailWithIPBean<SporDetailResult> result) {
                        // The ip must be stored before onDataLoaded runs, because the attachment
                        // URLs built later use it.
                        serverIp = result.ip;
                        // Only the first body element is shown; an empty body throws here.
                        onDataLoaded(result.result.body.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        SporDetailActivity.this.handleError(e);
                    }
                });
    }

    @Override
    protected void showDetail(HLDetailModel model) {
        // Flattens the header entries into a key-to-value map; charsFlag, docTitle, ext2, ext3 and
        // ext4 are read from it.
        HashMap<String, String> headMap = EntryBean.getMapFromList(model.entry);
        String state = null;
        if (headMap != null) {
            state = headMap.get("charsFlag");
            binding.selectableTextTwo.setText(headMap.get("docTitle"));
            binding.selectableTextOne.setText("编号：" + headMap.get("ext2"));
            showZgOption = "back".equals(state);
        }

        // ACTIVITY_NAME from this map decides pcOnly further down.
        HashMap<String, String> caijpMap = EntryBean.getMapFromList(model.map);
        String acti = caijpMap.get("ACTIVITY_NAME");
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());

        // Fills five header slots by key. If a key repeats, its last entry wins; a missing key
        // leaves null in its slot.
        String[] titles = new String[5];
        String[] values = new String[5];
        String[] keys = {"applyName", "applyMobile", "applyDept", "applyDate", "headDept"};
        if (model.entry != null) {
            for (int i = 0; i < 5; i++) {
                for (EntryBean bean : model.entry) {
                    if (bean.key.equals(keys[i])) {
                        titles[i] = bean.title + "：";
                        values[i] = bean.value;
                    }
                }
            }
            builder.addHeaderInfo(titles, values);
        }

        // model.property must be non-null. Without an "LzAsset" property there are no asset
        // groups, and the sums below stay 0.
        lzAssetGroups = new ArrayList<>();
        // A later property with the same name replaces an earlier one.
        for (PropertyBean bean : model.property) {
            if ("LzAsset".equals(bean.name)) {
                lzAssetGroups = CommonUtils.parseGroupedJsonList((List<List<EntryBean>>) bean.list, 0, EntryBean.class);
            } else if ("uploadfiles".equals(bean.name)) {
                attachments = ListParser.parseMaps(bean.list);
            } else if ("conclusions".equals(bean.name)) {
                conclusionOptions = ListParser.parseMaps(bean.list);
            } else if ("opinions".equals(bean.name)) {
                opinionList = ListParser.parseMaps(bean.list);
            }
        }

        BigDecimal applyPriceSum = BigDecimal.ZERO, suggestPriceSum = BigDecimal.ZERO;
        String suggestPriceTitle = "", applyPriceTitle = "";
        int applyNumberSum = 0;
        // Each group gets a separator and a name row. The name row's label is assetName's title
        // plus recordOrder's value, e.g. "资产名称" and "2" give "资产名称2：". A table row and the lead
        // and remark rows follow.
        for (List<EntryBean> list : lzAssetGroups) {
            builder.addSeparator();
            EntryBean assetEntry = findEntry(list, "assetName");
            EntryBean orderEntry = findEntry(list, "recordOrder");
            builder.addInfoView(InfoViewType.horizontal, assetEntry.title + orderEntry.value + "：", assetEntry.value, null, 0);

            // Relative column widths: reason and number are narrow, the two prices take three
            // shares each.
            float[] weights = new float[]{1, 1, 3, 3};
            String[] vKeys = new String[]{"applyReason", "applyNumber", "suggestPrice", "applyPrice"};
            String[] vTitles = new String[4];
            String[] vValues = new String[4];
            for (int i = 0; i < 4; i++) {
                for (EntryBean bean : list) {
                    if (bean.key.equals(vKeys[i])) {
                        vTitles[i] = bean.title;
                        vValues[i] = bean.value;
                    }
                }
            }
            // The totals below reuse the price titles of the last group. With no groups they stay
            // "", so the labels read "合计：".
            suggestPriceTitle = vTitles[2];
            applyPriceTitle = vTitles[3];
            try {
                // A non-integer quantity is logged and left out of the quantity total.
                applyNumberSum += Integer.parseInt(vValues[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // BigDecimal.valueOf goes through Double.toString, so a value like "12.5" is added as
            // exactly 12.5.
            suggestPriceSum = suggestPriceSum.add(BigDecimal.valueOf(Double.parseDouble(vValues[2])));
            double applyPriceTemp = Double.parseDouble(vValues[3]);
            builder.addTableRow(vTitles, vValues, weights);

            EntryBean agreeEntry = findEntry(list, "leadAgree");
            EntryBean opinionEntry = findEntry(list, "leadOpinion");
            builder.addInfoView(InfoViewType.horizontal, agreeEntry.title + "：", agreeEntry.value, null, 0);
            builder.addInfoView(InfoViewType.vertical, opinionEntry.title + "：", opinionEntry.value, null, 0);

            EntryBean redmarkEntry = findEntry(list, "recordRemark");
            builder.addInfoView(InfoViewType.vertical, redmarkEntry.title + "：", redmarkEntry.value, null, 0);

            // Both sums are kept as BigDecimal, e.g. 0.1+0.2 prints
            // 0.3.
            applyPriceSum = applyPriceSum.add(BigDecimal.valueOf(applyPriceTemp));
        }

        // The adapter is created even without a checklist, so finishBack can always read a checked
        // state from it.
        List<SpoBean> spoBeanList = new ArrayList<>();
        optionAdapter = new SporDetailAdapter(activity, spoBeanList);
        String opition = null;
        if (headMap != null) {
            opition = headMap.get("ext3");
        }
        // ext3 is a flag string, one character per checklist item. When present, it is shown as a
        // read-only list under the purchasing heading.
        if (!TextUtils.isEmpty(opition)){
            builder.addTitle("采购部人员办理", R.color.gray_f3);
            buildCheckItems(opition, spoBeanList);
            optionAdapter.setEditable(false);
            builder.addAdapterView(optionAdapter);
        }
        if (headMap != null) {
            if (headMap.get("ext4") != null) {
                builder.addInfoView(InfoViewType.vertical, "意见：", headMap.get("ext4"), null, 0);
            }
        }
        if (acti != null) {
            if ("采购部人员办理".equals(acti) || "反馈申请人".equals(acti) ||"主管部门办理".equals(acti)) {
                pcOnly = true;
            }
        }
        // Totals are printed with toPlainString, so a sum such as 1E+3 shows as 1000.
        builder.addTotalInfoView(InfoViewType.horizontal, "合计" + applyPriceTitle + "：", applyPriceSum.toPlainString(), null, 0, 0);
        builder.addTotalInfoView(InfoViewType.horizontal, "合计" + suggestPriceTitle + "：", suggestPriceSum.toPlainString(), null, 0, 0);
        builder.addTotalInfoView(InfoViewType.horizontal, "合计申请数量：", applyNumberSum + "", null, 0, 0);
    }

    /**
     * Makes one item per character, and only 't' marks an item as checked. For example, "ftfft"
     * uses the five labels and checks "2、请提交简易采购申请" and "5、其他".
     */
    private void buildCheckItems(String opition, List<SpoBean> spoBeanList) {
        for (int i = 0; i < opition.length(); i++){
            char c = opition.charAt(i);
            SpoBean bean = new SpoBean();
            bean.title = opition.length() > 5 ? purchaseItemsDetailed[i] : purchaseItemsSimple[i];
            bean.ischecked = c == 't';
            spoBeanList.add(bean);
        }
    }

    /**
     * Returns the first entry whose key matches, or null. Callers dereference the result, so each
     * asset group must contain every key they ask for.
     */
    private EntryBean findEntry(List<EntryBean> list, String key) {
        for (EntryBean entryBean : list) {
            if (key.equals(entryBean.key)) {
                return entryBean;
            }
        }
        return null;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(HLDetailModel model) {
        if (CommonUtils.isListEmpty(opinionList)) {
            return null;
        }
        List<BMSuggestModel> opinionModels = new ArrayList<>();
        for (HashMap<String, String> opinionItem : opinionList) {
            BMSuggestModel opinionModel = new BMSuggestModel();
            opinionModel.setApproverName(opinionItem.get("userName"));
            opinionModel.setApprovingOpinion(opinionItem.get("opinion"));
            opinionModel.setApprovingDate(opinionItem.get("inputDate"));
            opinionModel.setCurrentNodeName(opinionItem.get("orgName") + opinionItem.get("deptName"));
            opinionModels.add(opinionModel);
        }
        return opinionModels;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(HLDetailModel model) {
        if (CommonUtils.isListEmpty(attachments)) {
            return null;
        }
        List<BMDetailAttatchModel> attatchModels = new ArrayList<>();
        for (HashMap<String, String> attachItem : attachments) {
            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
            String fileId = attachItem.get("fileId");
            attatchModel.setDownPath("http://" + serverIp + "/LZSQWeb/jsp/mywork/mobileAccessSrv.do?method=download" +
                    "&FILE_ID=" + fileId + "&LOGIN_ID=" + AppState.getUserIdLower());
            attatchModel.setFileSize(FileUtils2.formatFileSize(Long.parseLong(attachItem.get("fileSize"))));
            attatchModel.setFileType(attachItem.get("fileType"));
            attatchModel.setShowName(attachItem.get("fileName"));
            attatchModels.add(attatchModel);
        }
        return attatchModels;
    }

    @Override
    protected String getFilterStr() {
        return "lzsq";
    }
}
