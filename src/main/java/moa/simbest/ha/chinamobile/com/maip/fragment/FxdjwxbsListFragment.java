/*
 * Lists risk records in four tabs. The position in the fragment arguments picks the tab: devices,
 * work items, risk points or identifications. The base class drives paging from page 1.
 * getListData posts the current page, a page size of 20 and the tab's search filters to the urls
 * entry picked by pos, then hands the response to onSuccess or onFailed. setTotalSize keeps
 * totalPages for hasData, T2B supplies the rows, and the getItem methods choose which bean fields
 * each tab displays. searchData stores new filters and reloads, and handleSaveState resets them.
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
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.FxfkResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.FxdjwxbsDetailActivity;
import rx.functions.Action1;

public class FxdjwxbsListFragment extends SfUseFragment<FxfkResultListData, FxfkResultListData.ContentBean> {

    /**
     * Page count from the latest response; hasData compares the page index against it.
     */
    private int totalPage;
    /**
     * Tab index 0 to 3, read from the arguments in handleSaveState; it selects the URL, the filter
     * fields and the displayed fields, and must stay below urls.length because it indexes that
     * array.
     */
    private int pos;

    // fragment的标题
    private String title;

    /**
     * One endpoint path per tab, indexed by pos.
     */
    private String[] urls = {"risk$device$api$findAllRiskDevice","risk$work$$api$findAllRiskWork","risk$point$api$findAllRiskPoint","risk$identification$api$findAllRiskIdentification"};

    /**
     * Search filters; each tab reads only its own subset, and tabs 2 and 3 both use riskLocation.
     */
    private String deviceName="";
    private String deviceType="";
    private String workName="";
    private String implementDepartment="";
    private String frequencyTypeValue="";
    private String riskLocation="";
    private String areaLocation="";
    private String belongDepartment="";
    private String riskSource="";
    private String resultTypeValue="";

    // fragment的key
    public static final String ARGUMENT = "argument";

    /**
     * Stores the tab index under ARGUMENT and the title under "title" so handleSaveState can
     * restore both from the arguments.
     */
    public static FxdjwxbsListFragment newInstance(int number, String titles) {
        // title is held per instance, so each tab's getAppTitle returns its own title.
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, number);
        args.putString("title", titles);
        FxdjwxbsListFragment fragment = new FxdjwxbsListFragment();
        fragment.title = titles;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        // The arguments are re-read here to restore pos and title; if the arguments hold no title,
        // the current field value is kept as the default.
        pos = getArguments().getInt(ARGUMENT, 0);
        title = getArguments().getString("title", title);
        // Every restore starts with no filters, so each filter goes out as an empty string until
        // searchData sets it.
        clearSearch();
    }

    /**
     * Maps the three generic values onto the current tab's filters, then refreshMethod reloads.
     * Tab 0 ignores the third value, and tab 3 puts the first value into riskLocation. Filters
     * that belong to other tabs are left as they were.
     */
    public void searchData(String arguement1,String arguement2,String arguement3){
        if(pos==0){
            deviceName=arguement1;
            deviceType=arguement2;
        }else if(pos==1){
            workName=arguement1;
            implementDepartment=arguement2;
            frequencyTypeValue=arguement3;
        }else if(pos==2){
            riskLocation=arguement1;
            areaLocation=arguement2;
            belongDepartment=arguement3;
        }else if(pos==3){
            riskLocation=arguement1;
            riskSource=arguement2;
            resultTypeValue=arguement3;
        }
        refreshMethod();
    }
    public void clearSearch(){
        deviceName="";
        deviceType="";
        workName="";
        implementDepartment="";
        frequencyTypeValue="";
        riskLocation="";
        areaLocation="";
        belongDepartment="";
        riskSource="";
        resultTypeValue="";
    }
    /**
     * Only delegates; the search fields survive it, and only clearSearch resets them.
     */
    @Override
    public void clear() {
        super.clear();
    }

    @Override
    protected Intent itemClick(View v, int position) {
        FxfkResultListData.ContentBean bean = getData().get(position);
        Intent i = new Intent(mContext, FxdjwxbsDetailActivity.class);
        // The row id is sent under the processInstId key, along with the tab index that tells the
        // detail screen which record type it received.
        i.putExtra("processInstId", bean.id);
        i.putExtra("pos", pos);
        i.putExtra("appTitle",getAppTitle());
        return i;
    }

    @Override
    protected boolean hasData() {
        // E.g. with totalPage 3 the check holds at page index 1 and 2 and fails at 3; before any
        // response totalPage is 0, so it is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Distinct per tab, e.g. tab 2 gives "dprevent2".
        return "dprevent"+pos;
    }

    @Override
    protected int setTotalSize(FxfkResultListData result) {
        // totalPage is taken from every response, so changes in the server's page count,
        // including after a new search, are picked up.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<FxfkResultListData.ContentBean> T2B(FxfkResultListData result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // Request body: kv carries paging and user info, model carries the filters, and jsonName
        // names the key that holds them.
        Map<String,Object> params=new HashMap<>();
        HashMap<String,Object> kv=new HashMap<>();
        HashMap<String,String> map=new HashMap<>();
        params.put("appCode", "dprevent");
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());
        kv.put("size", 20);
        kv.put("source", "MOBILE");
        // Only the current tab's filters go into the model map.
        if(pos==0){
            map.put("deviceName", deviceName);
            map.put("deviceType", deviceType);
        }else if(pos==1){
            map.put("workName", workName);
            map.put("implementDepartment", implementDepartment);
            map.put("frequencyTypeValue", frequencyTypeValue);
        }else if(pos==2){
            map.put("riskLocation", riskLocation);
            map.put("areaLocation", areaLocation);
            map.put("belongDepartment", belongDepartment);
        }else if(pos==3){
            map.put("riskLocation", riskLocation);
            map.put("riskSource", riskSource);
            map.put("resultTypeValue", resultTypeValue);
        }
        params.put("kv", kv);
        params.put("jsonName", "model");
        params.put("model",map);
        params.put("noAction","1");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // Work runs on the scheduler from Schedulers.io() and results are delivered on the one from
        // AndroidSchedulers.mainThread() before onSuccess touches the list.
        ApiClient.getTokenApi().getFxdjwxbsList(urls[pos],params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<FxfkResultListData>>() {
            @Override
            public void call(NCResult<FxfkResultListData> result) {
                // onSuccess receives the payload unwrapped from the NCResult.
                onSuccess(result.data);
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
        return title;
    }

    @Override
    public String getItemTitle(FxfkResultListData.ContentBean contentBean) {
        String azTitle="";
        // Tab 0 shows the device name, 1 the work name, 2 the risk location and 3 the risk source;
        // any other pos yields an empty title.
        if(pos==0) {
            azTitle = contentBean.deviceName;
        } else if(pos==1){
            azTitle = contentBean.workName;
        } else if(pos==2){
            azTitle = contentBean.riskLocation;
        }else if(pos==3){
            azTitle = contentBean.riskSource;
        }
        return azTitle;
    }

    @Override
    public String getItemTitle2(FxfkResultListData.ContentBean contentBean) {
        String azTitle="";
        // Only tab 3 has a second title, the accident type name.
        if(pos==3) {
            azTitle = contentBean.accidentTypeName;
        }
        return azTitle;
    }

    @Override
    public String getThirdTitle(FxfkResultListData.ContentBean contentBean) {
        // No tab has a third title.
        return "";
    }

    @Override
    public String getItemSubTitle(FxfkResultListData.ContentBean contentBean) {
        String subtitle = "";
        // Subtitle per tab: device type name, work content, accident type name or identification
        // standard.
        if(pos==0){
            subtitle=contentBean.deviceTypeName;
        }else if(pos==1){
            subtitle=contentBean.workContent;
        }else if(pos==2){
            subtitle=contentBean.accidentTypeName;
        }else if(pos==3){
            subtitle=contentBean.identifyStandard;
        }
        return subtitle;
    }

    @Override
    public String getItemDate(FxfkResultListData.ContentBean contentBean) {
        String itemDetail = "";
        // Tabs 0 to 2 pass an empty string to normalizeDateTime; tab 3 keeps the initial empty
        // string.
        if(pos==0){
            itemDetail = DateUtils2.normalizeDateTime("");
        }else if(pos==1){
            itemDetail = DateUtils2.normalizeDateTime("");
        }else if(pos==2){
            itemDetail = DateUtils2.normalizeDateTime("");
        }
        return itemDetail;
    }


}
