/*
 * Loads and shows one service task. requestData sends a getTask request for the id that readIntent
 * stored, keeps the server ip from the response and passes the result to onDataLoaded. bindData
 * walks the named items of the first body list, stores form fields, content rows, groups, actions,
 * opinion logs and owners in fields, and renders them through an InfoViewBuilder. getSuggestions,
 * getAttachments, isUploadPending and finishBack read those fields later, so they rely on bindData
 * having run first. Attachment names and paths arrive as quote-separated strings, are paired by
 * index, and are turned into download links on the stored ip.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CcpnDetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.RearServiceDetailContentItem;
import moa.simbest.ha.chinamobile.com.maip.model.RearServiceDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CCPNGroupModel;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.RSItem;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import rx.functions.Action1;

public class RearServiceDetailActivity extends NewBaseDetailActivity<RearServiceDetailResult> {
    private String tokenId;
    /**
     * Raw name/value maps from form_content; only the canSubmit entry is read.
     */
    private ArrayList<HashMap<String, String>> formContent;
    private ArrayList<RSItem> contentItems;
    /**
     * Set in bindData by splitting on double quotes. attachNames pairs with attachUrls by
     * position, and feedbackNames pairs with feedbackUrls the same way.
     */
    String[] attachNames;
    String[] attachUrls;
    String[] feedbackNames;
    String[] feedbackUrls;
    private ArrayList<HashMap<String, String>> owners;
    private List<List<RSItem>> groupItems;
    private String groupTitle;
    private List<List<RSItem>> group1Items;
    private String group1Title;

    /**
     * Column order for the four-cell row used in material-request groups. A group item whose
     * describe equals one of these labels fills that column.
     */
    String[] headerLabels = {"类别", "品牌", "型号", "数量"};
    private String ip;
    private String docId;
    private ArrayList<HashMap<String, String>> actionOptions;
    private ArrayList<HashMap<String, String>> opinionLogs;
    /**
     * Stays false unless form_content holds canSubmit with the value "true" in any case. While
     * false, isUploadPending reports a pending state.
     */
    private boolean canSubmit;

    @Override
    protected Intent finishBack() {
        // Passes the parsed action options and both task ids on to the submit screen.
        return new Intent(activity, RearServiceSubmitActivity.class)
                .putExtra("options", actionOptions)
                .putExtra("docId", docId)
                .putExtra("tokenId", tokenId);
    }

    @Override
    protected void readIntent(Intent intent) {
        // The caller's "id" extra is the task id sent with getTask.
        tokenId = intent.getStringExtra("id");
        docId = intent.getStringExtra("docId");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("action_name", "getTask");
        param.put("username", AppState.getEncryptedUserId());
        param.put("webname", "ydfw");
        param.put("id", tokenId);
        param.put("maip_secretField", "username");
        param.put("maip_ip", true);
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // fields and views are updated.
        subscription = ApiClient.getTokenApi()
                .getRearServiceDetail(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleDetail((DetailWithIPBean<RearServiceDetailResult>) o);
                    }

                    public void handleDetail(DetailWithIPBean<RearServiceDetailResult> o) {
                        // ip must be set before onDataLoaded, because download URLs built during
                        // or after binding read it.
                        ip = o.ip;
                        onDataLoaded(o.result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleFailure((Throwable) o);
                    }

                    public void handleFailure(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected void bindData(RearServiceDetailResult result) {
        CCPNGroupModel group;
        // Only the first body list is read. Each item is matched by name, and unrecognised names
        // are ignored.
        for (RearServiceDetailContentItem item : result.body.get(0)) {
            if (item.name.equals("title")) {
                binding.selectableTextTwo.setText(item.value);
            } else if (item.name.equals("form_content")) {
                formContent = ListParser.parseMaps(item.list);
            } else if (item.name.equals("content")) {
                contentItems = ListParser.parseRsItems(item.list, "describe");
                // group and group1 are optional sub-tables. A missing one leaves its items null,
                // which the rendering below treats as empty.
                if ((group = item.group) != null) {
                    groupTitle = group.group_title.value;
                    groupItems = ListParser.parseRsGroups(group.list, "describe");
                }
                if ((group = item.group1) != null) {
                    group1Title = group.group_title.value;
                    group1Items = ListParser.parseRsGroups(group.list, "describe");
                }
            } else if (item.name.equals("action_list")) {
                actionOptions = ListParser.parseMaps(item.list);
            } else if (item.name.equals("opinion_log_list")) {
                opinionLogs = ListParser.parseMaps(item.list);
            } else if (item.name.equals("owner_list")) {
                owners = ListParser.parseMaps(item.list);
            }
        }

        // If several canSubmit entries exist, the last one wins.
        for (HashMap<String, String> field : formContent) {
            if ("canSubmit".equals(field.get("name"))) {
                canSubmit = Boolean.parseBoolean(field.get("value"));
            }
        }

        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        int startIndex = 0;
        // With at least four content items, the first four become one compact labelled block and
        // the loop below skips them. For example, six items give a block of items 0 to 3 and
        // single rows for items 4 and 5, while three items all go through the loop. The first four
        // are never checked for attachment labels.
        if (contentItems.size() >= 4) {
            String labels[] = new String[4];
            String values[] = new String[4];
            for (int i = 0; i < 4; i++) {
                labels[i] = contentItems.get(i).describe + "：";
                values[i] = contentItems.get(i).value;
            }
            builder.addRows(labels, values);
            startIndex = 4;
        }
        for (int i = startIndex; i < contentItems.size(); i++) {
            RSItem field = contentItems.get(i);
            // Attachment, attachment-address, feedback-attachment and feedback-address fields are
            // not shown as rows. Their values are split on double quotes, so a.pdf"b.doc gives two
            // names; empty values leave the arrays null.
            if ("附件".equals(field.describe) && !TextUtils.isEmpty(field.value)) {
                attachNames = field.value.split("\"");
            } else if ("附件地址".equals(field.describe) && !TextUtils.isEmpty(field.value)) {
                attachUrls = field.value.split("\"");
            } else if ("反馈附件".equals(field.describe) && !TextUtils.isEmpty(field.value)) {
                feedbackNames = field.value.split("\"");
            } else if ("反馈附件地址".equals(field.describe) && !TextUtils.isEmpty(field.value)) {
                feedbackUrls = field.value.split("\"");
            } else {
                InfoViewType type = InfoViewType.horizontal;
                // Fields whose name starts with submore_ use the vertical layout instead of the
                // horizontal one.
                if (field.name.startsWith("submore_")) {
                    type = InfoViewType.vertical;
                }
                builder.addInfoRow(type, field.describe + "：", field.value, null, 0);
            }
        }

        // A value made only of quotes splits to an empty array, hence the length check. One row
        // shows the first feedback name with the count. Tapping it opens the file directly when
        // there is one, or a chooser when there are several.
        if (feedbackNames != null && feedbackNames.length > 0) {
            builder.addInfoRow(InfoViewType.horizontal, "反馈附件：", feedbackNames[0], new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (feedbackNames.length == 1) {
                                openFile(feedbackUrls[0], feedbackNames[0]);
                            } else {
                                showAttachChooser(feedbackNames, feedbackUrls);
                            }
                        }
                    }, feedbackNames.length
            );
        }

        if (!CommonUtils.isListEmpty(groupItems)) {
            builder.addSectionTitle(groupTitle, R.color.theme_color_primary);
            // In material-request groups, each inner list becomes one row of category, brand,
            // model and quantity columns, plus separate rows for any other fields.
            if (groupTitle.startsWith("物料申请")) { // 如果是物料申请
                for (List<RSItem> items : groupItems) {
                    String labels[] = new String[4];
                    String values[] = new String[4];
                    for (int i = 0; i < items.size(); i++) {
                        RSItem item = items.get(i);
                        // For example, describe 型号 gives index 2, so its value fills the third
                        // column. Columns with no matching item stay null.
                        int headerIndex = Arrays.asList(headerLabels).indexOf(item.describe);
                        if (headerIndex != -1) {
                            labels[headerIndex] = item.describe;
                            values[headerIndex] = item.value;
                        } else {
                            // Boolean strings are rewritten on the item itself as 是 or 否 (yes or
                            // no) before display.
                            if ("true".equals(item.value)) {
                                item.value = "是";
                            } else if ("false".equals(item.value)) {
                                item.value = "否";
                            }
                            InfoViewType type = InfoViewType.horizontal;
                            if (item.name.startsWith("submore_")) {
                                type = InfoViewType.vertical;
                            }
                            builder.addInfoRow(type, item.describe + "：", item.value, null, 0);
                        }
                    }
                    builder.addWeightedRows(labels, values, new float[]{1, 1, 1, 1});
                    // A divider goes between consecutive entries but not after the last one.
                    if (groupItems.indexOf(items) != groupItems.size() - 1) {
                        builder.addDivider();
                    }
                }
            } else {
                for (List<RSItem> items : groupItems) {
                    for (RSItem item : items) {
                        InfoViewType type = InfoViewType.horizontal;
                        if (item.name.startsWith("submore_")) {
                            type = InfoViewType.vertical;
                        }
                        builder.addInfoRow(type, item.describe + "：", item.value, null, 0);
                    }
                }
            }
        }
        if (!CommonUtils.isListEmpty(group1Items)) {
            builder.addSectionTitle(group1Title, R.color.theme_color_primary);
            // Unlike groupItems, group1 rows are always horizontal, whatever their name prefix.
            for (List<RSItem> items : group1Items) {
                for (RSItem item : items) {
                    builder.addInfoRow(InfoViewType.horizontal, item.describe + "：", item.value, null, 0);
                }
            }
        }
        // Current handlers are listed through an adapter, under a divider and a title.
        if (!CommonUtils.isListEmpty(owners)) {
            builder.addDivider();
            builder.addTitle("当前办理人列表：", android.R.color.white);
            builder.addAdapter(new CcpnDetailAdapter(activity, owners, 0));
        }
    }

    @Override
    public boolean isUploadPending() {
        // When the form does not allow submission here, the user is told to handle this step on
        // PC. The method then returns true instead of deferring to the base check.
        if (!canSubmit) {
            showMessage("该环节请在PC端处理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(RearServiceDetailResult result) {
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        // Each opinion log map becomes one suggestion: approver name, opinion text, date string,
        // and department as the node name.
        for (HashMap<String, String> log : opinionLogs) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApproverName(log.get("truename"));
            model.setApprovingOpinion(log.get("opinion_content"));
            model.setApprovingDate(log.get("opinion_date_str"));
            model.setCurrentNodeName(log.get("department"));
            suggestModels.add(model);
        }
        // Reversed, so suggestions appear in the opposite order to the server's log list.
        Collections.reverse(suggestModels);
        return suggestModels;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(RearServiceDetailResult result) {
        // Returns null rather than an empty list when no attachment names were parsed.
        if (attachNames != null && attachNames.length > 0) {
            List<BMDetailAttatchModel> models = new ArrayList<>();
            // Names and URLs are paired by index, and the loop runs over attachNames.length
            // entries.
            for (int i = 0; i < Arrays.asList(attachNames).size(); i++) {
                BMDetailAttatchModel mail = new BMDetailAttatchModel();
                String url = buildDownloadUrl(attachUrls[i], attachNames[i]);
                mail.setDownPath(url);
                String attName = attachNames[i];
                // File type comes from the display name's extension, while the download link uses
                // both the server path and the name.
                String postfix = StringUtils.getFileExtension(attName);
                mail.setFileType(postfix);
                mail.setShowName(attName);
                models.add(mail);
            }
            return models;
        } else {
            return null;
        }
    }

    /**
     * Lists the names in a dialog. Picking entry index opens the URL at the same index.
     */
    private void showAttachChooser(final String[] attachNames, final String[] attachUrls) {
        new AlertDialog.Builder(activity).setTitle("反馈附件列表")
                .setNegativeButton("取消", null)
                .setItems(attachNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int index) {
                        openFile(attachUrls[index], attachNames[index]);
                    }
                }).create().show();
    }

    /**
     * 打开附件文件
     *
     * @param fileUrl 文件服务端路径
     */
    public void openFile(String fileUrl, String fileName) {
        String downLoadPath = buildDownloadUrl(fileUrl, fileName);
        // The extension is taken from the server path after the last dot and compared in lower
        // case, so /f/Photo.JPG gives jpg. A path with no dot uses the whole path. Image types
        // open the image preview and everything else opens the office preview, both with the full
        // download URL.
        String extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length());
        if (FileUtils2.isImageFile(extension.toLowerCase())) {
            Intent imagePreviewIntent = new Intent(activity, BMImagePreviewActivity.class);
            imagePreviewIntent.putExtra("fileUri", downLoadPath);
            activity.startActivity(imagePreviewIntent);
        } else {
            Intent officePreviewIntent = new Intent(activity, BMOfficePreviewActivity.class);
            officePreviewIntent.putExtra("fileUri", downLoadPath);
            activity.startActivity(officePreviewIntent);
        }
    }

    public String buildDownloadUrl(String fileUrl, String fileName) {
        // Both values are URL-encoded, so the name "a b.doc" becomes a+b.doc. A null value becomes
        // an empty parameter.
        return "http://" + ip + "/uud/filedownload.jsp?webname=YDFW&filen=" + encodeQueryValue(fileUrl)
                + "&showfilen=" + encodeQueryValue(fileName);
    }

    private static String encodeQueryValue(String value) {
        if (value == null) {
            return "";
        }
        // UTF-8 is a charset every Java platform must support, so the checked exception is only
        // rethrown unchecked.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String getFilterStr() {
        return "hqydfw";
    }
}
