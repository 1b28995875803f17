/*
 * Lists clients under app code "nzzsfp" as a paged picker of 20 rows per page, filtered by client
 * name, taxpayer code and an isSelf flag. searchData stores the filters and refreshes, and
 * clearSearch resets them. Each request builds a kv map and a "model" map and posts them through
 * the token API, delivering results on the main thread. Tapping a row copies six client fields
 * into an intent, hands it back to the host activity with result code 1102 and finishes that
 * activity. The adapter reads row fields through this class's ClientInfoProvider getters, and
 * errors show the no-data picture.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.KehuListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ClientInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.TaxKeHuListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.NtydlDetailListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TaxXianQuDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Describe:客户名称Fragment
 */

public class TaxKHlListFragment extends TDPagingFragment<TaxKeHuListData, TaxKeHuListData.ContentDTO> implements ClientInfoProvider<TaxKeHuListData.ContentDTO>{

    private String[] urls = {"taxInvoiceForm$api$findAllClient"};
    private int totalPage;

    /**
     * Position from the arguments, used as the filter suffix: position 0 gives "nzzsfp0".
     */
    private int pos;

    /**
     * Stores the position under "position" so handleSaveState can read it back.
     */
    public static TaxKHlListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        TaxKHlListFragment fragment = new TaxKHlListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Defaults to 0 when the bundle has no "position" entry.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View v ,int position) {
        TaxKeHuListData.ContentDTO obj = getData().get(position);
        Intent intent = new Intent(mContext, NtydlDetailListActivity.class);
        mContext.startActivityForResult(intent,10002);
        return false;
    }

    @Override
    protected boolean hasData() {
        // totalPage is the page count of the last response, set in setTotalSize.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // The first page requested is 1, matching the page value sent in kv and model.
        return 1;
    }

    @Override
    protected String getFilterString() {
        return "nzzsfp" + pos;
    }

    /**
     * Created once in setAdapter and reused on later calls.
     */
    KehuListAdapter adapter;

    @Override
    protected int setTotalSize(TaxKeHuListData taxKeHuListData) {
        // The total count is always reported as 0 here; the page count is kept for hasData.
        totalPage = taxKeHuListData.totalPages;
        return 0;
    }

    @Override
    protected List<TaxKeHuListData.ContentDTO> T2B(TaxKeHuListData taxKeHuListData) {
        // The page's content list becomes the rows for this load.
        return taxKeHuListData.content;
    }

    /**
     * Search filters sent in the model map on every request; the defaults are empty strings and
     * isSelf "1".
     */
    String clientName = "";
    String taxpayerCode = "";
    String isSelf = "1";

    /**
     * Stores the new filters before refreshMethod so the next request carries them.
     */
    public void searchData(String clientName, String taxpayerCode,String isSelf) {
        this.clientName = clientName;
        this.taxpayerCode = taxpayerCode;
        this.isSelf = isSelf;
        refreshMethod();
    }

    /**
     * Restores the default filters, including isSelf "1", before calling clear().
     */
    public void clearSearch() {
        clientName = "";
        taxpayerCode = "";
        isSelf = "1";
        clear();
    }

    @Override
    protected void getListData() {

        // Only when loading the first page is dismissFAB called, so a refresh or new search hides
        // the button.
        if(getPageIndex() ==  setPageIndexStart()) {
            dismissFAB();
        }

        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> model = new HashMap<>();

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Both currentUserCode and currentUsername carry the encrypted user id.
        kv.put("currentUsername", AppState.getEncryptedUserId());
        kv.put("page",getPageIndex());
        // The page size of 20 is sent as both "size" and "rows", and again in model.
        kv.put("size",20);
        kv.put("rows",20);
        requestMap.put("appCode", "nzzsfp");
        requestMap.put("kv", kv);

        // The current filters are copied in when the request is built, so a later searchData
        // affects only later requests.
        model.put("clientName", clientName);
        model.put("taxpayerCode", taxpayerCode);
        model.put("isSelf", isSelf);
        model.put("page",getPageIndex());
        model.put("size",20);
        model.put("rows",20);
        // jsonName names the "model" key that holds the filter and paging values.
        requestMap.put("jsonName", "model");
        requestMap.put("model", model);

        // The subscription is kept in the inherited subscription field.
        subscription = ApiClient.getTokenApi().getShangjiaListDetail("taxInvoiceForm$findAllClient$api", requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<TaxKeHuListData> result = (NCResult<TaxKeHuListData>)o;
                        onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFailed((Throwable)o);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            // This fragment is passed as the ClientInfoProvider, so the adapter reads row fields
            // through the getters below.
            adapter = new KehuListAdapter<TaxKeHuListData.ContentDTO>(mContext, getData(),this);
        }
        // adapter was just ensured non-null and is declared as KehuListAdapter, so this check
        // always passes.
        if (adapter instanceof KehuListAdapter){
            adapter.setHighlightColorRes(getItemBackGround());
            adapter.setSelectedType(getKeyString());
        }

        // Instead of opening a screen, the tapped client's six fields are returned to the host
        // activity with result code 1102, and then the host finishes.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TaxKeHuListData.ContentDTO obj = getData().get(position);
                Intent intent2= new Intent(mContext,TaxXianQuDetailActivity.class);
                intent2.putExtra("clientName",obj.clientName);
                intent2.putExtra("address",obj.address);
                intent2.putExtra("taxpayerCode",obj.taxpayerCode);
                intent2.putExtra("phone",obj.phone);
                intent2.putExtra("bankName",obj.bankName);
                intent2.putExtra("bankCardAccount",obj.bankCardAccount);
                mContext.setResult(1102,intent2);
                mContext.finish();
            }
        });
        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider between rows of the list once the base setup has run.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    protected void showErrorPic(Throwable t) {
        // Any load error shows the no-data picture instead of an error picture.
        super.showNoDataPic();
    }

    /**
     * Getters for the adapter; each returns one field of the given client row unchanged.
     */
    @Override
    public String getclientName(TaxKeHuListData.ContentDTO taskInfo) {
        return taskInfo.clientName;
    }

    @Override
    public String getaddress(TaxKeHuListData.ContentDTO taskInfo) {
        return taskInfo.address;
    }
    @Override
    public String gettaxpayerCode(TaxKeHuListData.ContentDTO taskInfo) {
        return taskInfo.taxpayerCode;
    }
    @Override
    public String getphone(TaxKeHuListData.ContentDTO taskInfo) {
        return taskInfo.phone;
    }
    @Override
    public String getbankName(TaxKeHuListData.ContentDTO taskInfo) {
        return taskInfo.bankName;
    }
    @Override
    public String getbankCardAccount(TaxKeHuListData.ContentDTO taskInfo) {
        return taskInfo.bankCardAccount;
    }
    @Override
    protected String getAppTitle() {
        return "选择客户";
    }

    /**
     * Date, subtitle and title are all null for client rows.
     */
    @Override
    public String getItemDate(TaxKeHuListData.ContentDTO taskInfo) {
        return null;
    }

    @Override
    public String getItemSubTitle(TaxKeHuListData.ContentDTO taskInfo) {
        return null;
    }

    @Override
    public String getItemTitle(TaxKeHuListData.ContentDTO taskInfo) {
        return null;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Always null; row taps are handled by the listener set in setAdapter.
        return null;
    }

}
