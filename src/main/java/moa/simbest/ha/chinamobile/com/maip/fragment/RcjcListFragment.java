/*
 * Serves eight lists from one fragment, chosen by the position 0–7 passed to newInstance. That
 * position selects the request path in urls, the filters searchData stores, the request model
 * getListData builds, the text getItemTitle, getItemSubTitle and getItemDate show, and the detail
 * activity itemClick opens. handleSaveState reads the position and resets all filters with
 * clearSearch. searchData stores new filters and then calls refreshMethod. getListData wraps the
 * user code, page and filters in nested maps, sends them to getYhpcList on an IO thread and passes
 * the unwrapped data or the error to onSuccess or onFailed on the main thread. setTotalSize
 * records the page count that hasData checks.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.SfUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.YhpcResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.YhpcResultListData.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.DpreventDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZxjcDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZzzgDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RcjcListFragment extends SfUseFragment<YhpcResultListData, YhpcResultListData.ContentBean> {


    /**
     * Bundle key for the list position; the screen title is stored under "title".
     */
    public static final String ARGUMENT = "argument";
    /**
     * Page count from the latest response; hasData compares the page index with it.
     */
    private int totalPage;
    /**
     * List position 0–7; it must stay inside that range because getListData indexes urls with it.
     */
    private int pos;
    //request path for each list position
    private String[] urls={
            "inspect$daily$order$api$findAllOrder","inspect$daily$order$api$findAllOrder",
            "inspect$daily$orderItem$api$findFullDoseOrder",
            "special$order$api$findMyOrderList","special$order$api$findOrderList",
            "special$order$item$api$findFullDoseOrder",
            "inspect$mend$api$findMyOrders","inspect$mend$api$findAllOrders"
    };


    /**
     * searchData never assigns isHaveDanger, the issued-time pair, companyType or the
     * actual-issued-time pair, so requests always send them as empty strings.
     */
    private String isMySelf="";//是否本人
    private String checkFreq="";//检查频次
    /**
     * Free-text title filter; getListData sends it as "title", or as "orderTitle" at position 2.
     */
    private String renwu_title = "";
    private String status = "";
    private String isHaveDanger = "";//是否有险情
    private String ssIssuedTime = "";//指派开始时间
    private String eeIssuedTime = "";//指派截止时间
    private String ssSubmitTime = "";
    private String eeSubmitTime = "";
    private String orderName="";//工单名称
    private String orderType="";//工单状态
    private String companyType="";//公司分类
    private String startTime="";//开始时间
    private String endTime="";//截止时间
    private String ssActualIssuedTime="";//指派时间开始
    private String eeActualIssuedTime="";//指派时间结束
    private String checkTruename="";//安全质检员
    private String checkedDep="";//被检查单位
    private String teamName="";//被检班组
    private String checkWay="";//检查方式


    /**
     * Stores the position and the screen title in the arguments; getAppTitle reads the title back.
     */
    public static RcjcListFragment newInstance(int pos, String ti) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, pos);
        args.putString("title", ti);
        RcjcListFragment fragment = new RcjcListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parameters are mapped by position, and any parameter a position does not use is ignored. For
     * example, at position 3 title1 becomes orderName, status1 becomes orderType, and title4 and
     * title5 become startTime and endTime, while title3, title6 and title7 are dropped. Fields
     * that are not assigned keep their earlier values until clearSearch runs. The new filters only
     * take effect through the refreshMethod call at the end.
     */
    public void searchData(String title1,String status1,String title3,String title4,String title5,String title6,String title7){
        if(pos == 0){
            renwu_title = title1;
            status = status1;
            checkFreq = title3;
            ssSubmitTime = title4;
            eeSubmitTime = title5;
        }else if(pos == 1){
            renwu_title = title1;
            status = status1;
            checkFreq = title3;
            ssSubmitTime = title4;
            eeSubmitTime = title5;
            checkTruename = title6;
            isMySelf = title7;
        }else if(pos == 2){
            renwu_title = title1;
            status = status1;
            checkTruename = title6;
        }else if(pos == 3){
            orderName = title1;
            orderType = status1;
            startTime = title4;
            endTime =title5;
        }else if(pos == 4){
            orderName = title1;
            orderType = status1;
            startTime = title4;
            endTime =title5;
        }else if(pos == 5){
            orderName = title1;
            orderType = status1;
            ssSubmitTime = title4;
            eeSubmitTime = title5;
            teamName = title3;
            checkTruename = title6;
            checkedDep = title7;
        }else if(pos == 6){
            renwu_title = title1;
            status = status1;
            checkWay = title3;
        }else if(pos == 7){
            renwu_title = title1;
            status = status1;
            checkWay = title3;
            checkTruename = title6;
            isMySelf = title7;
        }
        refreshMethod();
    }

    /**
     * Resets every filter to an empty string but does not reload the list; a caller that wants
     * fresh rows must trigger a refresh.
     */
    public void clearSearch(){
        isMySelf="";//是否本人
        checkFreq="";//检查频次
        renwu_title = "";
        status = "";
        isHaveDanger = "";//是否有险情
        ssIssuedTime = "";//指派开始时间
        eeIssuedTime = "";//指派截止时间
        ssSubmitTime = "";
        eeSubmitTime = "";

        orderName="";//工单名称
        orderType="";//工单状态
        companyType="";//公司分类
        startTime="";//开始时间
        endTime="";//截止时间

        ssActualIssuedTime="";//指派时间开始
        eeActualIssuedTime="";//指派时间结束
        checkTruename="";//安全质检员
        checkedDep="";//被检查单位
        teamName="";//被检班组
        checkWay="";//检查方式
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt(ARGUMENT, 0);
        // Each time the fragment handles its state, all filters start empty, so a recreated
        // fragment loses any previous search.
        clearSearch();
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Every branch below replaces this empty Intent, so the returned intent always targets a
        // detail activity.
        ContentBean bean = getData().get(position);
        Intent intent = new Intent();
        // Positions 0–2 open DpreventDetailActivity, position 5 opens MyZxjcDetailActivity with
        // flowFormId, positions 6 and 7 open MyZzzgDetailActivity with flowId, and the remaining
        // positions 3 and 4 open MyZxjcDetailActivity with the row id.
        if(pos < 3){
            intent = new Intent(mContext, DpreventDetailActivity.class);
            intent.putExtra("flowId",bean.flowId);
        }else if(pos == 5){
            intent = new Intent(mContext, MyZxjcDetailActivity.class);
            intent.putExtra("flowId",bean.flowFormId);
        }else if(pos == 6){
            intent = new Intent(mContext, MyZzzgDetailActivity.class);
            intent.putExtra("flowId",bean.flowId);
        }else if(pos == 7){
            intent = new Intent(mContext, MyZzzgDetailActivity.class);
            intent.putExtra("flowId",bean.flowId);
        }
        else {
            intent = new Intent(mContext, MyZxjcDetailActivity.class);
            intent.putExtra("flowId",bean.id);
        }
        // The detail screen receives the position as well, so it can tell which list opened it.
        intent.putExtra("pos", pos);
        return intent;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // The filter key is "dprevent" plus the position, e.g. "dprevent5".
        return "dprevent"+pos;
    }

    @Override
    protected int setTotalSize(YhpcResultListData result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<YhpcResultListData.ContentBean> T2B(YhpcResultListData result) {
        // The rows for this page come from the response's content list.
        return result.content;
    }

    @Override
    protected void getListData() {
            // The request is nested: a top-level map carries appCode, kv (user code, page, size,
            // source) and model (the filters), with "jsonName" naming the map that holds the
            // filters.
            Map<String, Object> jsonParam = new HashMap<String, Object>();
            Map<String, Object> kv = new HashMap<>();
            Map<String, Object> model = new HashMap<>();

            jsonParam.put("appCode","dprevent");
            kv.put("currentUserCode",AppState.getEncryptedUserId());
            kv.put("page",getPageIndex());
            // The page size is fixed at 20 here.
            kv.put("size",20);
            kv.put("source","MOBILE");
            jsonParam.put("kv",kv);

            // The yes/no text from the search form becomes 1 or 0; any other value, including the
            // empty default, is sent as "".
            if(isMySelf.equals("是")){
                model.put("isMySelf",1);
            }else if(isMySelf.equals("否")){
                model.put("isMySelf",0);
            }else {
                model.put("isMySelf","");
            }
            if(pos == 0){
                model.put("checkFreq",checkFreq);
                model.put("title",renwu_title);
                model.put("status",status);
                // Position 0 overwrites the isMySelf value set above with 1, whatever the filter
                // holds.
                model.put("isMySelf",1);
                model.put("isHaveDanger",isHaveDanger);
                model.put("ssIssuedTime",ssIssuedTime);
                model.put("eeIssuedTime",eeIssuedTime);
                model.put("ssSubmitTime",ssSubmitTime);
                model.put("eeSubmitTime",eeSubmitTime);
            }else if(pos == 1){
                model.put("checkFreq",checkFreq);
                model.put("title",renwu_title);
                model.put("status",status);
                model.put("truename",checkTruename);
                model.put("isHaveDanger",isHaveDanger);
                model.put("ssIssuedTime",ssIssuedTime);
                model.put("eeIssuedTime",eeIssuedTime);
                model.put("ssSubmitTime",ssSubmitTime);
                model.put("eeSubmitTime",eeSubmitTime);
            }else if(pos == 2){
                // Position 2 uses its own key names (orderTitle, trueName, mendStatus) for the
                // same fields, and always sends an empty safetyOfficerTruename.
                model.put("orderTitle",renwu_title);
                model.put("trueName",checkTruename);
                model.put("mendStatus",status);
                model.put("checkFreq",checkFreq);

                model.put("isHaveDanger",isHaveDanger);
                model.put("ssIssuedTime",ssIssuedTime);
                model.put("eeIssuedTime",eeIssuedTime);
                model.put("ssSubmitTime",ssSubmitTime);
                model.put("eeSubmitTime",eeSubmitTime);

                model.put("safetyOfficerTruename","");
            }else if(pos == 3){
                // Position 3 adds the lower-case user id as creator; position 4 sends the same
                // filters without it and renames orderType to orderStatus.
                model.put("creator",AppState.getUserIdLower());
                model.put("orderName",orderName);
                model.put("orderType",orderType);
                model.put("companyType",companyType);
                model.put("startTime",startTime);
                model.put("endTime",endTime);
            }else if(pos == 4){
                model.put("orderName",orderName);
                model.put("orderStatus",orderType);
                model.put("companyType",companyType);
                model.put("startTime",startTime);
                model.put("endTime",endTime);
            }else if(pos == 5){
                model.put("orderName",orderName);
                // The single inspector filter is sent under both safetyOfficerTruename and
                // mendTruename. orderType goes out as mendStatus, and the mend-time range is
                // always empty.
                model.put("safetyOfficerTruename",checkTruename);
                model.put("mendTruename",checkTruename);
                model.put("checkedDep",checkedDep);
                model.put("teamName",teamName);
                model.put("ssMendTime","");
                model.put("eeMendTime","");
                model.put("ssSubmitTime",ssSubmitTime);
                model.put("eeSubmitTime",eeSubmitTime);
                model.put("mendStatus",orderType);
            }else if(pos == 6){
                // Positions 6 and 7 send identical models; only their paths in urls differ.
                model.put("ssIssuedTime",ssIssuedTime);
                model.put("eeIssuedTime",eeIssuedTime);
                model.put("ssActualIssuedTime",ssActualIssuedTime);
                model.put("eeActualIssuedTime",eeActualIssuedTime);
                model.put("status",status);
                model.put("title",renwu_title);
                model.put("checkTruename",checkTruename);
                model.put("checkWay",checkWay);
            }else if(pos == 7){
                model.put("ssIssuedTime",ssIssuedTime);
                model.put("eeIssuedTime",eeIssuedTime);
                model.put("ssActualIssuedTime",ssActualIssuedTime);
                model.put("eeActualIssuedTime",eeActualIssuedTime);
                model.put("status",status);
                model.put("title",renwu_title);
                model.put("checkTruename",checkTruename);
                model.put("checkWay",checkWay);
            }

            jsonParam.put("jsonName","model");
            jsonParam.put("model",model);
            jsonParam.put("noAction","1");
            jsonParam.put("currentUserCode",AppState.getEncryptedUserId());
            // The position picks the path, so positions 0 and 1 hit the same endpoint with
            // different models.
            ApiClient.getTokenApi().getYhpcList(urls[pos],jsonParam)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<YhpcResultListData>>() {
                        @Override
                        public void call(NCResult<YhpcResultListData> info) {
                            // The list payload is wrapped in NCResult, and only its data field
                            // reaches onSuccess.
                            onSuccess(info.data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            onFailed(e);
                        }
                    });
    }

    @Override
    protected String getAppTitle() {
        return getArguments().getString("title");
    }

    @Override
    public String getItemTitle(ContentBean entity) {
        // Each position reads a different title field; a position outside 0–7 gets "".
        if(pos == 0 )
            return entity.title;
        else if(pos == 1 )
            return entity.title;
        else if(pos == 2 )
            return entity.mendTitle;
        else if(pos == 3 )
            return entity.orderName;
        else if(pos == 4 )
            return entity.orderName;
        else if(pos == 5 )
            return entity.orderName;
        else if(pos == 6 )
            return entity.title;
        else if(pos == 7 )
            return entity.title;
        else return "";
    }

    @Override
    public String getItemSubTitle(ContentBean entity) {
        // Fields are joined with two spaces. For example, at position 5, with orderStatusDesc "A",
        // teamName "T", safetyOfficerTruename "S" and checkCompanyName "C", the subtitle is "A
        // T-S  C".
        if(pos == 0 )
            return entity.statusDesc+"  "+entity.checkFreqDesc;
        else if(pos == 1 )
            return entity.statusDesc+"  "+entity.checkFreqDesc;
        else if(pos == 2 )
            return entity.mendStatusDesc+"  "+entity.projectName+"  "+"检查人："+entity.trueName;
        else if(pos == 3 )
            return entity.orderStatusDesc;
        else if(pos == 4 )
            return entity.orderStatusDesc;
        else if(pos == 5 )
            return entity.orderStatusDesc+"  "+entity.teamName+"-"+entity.safetyOfficerTruename+"  "+entity.checkCompanyName;
        else if(pos == 6 )
            return entity.statusDesc+"  "+entity.checkWayDesc+"："+entity.orderTitle;
        else if(pos == 7 )
            return entity.statusDesc+"  "+entity.safetyOfficerTruename+"  "+entity.checkWayDesc+"："+entity.orderTitle;
        else return "";
    }

    @Override
    public String getItemDate(ContentBean entity) {
        // Positions 0 and 1 show "截止：" followed by the first 16 characters of limitSubmitTime,
        // which must therefore be non-null and at least 16 characters long. Positions 3 and 4 show
        // "startTime ~ endTime", and every other position shows "".
        if(pos == 0 )
            return "截止："+entity.limitSubmitTime.substring(0,16);
        else if(pos == 1 )
            return "截止："+entity.limitSubmitTime.substring(0,16);
        else if(pos == 3 )
            return entity.startTime+" ~ "+entity.endTime;
        else if(pos == 4 )
            return entity.startTime+" ~ "+entity.endTime;
        else if(pos == 3 )
            return entity.startTime+" ~ "+entity.endTime;
        else return "";
    }

    @Override
    public String getThirdTitle(ContentBean entity) {
        // Only position 5 fills the third line, with its start–end range; it shows no date in
        // getItemDate.
        if(pos == 5)
            return entity.startTime+" ~ "+entity.endTime;
        else return "";
    }
    @Override
    public String getItemTitle2(ContentBean entity){
        // The second title line is always empty here.
        return "";
    }



    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, and that index is sent as "page" in kv.
        return 1;
    }
}
