/*
 * Shows one base-list record, passed in the intent, as a scrollable table of detail rows.
 * requestData picks one of two endpoint pairs by the record's earlyWarnModel. It zips the detail
 * rows with a two-row title grid and stores the grid in titles. onDataLoaded then hides the header
 * views and builds the table through updateAttachVisibility and buildDataTable. baseList must be
 * set by readIntent before requestData runs, because requestData dereferences it. Suggestions and
 * attachments stay null unless a subclass overrides the two builder hooks.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

public class RewmpBaseListDetailActivity extends NewBaseDetailActivity<Object>{

    /**
     * Row 0 holds the map keys read from each detail row and row 1 the matching column labels.
     * buildDataTable draws nothing unless this is non-null with exactly two rows.
     */
    private String [][] titles;

    private EditUtil editUtil;

    private FormTableData<Form> formTableData;

    /**
     * Its id, warning level, warning model and the informed-model fields become the request
     * parameters.
     */
    private RewmpDetailResult.BaseListBean baseList;

    @Override
    protected void onDataLoaded(Object datas) {
        // The unchecked cast expects the detail payload to be a list of string maps, as both zip
        // functions build it.
        List<Map<String,String>> needShowAttachs = (List<Map<String, String>>) datas;
        updateAttachVisibility(needShowAttachs);
    }

    @Override
    protected List convertSuggests(Object datas) {
        List<Map<String,String>> suggests = (List<Map<String, String>>) datas;
        return buildSuggestions(suggests);
    }

    @Override
    protected List convertAttachments(Object datas) {
        List<Map<String,String>> details = (List<Map<String, String>>) datas;
        return buildAttachments(details);
    }

    //供子类覆写，默认返回null
    protected List<BMSuggestModel> buildSuggestions(List<Map<String, String>> suggests) {
        return null;
    }

    //供子类覆写，默认返回null
    protected List<BMDetailAttatchModel> buildAttachments(List<Map<String, String>> attachs) {
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    protected void readIntent(Intent data) {
        baseList = data.getParcelableExtra("baseList");
    }

    //初始化编辑视图，隐藏头部视图并构建数据表格
    protected void updateAttachVisibility(List<Map<String, String>> needShowAttachs) {
        // A new EditUtil is made on each load, and buildDataTable adds its table through it, so
        // this must run before buildDataTable.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.headerLayout.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        buildDataTable(needShowAttachs);
    }


    private void buildDataTable(List<Map<String, String>> datas) {
        if(titles==null) {
            return;
        }
        if(titles.length!=2) {
            return;
        }
        if(datas==null) {
            datas = new ArrayList<>();
        }
        // One extra row holds the header and one extra column the serial number, so 3 data rows
        // and keys ["a","b"] give a 4 by 3 grid.
        Form[][] DATA_VALUES = new Form[datas.size()+1][titles[0].length+1];
        //------构造列标题行--------
        for (int i = 0; i < titles[0].length+1; i++) {
            if(i==0){
                DATA_VALUES[0][i] = new Form("序号", Paint.Align.CENTER);
            }else {
                // A label row shorter than the key row leaves the remaining headers empty.
                DATA_VALUES[0][i] = new Form(i-1 < titles[1].length ? titles[1][i-1] : "", Paint.Align.CENTER);
            }
        }

        //构造每一行
        for (int i = 0; i < datas.size(); i++) {
            //一行中的每一列
            for (int j = 0; j < titles[0].length+1; j++) {
                if (j == 0) {
                    // The serial column is 1-based, so the first data row shows 1.
                    DATA_VALUES[i + 1][j] = new Form((i + 1) + "", Paint.Align.CENTER);
                } else {
                    String key = titles[0][j-1];
                    // A null row map throws here and its cell becomes empty. A key absent from the
                    // map is not caught; get returns null and that null is passed to Form.
                    try {
                        DATA_VALUES[i + 1][j] = new Form(datas.get(i).get(key), Paint.Align.CENTER);
                    }catch (Exception e) {
                        DATA_VALUES[i + 1][j] = new Form("", Paint.Align.CENTER);
                    }
                }
            }
        }
        LinearLayout linearLayout   = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = linearLayout.findViewById(R.id.smart);
        //表格
        formTableData = FormTableData.create(table, "数据明细", titles[0].length+1, DATA_VALUES);
        // Each cell is shown by its Form name, and a null cell shows as empty text.
        formTableData.setFormat(new com.bin.david.form.data.format.IFormat<Form>() {
            @Override
            public String format(Form t) {
                if (t != null) {
                    return t.getName();
                }
                return "";
            }
        });
        com.bin.david.form.data.style.FontStyle fontStyle = new com.bin.david.form.data.style.FontStyle();
        fontStyle.setTextSpSize(this, 14);
        table.setSelectFormat(new com.bin.david.form.data.format.selected.BaseSelectFormat());
        table.setTableData(formTableData);
        table.getConfig().setFixedTitle(true);
        //整个顶部标题行背景色
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this,14,getResources().getColor(R.color.default_theme)));
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this,14,getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(fontStyle);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        // Setting the minimum width to the screen width stretches a table with few columns across
        // the whole screen.
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        editUtil.addView(linearLayout);
    }

    @Override
    protected void requestData() {
        showDefaultLoading();
        // "KF_MODEL_1" uses the informed-model detail call with a nested paramMap. Any other model
        // uses the car detail call keyed by the record id. Both branches fetch the title grid with
        // the same map.
        if(!"KF_MODEL_1".equals(baseList.earlyWarnModel)) {
            Map<String,String> params = new HashMap<>();
            params.put("source","MOBILE");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("id",baseList.id);
            params.put("warningLevel",baseList.warningLevel);
            params.put("earlyWarnModel",baseList.earlyWarnModel);
            Map<String,Object> map = new HashMap<>();
            map.put("appCode","rewmp");
            map.put("kv",params);
            // zip emits once, after both calls return. The work runs on the io scheduler, and
            // results and errors are delivered on the main thread.
            subscription = rx.Observable.zip(
                    ApiClient.getTokenApi().getRewmpCarDetailDetail("usBaseModel$api$findCarDeatil", map),
                    ApiClient.getTokenApi().getQueryDetailList("usBaseModel$api$getTitle", map),
                    RewmpBaseListDetailActivity::zipDetailResults)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleZipResult, this::handleDetailError);
        }else {
            Map<String,String> params = new HashMap<>();
            params.put("source","MOBILE");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("warningLevel",baseList.warningLevel);
            params.put("earlyWarnModel",baseList.earlyWarnModel);
            Map<String,String> params2 = new HashMap<>();
            params2.put("earlyWarnProblem",baseList.earlyWarnProblem);
            params2.put("uniqueIdentifier",baseList.uniqueIdentifier);
            params2.put("warningTime",baseList.warningTime);
            Map<String,Object> map = new HashMap<>();
            map.put("appCode","rewmp");
            map.put("kv",params);
            // The map carries params2 under "paramMap", the key that jsonName names.
            map.put("jsonName","paramMap");
            map.put("paramMap",params2);
            subscription = rx.Observable.zip(
                    ApiClient.getTokenApi().getRewmpCarDetailDetail("informedModel$api$getDetailData", map),
                    ApiClient.getTokenApi().getQueryDetailList("usBaseModel$api$getTitle", map),
                    RewmpBaseListDetailActivity::zipInformedResults)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleDetailResult, this::handleListError);
        }
    }
    /**
     * A null result becomes a null field. A data value of another type throws ClassCastException
     * inside the zip function, so the stream ends in handleDetailError.
     */
    private static NCDetailZipResult zipDetailResults(NCResult detailResult,NCResult gridResult) {
        return new NCDetailZipResult<List<Map<String,String>>, String[][]>(
                detailResult==null? null: (List<Map<String, String>>) detailResult.data,
                gridResult!=null? (String[][]) gridResult.data: null);
    }
    /**
     * titles is replaced only when the grid has two rows and a non-null key row. Otherwise it
     * keeps its earlier value, which is null on first load, and then no table is drawn.
     */
    private void handleZipResult(NCDetailZipResult data){
        activity.hideLoading();
        if(data.suggs!=null&&((String[][]) data.suggs).length==2) {
            String[][] strings = (String[][]) data.suggs;
            if(strings[0]!=null) {
                // The width is the number of non-empty keys in row 0. Each non-empty key is kept
                // with the label at its position, so for keys ["a","","b"] count is 2 and
                // columns 0 and 2 are kept.
                int count = 0;
                for (int i = 0; i < strings[0].length; i++) {
                    if (!TextUtils.isEmpty(strings[0][i])) {
                        count++;
                    }
                }
                titles = new String[2][count];
                int k = 0;
                for (int i = 0; i < strings[0].length; i++) {
                    if (!TextUtils.isEmpty(strings[0][i])) {
                        titles[0][k] = strings[0][i];
                        // A label row shorter than the key row gives an empty label for that key.
                        titles[1][k] = i < strings[1].length ? strings[1][i] : "";
                        k++;
                    }
                }
            }
        }
        // A missing detail list is reported as an error instead of drawing an empty table.
        if (data.detail == null) {
            handleError(new APIException(500, "暂无数据"));
        } else {
            onDataLoaded(data.detail);
        }
    }
    /**
     * The loading indicator is hidden before APIException.handleException handles the throwable.
     */
    private void handleDetailError(Throwable throwable){
        activity.hideLoading();
        APIException.handleException(activity, throwable);
    }
    /**
     * Builds the same pair shape as zipDetailResults, with the same null and cast handling.
     */
    private static NCDetailZipResult zipInformedResults(NCResult detailResult, NCResult gridResult) {
        return new NCDetailZipResult<List<Map<String, String>>,String[][]>(
                detailResult==null? null: (List<Map<String, String>>) detailResult.data,
                gridResult!=null? (String[][]) gridResult.data: null
        );
    }
    private void handleDetailResult(NCDetailZipResult data) {
        // This branch takes the grid as returned, with no filtering of empty keys. A null grid
        // sets titles to null and suppresses the table.
        titles = (String[][]) data.suggs;
        activity.hideLoading();
        // A missing detail list is reported as an error with its own message.
        if (data.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
        } else {
            onDataLoaded(data.detail);
        }
    }
    /**
     * The loading indicator is hidden before APIException.handleException handles the throwable.
     */
    private void handleListError(Throwable throwable) {
        activity.hideLoading();
        APIException.handleException(activity, throwable);
    }
}
