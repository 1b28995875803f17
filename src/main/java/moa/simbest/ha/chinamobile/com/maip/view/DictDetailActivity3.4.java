package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPywData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DictDetailActivity3 extends NewBaseDetailActivity {

    LinearLayout goodNewsPanel, claimPanel, punishLayout, industryTwoLayout;
    TextView businessNameView, businessIdView, missingReasonView, cityClaimView,
            customerCodeView, customerNameView, cityScopeView, countyScopeView, claimCountyText,
            isPunishView, claimDescriptionLayoutText, inferiorityText, preselectView,
            industryText, goodNewsText, auditResultView;

    View claimDescriptionLayout, operateCityExplainLayout, claimCountyDescriptionLayout,
            operateCountiesExplainLayout, attachItemView;

    private String detailType;
    TextView attachCountText;
    List<MMDetailResult.NmaFileBean> attachFiles1, attachFiles2, attachFiles3, attachFiles4,
            attachFiles5;
    private List<BMDetailAttatchModel> attachModels1, attachModels2, attachModels3, attachModels4,
            attachModels5;
    private String industryTwoKey;
    private HashMap<String, Object> extraParams;
    private String countiesCode;
    private AttachmentAdapter2 attachAdapter1, attachAdapter2, attachAdapter3, attachAdapter4,
            attachAdapter5;
    /**
     * Selects which attachment list the next uploaded file joins. It holds the values "1" to "5".
     */
    private String attachGroup = "1"; //附件分组
    boolean singleSecondAttach = false; //为 true 时第 2 组附件只保留一个
    boolean secondaryFlag = false;
    boolean isReadOnly;
    String claimCode = "2";//1：认领  2：不认领
    String claimCountyCode = "2";//1：认领  2：不认领
    //选项
    String[] claimOptions = {"认领(本公司客户)", "不认领(非本公司客户)"}; //是否认领选项
    String[] yesNoOptions = {"是", "否"}; //是否操作选项
    String isOperateCity = "2"; //1：是  2：否
    String isOperateCounties = "2"; //1：是  2：否
    String[] tagOptions = {"是", "否"}; //是否标签
    String[] capacityOptions = {"能(非劣势)", "不能(劣势)"}; //劣势选项
    String[] auditOptions = {"通过", "不通过"}; //审核结果
    String[] exemptOptions = {"是", "免责"}; //是否免责
    String[] goodNewsOptions = {"是", "否"}; //是否有喜报
    boolean hasGoodNews = true; // 是否有喜报
    /**
     * Counts successful uploads added in this screen. refreshAttachCount displays it.
     */
    int attachCount = 0;

    /**
     * Each key opens its own single-choice dialog. The chosen text goes into the matching view and
     * into extraParams under the key the server expects. An unknown key opens nothing.
     */
    private void showChoiceDialog(final String key) {
        if ("renlingdishi".equals(key)) {
            showSingleChoiceDialog("请选择", claimOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    cityClaimView.setText(claimOptions[i]);
                    // Index 0 means claimed, so the reason row is hidden. Any other index means
                    // not claimed and asks for a reason. claimCode follows the same 1/2 coding.
                    if (i == 0) {
                        extraParams.put("isClaim", "认领");
                        claimCode = "1";
                        claimDescriptionLayout.setVisibility(View.GONE);
                    } else {
                        extraParams.put("isClaim", "不认领");
                        claimCode = "2";
                        claimDescriptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("renlingdishiJY".equals(key) || "renlingxianquJY".equals(key)) {
            showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if ("renlingdishiJY".equals(key)) {
                        cityScopeView.setText(yesNoOptions[i]);
                        // "是" hides the explanation row and "否" shows it. isOperateCity keeps the
                        // 1/2 code alongside the text.
                        if (i == 0) {
                            extraParams.put("isOperateCity", "是");
                            isOperateCity = "1";
                            operateCityExplainLayout.setVisibility(View.GONE);
                        } else {
                            extraParams.put("isOperateCity", "否");
                            isOperateCity = "2";
                            operateCityExplainLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        countyScopeView.setText(yesNoOptions[i]);
                        if (i == 0) {
                            extraParams.put("isOperateCounties", "是");
                            isOperateCounties = "1";
                            operateCountiesExplainLayout.setVisibility(View.GONE);
                        } else {
                            extraParams.put("isOperateCounties", "否");
                            isOperateCounties = "2";
                            operateCountiesExplainLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else if ("renlingxianqu".equals(key)) {
            showSingleChoiceDialog("请选择", claimOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    claimCountyText.setText(claimOptions[i]);
                    if (i == 0) {
                        extraParams.put("isClaimCounty", "认领");
                        claimCountyCode = "1";
                        claimCountyDescriptionLayout.setVisibility(View.GONE);
                    } else {
                        extraParams.put("isClaimCounty", "不认领");
                        claimCountyCode = "2";
                        claimCountyDescriptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("zhongbiao".equals(key)) { //劣势
            showSingleChoiceDialog("请选择", capacityOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    inferiorityText.setText(capacityOptions[i]);
                    extraParams.put("isInferiority", capacityOptions[i]);
                }
            });
        }
        else if ("shenhe".equals(key)) { //审核结果
            showSingleChoiceDialog("请选择", auditOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    auditResultView.setText(auditOptions[i]);
                    extraParams.put("auditResults", auditOptions[i]);
                }
            });
        }
        else if ("mianze".equals(key)) { //是否免责
            showSingleChoiceDialog("请选择", exemptOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    isPunishView.setText(exemptOptions[i]);
                    // Index 0 ("是") shows the punishment inputs together with the first linear
                    // layout of the binding. "免责" hides both.
                    if (i == 0) {
                        showPunishLayout();
                    } else {
                        hidePunishLayout();
                    }
                    extraParams.put("isPunish", exemptOptions[i]);
                }
            });
        }  else if ("xibao".equals(key)) { // 是否有喜报
            showSingleChoiceDialog("请选择", goodNewsOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    goodNewsText.setText(goodNewsOptions[i]);
                    // hasGoodNews and the visibility of the panel and attachment row change
                    // together, so they always agree.
                    if (i == 0) {
                        hasGoodNews = true;
                        showGoodNewsPanel();
                    } else {
                        hasGoodNews = false;
                        hideGoodNewsPanel();
                    }
                    extraParams.put("isGoodNews", goodNewsOptions[i]);
                }
            });
        } else if ("biaoqianzhenxuan".equals(key)) {
            showSingleChoiceDialog("请选择", tagOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    preselectView.setText(tagOptions[i]);
                    // Choosing "是" sets isReadOnly to true; any other choice sets it to false.
                    if (i == 0) {
                        isReadOnly = true;
                    } else {
                        isReadOnly = false;
                    }
                    extraParams.put("isGoodNews", goodNewsOptions[i]);
                }
            });
        }
    }

    /**
     * 显示认领面板
     */
    private void showClaimPanel() {
        claimPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏认领面板
     */
    private void hideClaimPanel() {
        claimPanel.setVisibility(View.GONE);
    }

    /**
     * 显示“是否免责”对应的输入布局
     */
    private void showPunishLayout() {
        // The punishment inputs and the binding's first linear layout are always shown or hidden
        // together.
        punishLayout.setVisibility(View.VISIBLE);
        ((ActivityBaseDetailBinding) binding).firstLinearLayout.setVisibility(View.VISIBLE);
    }

    private void hidePunishLayout() {
        punishLayout.setVisibility(View.GONE);
        ((ActivityBaseDetailBinding) binding).firstLinearLayout.setVisibility(View.GONE);
    }

    /**
     * 显示喜报相应控件
     */
    private void showGoodNewsPanel() {
        // The good-news panel and its attachment row are toggled as one unit.
        goodNewsPanel.setVisibility(View.VISIBLE);
        attachItemView.setVisibility(View.VISIBLE);
    }

    private void hideGoodNewsPanel() {
        goodNewsPanel.setVisibility(View.GONE);
        attachItemView.setVisibility(View.GONE);
    }

    /***
     * 获取字典选项（机构或重点类型）并弹出选择框
     * @param dictCode   同时作为 parentOrgCode 和 dictType 的查询条件
     * @param targetView 显示所选结果的 textview
     * @param apiPath    接口路径
     */
    public void loadOrgOptions(final String dictCode, final TextView targetView, String apiPath) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        // The same code is sent both as parent organisation and as dictionary type, so one request
        // serves both organisation and dictionary lookups.
        kvMap.put("parentOrgCode", dictCode);
        kvMap.put("dictType", dictCode);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        // The request asks for at most 20 rows, so the dialog never offers more than the server
        // returns for this page.
        kvMap.put("rows", 20);
        paramsHashMap.put("kv", kvMap);
        paramsHashMap.put("appCode", "dict");
        // The loading view is shown before subscribing. Both the success and error callbacks hide
        // it again.
        showCancelableLoading(false);
        // The result is delivered on the Android main thread, so views and extraParams are only
        // touched from the UI thread.
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(apiPath, paramsHashMap)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionsLoaded((NCResult) o);
                    }
                    public void onOptionsLoaded(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        List<DictValueBean> data = result.data;
                        String[] strings = DictValueBean.getStrings(data);
                        String[] options = strings;
                        // Only emphasisType and the two second-level industry codes use the name
                        // strings. All other codes list ORGNAME. The labels shown must line up
                        // index by index with data, because the click handler reads data.get(i).
                        if (!"emphasisType".equals(dictCode) && !"twoIndustryAttributionDZType".equals(dictCode) && !"twoIndustryAttributionNSType".equals(dictCode)) {
                            options = DictValueBean.getORGNAME(data);
                        }
                        showSingleChoiceDialog("请选择", options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Any code other than emphasisType is treated as a county
                                // selection and stores both its name and ORGCODE. A second-level
                                // industry code would therefore also write into counties here.
                                if ("emphasisType".equals(dictCode)) {
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("emphasisName", showName);
                                } else {
                                    String showName = data.get(i).ORGNAME;
                                    targetView.setText(showName);
                                    countiesCode = data.get(i).ORGCODE;
                                    extraParams.put("counties", showName);
                                    extraParams.put("countiesCode", data.get(i).ORGCODE);
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionsError((Throwable) o);
                    }
                    public void onOptionsError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /***
     * 根据dictCode从字典中获取不同类型的行业数据，对应选择
     *
     * @param dictCode   industryAttributionType：客户所属行业
     *                   industryPullBasisType：行业立项依据
     *                   twoIndustryAttributionDZType：党政-二级行业归属类型
     *                   twoIndustryAttributionNSType：农商-二级行业归属类型
     *                   businessType：业务类型
     * @param targetView 显示所选结果的 textview
     * @param apiPath    接口路径
     */
    public void loadIndustryOptions(final String dictCode, final TextView targetView, String apiPath) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("parentOrgCode", dictCode);
        kvMap.put("dictType", dictCode);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("rows", 20);
        paramsHashMap.put("kv", kvMap);
        paramsHashMap.put("appCode", "dict");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictXPywData(apiPath, paramsHashMap)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onXpywLoaded((DictXPywData) o);
                    }
                    public void onXpywLoaded(DictXPywData result) {
                        hideLoading();
                        List<DictXPywData.DataDTO> data = result.data;
                        String[] strings = DictXPywData.getStrings(data);
                        // The dialog lists strings built from data, and the handler indexes data
                        // with the same position, so both must keep the same order and length.
                        showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if ("industryAttributionType".equals(dictCode)) { //客户所属行业
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("industryAttributionType", showName);
                                    //重置二级行业
                                    industryText.setText("请选择");
                                    // Only "党政" and "农商" have second-level industries.
                                    // industryTwoKey picks which dictionary the next lookup uses,
                                    // and an empty key hides that row.
                                    if ("党政".equals(showName)) {
                                        industryTwoKey = "twoIndustryAttributionDZType";
                                        industryTwoLayout.setVisibility(View.VISIBLE);
                                    } else if ("农商".equals(showName)) {
                                        industryTwoKey = "twoIndustryAttributionNSType";
                                        industryTwoLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        industryTwoKey = "";
                                        industryTwoLayout.setVisibility(View.GONE);
                                    }
                                } else if ("twoIndustryAttributionDZType".equals(dictCode) || "twoIndustryAttributionNSType".equals(dictCode)) {
                                    //二级行业下拉
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    // Both the id and the display name of the second-level
                                    // industry are stored.
                                    extraParams.put("twoIndustryTypeTd", data.get(i).id);
                                    extraParams.put("twoIndustryType", showName);
                                } else if ("industryPullBasisType".equals(dictCode)) { //行业立项依据
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("industryPullBasis", showName);
                                }  else if ("businessType".equals(dictCode)) { //业务类型
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("businessType", showName);
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onXpywError((Throwable) o);
                    }
                    public void onXpywError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * 预览附件：图片用图片预览，其它用文档预览
     *
     * @param url   附件地址，缺少协议时补上 http://
     * @param oName 附件名称
     * @param view  转场动画的起始控件
     */
    private void previewAttachment(String url, String oName, TextView view) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        // The file type is judged from the name oName, not from the url.
        if (FileUtils2.isImageFile(oName)) {
            BMImagePreviewActivity.start(activity, view, url);
        } else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", url);
            // Marks the document as remote, so the preview loads it from the url.
            intent.putExtra("islocal", false);
            TransitionUtils.startActivity(activity, view, intent);
        }
    }

    /***
     * 选择文件
     */
    private void pickFile() {
        Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        filePickerIntent.setType("*/*");
        filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 178 must match the one checked when the picked file comes back.
        startActivityForResult(Intent.createChooser(filePickerIntent, "选择一个文件上传"), 178);
    }

    /***
     * 上传附件，并按附件分组加入对应列表
     * @param filePath 本地文件路径
     */
    private void uploadFile2(String filePath) {
        // The bottom buttons show "上传中" and uploading is set before the request starts. Both
        // callbacks reset uploading.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> partMap = new HashMap<>();
        partMap.put("currentUserCode", AppState.getEncryptedUserId());
        // Type "A" uploads under appcode "dictFlow"; every other type uses "dict".
        if ("A".equals(detailType)) {
            partMap.put("appcode", "dictFlow");
        } else {
            partMap.put("appcode", "dict");
        }
        partMap.put("pmInsType", "A");//固定传递A
        partMap.put("pmInsTypePart", "1");
        RequestBody bodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileBodyMap = new HashMap<>();
        // The map key is placed inside the part's Content-Disposition name, so this string makes
        // it read name="files"; filename="<encoded name>". The quotes must stay balanced exactly
        // as written.
        fileBodyMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), bodyFile);
        subscription = ApiClient.getTokenApi().uploadBPSFile(partMap, fileBodyMap)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadResult((NCResult) o);
                    }
                    public void onUploadResult(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // detailType must be non-null here, because a switch on a null String
                        // throws NullPointerException. Any value other than "A" or "XN" shows the
                        // success prompt but adds nothing to any list.
                        switch (detailType) {
                            case "A":
                                // Only the first returned file is used. An empty or missing
                                // sysFiles list leaves the lists and attachCount unchanged, even
                                // though success was already shown.
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attach = new BMDetailAttatchModel();
                                    attach.setShowName(bean.fileName);
                                    attach.setFileType(bean.fileType);
                                    attach.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                                    // The anonymous path is used only when it is present and
                                    // starts with "http"; otherwise the mobile path is kept. For
                                    // example, an anonymous path "/files/a.pdf" falls back to
                                    // mobileFilePath.
                                    attach.setDownPath(bean.anonymousFilePath == null || !bean.anonymousFilePath.startsWith("http") ? bean.mobileFilePath : bean.anonymousFilePath);
                                    attach.setId(bean.id);
                                    // In type "A", group 1 holds at most one file, so a new upload
                                    // replaces the old one. Group 2 keeps accumulating. Any other
                                    // group value adds nothing but is still counted below.
                                    if ("1".equals(attachGroup)) {
                                        attachFiles1.clear();
                                        attachModels1.clear();
                                        attachFiles1.add(bean);
                                        attachModels1.add(attach);
                                        attachAdapter1.notifyDataSetChanged();
                                    } else if ("2".equals(attachGroup)) {
                                        attachFiles2.add(bean);
                                        attachModels2.add(attach);
                                        attachAdapter2.notifyDataSetChanged();
                                    }
                                    // attachCount only ever grows here. Replacing a file in group
                                    // 1 still increments it, so it counts uploads rather than
                                    // files currently listed.
                                    attachCount++;
                                    refreshAttachCount();
                                }
                                break;
                            case "XN":
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attach = new BMDetailAttatchModel();
                                    attach.setShowName(bean.fileName);
                                    attach.setFileType(bean.fileType);
                                    attach.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                                    attach.setDownPath(bean.anonymousFilePath == null || !bean.anonymousFilePath.startsWith("http") ? bean.mobileFilePath : bean.anonymousFilePath);
                                    attach.setId(bean.id);
                                    if ("1".equals(attachGroup)) {
                                        attachFiles1.add(bean);
                                        attachModels1.add(attach);
                                        attachAdapter1.notifyDataSetChanged();
                                    } else if ("2".equals(attachGroup) && singleSecondAttach) {
                                        attachFiles2.clear();
                                        attachFiles2.add(bean);
                                        attachModels2.clear();
                                        attachModels2.add(attach);
                                        attachAdapter2.notifyDataSetChanged();
                                    }
                                    else if ("3".equals(attachGroup)) {
                                        attachFiles3.add(bean);
                                        attachModels3.add(attach);
                                        attachAdapter3.notifyDataSetChanged();
                                    }
                                    else if ("4".equals(attachGroup)) {
                                        attachFiles4.add(bean);
                                        attachModels4.add(attach);
                                        attachAdapter4.notifyDataSetChanged();
                                    }
                                    else if ("5".equals(attachGroup)) {
                                        attachFiles5.add(bean);
                                        attachModels5.add(attach);
                                        attachAdapter5.notifyDataSetChanged();
                                    }
                                    else {
                                        attachFiles2.add(bean);
                                        attachModels2.add(attach);
                                        attachAdapter2.notifyDataSetChanged();
                                    }
                                    attachCount++;
                                    refreshAttachCount();
                                }
                                break;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }
                    public void onUploadError(Throwable e) {
                        // On failure, uploading is reset and the error text is shown. The lists
                        // and attachCount stay as they were.
                        uploading = false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }
}
