package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXEFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiListData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiSendData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;

/**
 * <b>功能描述：</b> 字典详情<br>
 *
 */
public class DictDetailActivity extends NewBaseDetailActivity {

    int pageIndex = 1;
    MySmartTable certificateTable;
    LinearLayout qualiContainer;
    List<DictZizhiSendData> qualiList;
    /** userInfo为登录用户信息 */
    BPSUserInfoBean userInfo;
    /** 标记当前流程节点是否可以增删资质证照 */
    boolean canDelete;
    private String processInstId;
    private String processDefName;
    private String dictType;

    private TextView firstNumberView, firstThemeView, provinceMeetingNumberView, provinceMeetingThemeView;
    private DictXEFromDataResult xeDetail;
    private DictXFFromDataResult xfDetail;
    private DictMainDetailResult detailResult;
    private int editMode;
    String currentState;
    boolean loaded = false;
    Map<String, Object> formData = null;
    List<XexfZhenbieData> abilityList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 178 carries a picked file; a null path from the URI stops here with a message
        // instead of uploading.
        if (requestCode == 178 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }

            uploadFile(path);
        } else if (requestCode == 1002 &&
                resultCode == 1001) {
            if (data != null) {
                String meetingTheme = data.getStringExtra("meetingTheme");
                String meetingNumber = data.getStringExtra("meetingNumber");
                // pageIndex picks which pair of meeting views receives the result: 0 the
                // first-level views, 1 the provincial ones; any other value drops it.
                if (pageIndex == 0) {
                    firstNumberView.setText(meetingNumber);
                    firstThemeView.setText(meetingTheme);
                } else if (pageIndex == 1) {
                    provinceMeetingNumberView.setText(meetingNumber);
                    provinceMeetingThemeView.setText(meetingTheme);
                }
            }
        } else if (requestCode == 1003 &&
                resultCode == 1004) {
            if (data != null) {
                // The extra is cast unchecked; if it is missing, infoListData is null and the size
                // call below throws.
                List<DictZizhiListData.ContentDTO> infoListData = (List<DictZizhiListData.ContentDTO>) data.getSerializableExtra("zizhiResultData");
                List<DictZizhiSendData> sendList = new ArrayList<>();
                for (int i = 0; i < infoListData.size(); i++) {
                    DictZizhiSendData data1 = new DictZizhiSendData();
                    data1.certificateName = infoListData.get(i).certificateName;
                    data1.certificateComp = infoListData.get(i).certificateComp;
                    data1.certificateNumb = infoListData.get(i).certificateNumb;
                    data1.certificateType = infoListData.get(i).certificateType;
                    // filePdfName is filled from certificateType, so the watermark column shows
                    // the certificate type text.
                    data1.filePdfName = infoListData.get(i).certificateType;
                    // realId starts empty for every row coming back from the picker.
                    data1.realId = "";
                    data1.filePdfWatermarkId = infoListData.get(i).filePdfWatermarkId;
                    data1.filePdfList = infoListData.get(i).filePdfListgosn;
                    data1.deleteButton = "删除";

                    sendList.add(data1);
                }
                // An empty selection leaves qualiList and the table as they were.
                if (sendList.size() > 0) {
                    qualiList.addAll(sendList);
                    openFilePicker();
                }
            }
        }
    }


    /**
     * Rebuilds the qualification table from qualiList each time, clearing qualiContainer first so
     * only one table view is ever attached; called after every add or delete so the view matches
     * the list.
     */
    private void openFilePicker() {
        qualiContainer.removeAllViews();

        View rootView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
        rootView.setBackgroundResource(R.color.white);

        certificateTable = rootView.findViewById(R.id.table);

        com.bin.david.form.b.a.b_2[] formColumns = new com.bin.david.form.b.a.b_2[]{new com.bin.david.form.b.a.b_2<>("资质证照名称", "certificateName"),
                new com.bin.david.form.b.a.b_2<>("持证方", "certificateComp"), new com.bin.david.form.b.a.b_2<>("证书编号", "certificateNumb"),
                new com.bin.david.form.b.a.b_2<>("证书类型", "certificateType"),new com.bin.david.form.b.a.b_2<>("资质水印件","filePdfName"),
                new com.bin.david.form.b.a.b_2<>("增加", "deleteButton")};

        com.bin.david.form.b.e.c_2<DictZizhiSendData> qualiTable = new com.bin.david.form.b.e.c_2<>("往期复核视图", qualiList, formColumns);
        certificateTable.setTableData(qualiTable);
        qualiTable.setOnItemClickListener(new com.bin.david.form.b.e.c_2.b_2() {
            @Override
            public void onClick(com.bin.david.form.b.a.b_2 column, String value, Object o, int position, int row) {
                // 第6列为操作列，点击时删除该行
                if (canDelete && position == 5) {
                    qualiList.remove(row);
                    openFilePicker();
                }
            }
        });
        com.bin.david.form.b.c.a.b_2 dateBackgroudColor = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
            @Override
            public int a(com.bin.david.form.b.c_2 cellInfo) {
                return 0;
            }

            @Override
            public int b(com.bin.david.form.b.c_2 cellInfo) {
                // Cells in column 5 get the theme primary colour so the action column stands out;
                // every other cell returns 0.
                if (cellInfo.c == 5)
                    return ContextCompat.getColor(activity, R.color.theme_color_primary);
                return 0;
            }
        };
        certificateTable.getConfig().b(false);
        certificateTable.getConfig().c(false);
        certificateTable.getConfig().d(false);
        certificateTable.getConfig().a(30);
        certificateTable.getConfig().c(30);
        certificateTable.getConfig().a(dateBackgroudColor);
        qualiContainer.addView(rootView);

    }

    @Override
    public boolean isFabEnabled() {
        // Odd editMode values hide the floating button whatever the base class would allow; even
        // values defer to it.
        if (editMode % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Returns null, so this class supplies no attachment list of its own.
     */
    protected List<BMDetailAttatchModel> getAttachments(DictMainDetailResult dictMainDetailResult) {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Fetches the logged-in user first, since canDelete-related UI and the detail view need
     * userInfo before rendering.
     */
    private void loadThemeBackground() {
        showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "dict");
        Map<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "dict");
        try {
            // Version name and code go into the request; if the package lookup fails they are
            // simply left out and the request still goes ahead.
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            kv.put("versionCode", pInfo.versionCode);
            kv.put("versionName", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("noAction", "1");
        map.put("kv", kv);
        // The call runs on a background scheduler and delivers on the Android main thread, so the
        // callbacks may touch views.
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object response) {
                        NCResult<BPSUserInfoBean> result = (NCResult<BPSUserInfoBean>) response;
                        hideLoading();
                        userInfo = result.data;
                        // Only XE and XF dictionaries need the extra ability data; every other
                        // type renders straight away.
                        if (!"XE".equals(dictType) && !"XF".equals(dictType)) {
                            onDataLoaded(detailResult);
                        } else {
                            scrollToTop();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        hideLoading();
                        APIException.handleException(activity, (Throwable) error);
                    }
                });
    }

    /**
     * Loads the ability list for an XE or XF record. Any type other than XE reads xfDetail, so
     * that object must be set or this throws.
     */
    private void scrollToTop() {
        showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "dict");

        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> params = new HashMap<>();

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        if("XE".equals(dictType)){
            params.put("businessId",xeDetail.businessId);
        }else{
            params.put("businessId",xfDetail.businessId);
        }
        kv.put("appcode", "dict");
        // noAction "0" with jsonName "bodyParam" makes the request body come from params, unlike
        // the user lookup that sends "1".
        map.put("noAction", "0");
        map.put("kv", kv);
        map.put("bodyParam", params);
        map.put("jsonName", "bodyParam");
        subscription = ApiClient.getTokenApi().getDictXEXFZhenbieData("abilityInfoTagg$api$findAllNoPage", map)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object response) {
                        NCResult<List<XexfZhenbieData>> result = (NCResult<List<XexfZhenbieData>>) response;

                        hideLoading();
                        // A null data field keeps the previous abilityList, which starts as an
                        // empty list, so rendering never sees null here.
                        if (result.data != null) {
                            abilityList = result.data;
                        }
                        // Renders even when no ability data came back.
                        onDataLoaded(detailResult);

                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        // On failure the spinner is hidden and the error handed to the shared
                        // handler; onDataLoaded is not called, so the detail stays unrendered.
                        hideLoading();
                        APIException.handleException(activity, (Throwable) error);
                    }
                });

    }

    private static void handleListError(Throwable throwable) {

    }
}
