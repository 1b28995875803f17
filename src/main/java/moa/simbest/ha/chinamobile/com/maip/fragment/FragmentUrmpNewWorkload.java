/*
 * Fetches a task's workload estimate and shows it as a numbered list, from one of two endpoints
 * picked by the type argument: "2" for COSMIC, any other value for UIUE. getInstance stores five
 * strings as fragment arguments. lazyLoad reads them, sends the request and wires the retry view.
 * A non-empty response is stored in workloadInfosDTOS or uiueInfosDTOS. initRcvAndAdapter then
 * builds display copies with readable test results, binds them to the list, and the click
 * listeners read back from the raw lists by position. getDataSuccess is shared across loads so a
 * finished load is not fetched again, and showTempPic picks which of the content, no-data and
 * retry views is visible.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CosmicWorkloadAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.UiueListAdapter;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughWorkloadDqBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpRQCosmicData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpUIUEFromData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpCosmicDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * URMP 新工作量
 */
public class FragmentUrmpNewWorkload extends BaseFragment<FragmentThroughWorkloadDqBinding> {

    /**
     * Set true only after a response with at least one Datas element. While true, lazyLoad returns
     * at once, so revisiting the page does not refetch. Empty or failed loads set it false, so the
     * next lazyLoad tries again.
     */
    boolean getDataSuccess = false;//加载数据成功标识
    double all = 0;

    CosmicWorkloadAdapter adapter;
    UiueListAdapter uiueadapter;

    /**
     * Raw COSMIC rows from the latest response, replaced on each load rather than appended to. The
     * item click listener indexes this list, so the detail screen gets the unformatted item;
     * positions match because the table copy keeps the same order, one row per item.
     */
    List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> workloadInfosDTOS = new ArrayList<>();
    /**
     * Raw UIUE rows from the latest response, indexed by position in onItemClickListener2 to find
     * the attachment to preview.
     */
    List<UrmpUIUEFromData.DatasDTO> uiueInfosDTOS = new ArrayList<>();
    /**
     * Display copies rebuilt from scratch on each load: test results are turned into labels and
     * missing text is turned into blanks.
     */
    List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> tableInfosDTOS;//重新封装的数据
    List<UrmpUIUEFromData.DatasDTO> uiuetableDTOS;//重新封装的数据
    /**
     * Total workload taken from the first Datas element of a COSMIC response and shown with a unit
     * suffix, e.g. "12" becomes "12人/天".
     */
    String number = "";
    int fileId;
    String fileLocalPath; // 文件本地路径
    String fileUrlPath; // 文件网络路劲

    /**
     * Builds a single red "删除" item on the right-hand swipe menu, dp_70 wide and as tall as the
     * row it belongs to.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Resolving the dimension to pixels makes the menu width scale with screen density.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.slide_menu_red))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    String processDefinitionKey;
    String businessKey;
    String processInstanceId;
    String taskId;
    String type;

    /**
     * The Bundle keys here must match those read in getParamsFromIntent. Keeping the values in the
     * arguments lets Android restore them when it re-creates the fragment.
     */
    public static FragmentUrmpNewWorkload getInstance(String processDefinitionKey, String businessKey, String processInstanceId, String taskId, String type) {
        FragmentUrmpNewWorkload fragment = new FragmentUrmpNewWorkload();
        Bundle b = new Bundle();
        b.putString("processDefinitionKey", processDefinitionKey);
        b.putString("businessKey", businessKey);
        b.putString("processInstanceId", processInstanceId);
        b.putString("taskId", taskId);
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_workload_dq;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    @Override
    protected void lazyLoad() {
        // After a successful load the whole sequence is skipped, including request and listener
        // setup.
        if (getDataSuccess) return;
        // Must run before getCosmicData, because the request map is filled from these fields.
        getParamsFromIntent();
        getCosmicData();
        initEvent();
    }

    private void getParamsFromIntent() {
        // The fragment has to be created through getInstance; without arguments this Bundle is
        // null and the reads below throw.
        Bundle b = getArguments();
        processDefinitionKey = b.getString("processDefinitionKey");
        businessKey = b.getString("businessKey");
        processInstanceId = b.getString("processInstanceId");
        taskId = b.getString("taskId");
        type = b.getString("type");
    }

    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionText is the retry view that showTempPic shows after a request error, so
                // tapping it repeats the request with the same parameters.
                if (v == binding.actionText) {
                    getCosmicData();
                }
            }
        });
    }

    private void updateAllCount() {
        binding.estimateView.setVisibility(View.VISIBLE);
        binding.allText.setText(number + "人/天");
    }

    private void initRcvAndAdapter() {

        // Stops before touching the list when neither raw list has rows, e.g. a COSMIC response
        // whose cosmicWorkloadInfos is empty, so the current list stays as it is.
        if ((this.workloadInfosDTOS == null || this.workloadInfosDTOS.size() <= 0) && (this.uiueInfosDTOS == null || this.uiueInfosDTOS.size() <= 0))
            return;
        // Only "2" builds the COSMIC table; any other type, null included, builds the UIUE table,
        // matching the endpoint choice in getCosmicData.
        if ("2".equals(type)) {
            this.tableInfosDTOS = new ArrayList<>();
            for (int i = 0; i < workloadInfosDTOS.size(); i++) {
                UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO cosmicWorkloadInfosDTO = new UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO();
                // Result codes become labels: "1" gives "通过", "0" gives "不通过" with a trailing
                // space, and anything else, including null, gives two spaces so the cell is not
                // empty.
                if ("1".equals(workloadInfosDTOS.get(i).functionTestResult)) {
                    cosmicWorkloadInfosDTO.functionTestResult = "通过";
                } else if ("0".equals(workloadInfosDTOS.get(i).functionTestResult)) {
                    cosmicWorkloadInfosDTO.functionTestResult = "不通过 ";
                } else {
                    cosmicWorkloadInfosDTO.functionTestResult = "  ";
                }
                // Each row takes only the first environment attachment; an item without one leaves
                // the attachment fields blank.
                boolean hasEnv = !CommonUtils.isListEmpty(workloadInfosDTOS.get(i).environmentAttachment);
                cosmicWorkloadInfosDTO.attachmentFilePath = hasEnv ? workloadInfosDTOS.get(i).environmentAttachment.get(0).attachmentFilePath : "";
                cosmicWorkloadInfosDTO.functionUser = workloadInfosDTOS.get(i).functionUser;
                cosmicWorkloadInfosDTO.attachmentFileName = hasEnv ? workloadInfosDTOS.get(i).environmentAttachment.get(0).attachmentFileName : "";  //附件名称
                // Null or empty text becomes "", except test advice, which becomes two spaces.
                cosmicWorkloadInfosDTO.functionUserRequest = CommonUtils.isStringEmpty(workloadInfosDTOS.get(i).functionUserRequest) ? "" : workloadInfosDTOS.get(i).functionUserRequest;
                cosmicWorkloadInfosDTO.event = CommonUtils.isStringEmpty(workloadInfosDTOS.get(i).event) ? "" : workloadInfosDTOS.get(i).event;
                cosmicWorkloadInfosDTO.functionProcess = CommonUtils.isStringEmpty(workloadInfosDTOS.get(i).functionProcess) ? "" : workloadInfosDTOS.get(i).functionProcess;
                cosmicWorkloadInfosDTO.functionTestAdvice = CommonUtils.isStringEmpty(workloadInfosDTOS.get(i).functionTestAdvice) ? "  " : workloadInfosDTOS.get(i).functionTestAdvice;
                // Row numbers count from one, so the third item shows 3.
                cosmicWorkloadInfosDTO.orderNumber = i + 1; // 序号
                tableInfosDTOS.add(cosmicWorkloadInfosDTO);
            }

            // A new adapter is created on every load, and the layout manager and a divider
            // decoration are set on the list again each time.
            adapter = new CosmicWorkloadAdapter(mContext, tableInfosDTOS);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
            binding.recyclerView.setAdapter(adapter);
            adapter.setClickListener(onItemClickListener);
        } else {
            this.uiuetableDTOS = new ArrayList<>();
            for (int i = 0; i < uiueInfosDTOS.size(); i++) {
                UrmpUIUEFromData.DatasDTO cosmicWorkloadInfosDTO = new UrmpUIUEFromData.DatasDTO();
                if ("1".equals(uiueInfosDTOS.get(i).functionTestResult)) {
                    cosmicWorkloadInfosDTO.functionTestResult = "通过";
                } else if ("0".equals(uiueInfosDTOS.get(i).functionTestResult)) {
                    cosmicWorkloadInfosDTO.functionTestResult = "不通过";
                } else {
                    cosmicWorkloadInfosDTO.functionTestResult = " ";
                }
                // The UIUE model keeps its row number as a string, e.g. the first row gets "1".
                cosmicWorkloadInfosDTO.orderNumber = "" + (i + 1); // 序号

                cosmicWorkloadInfosDTO.description = CommonUtils.isStringEmpty(uiueInfosDTOS.get(i).description) ? "" : uiueInfosDTOS.get(i).description;
                cosmicWorkloadInfosDTO.uiueValue =  uiueInfosDTOS.get(i).uiueValue;
                cosmicWorkloadInfosDTO.functionTestAdvice =   CommonUtils.isStringEmpty(uiueInfosDTOS.get(i).functionTestAdvice) ? "" : uiueInfosDTOS.get(i).functionTestAdvice;
                // Each UIUE row shows the name and path of its first effect attachment.
                cosmicWorkloadInfosDTO.attachmentFileNameOUT =  uiueInfosDTOS.get(i).effectAttachment.get(0).attachmentFileName;
                cosmicWorkloadInfosDTO.attachmentFileNameOUTPath =  uiueInfosDTOS.get(i).effectAttachment.get(0).attachmentFilePath;

                uiuetableDTOS.add(cosmicWorkloadInfosDTO);
            }

            uiueadapter = new UiueListAdapter(mContext, uiuetableDTOS);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
            binding.recyclerView.setAdapter(uiueadapter);
            uiueadapter.setClickListener(onItemClickListener2);
        }

    }

    /**
     * Opens the COSMIC detail screen with the raw item at the tapped position under the key
     * "workloadInfosDTOS". For this putExtra overload to compile, the DTO must be Serializable or
     * Parcelable.
     */
    private SelectableRecyclerAdapter.OnItemClickListener onItemClickListener = new SelectableRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(mContext, UrmpCosmicDetailActivity.class);
            intent.putExtra("workloadInfosDTOS", workloadInfosDTOS.get(position));
            startActivity(intent);
        }
    };

    private SelectableRecyclerAdapter.OnItemClickListener onItemClickListener2 = new SelectableRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent i = new Intent(mContext, BMImagePreviewActivity.class);
            i.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.email + uiueInfosDTOS.get(position).effectAttachment.get(0).attachmentFilePath);
            mContext.startActivity(i);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * 获取COSMIC/UIUE工作量数据
     */
    private void getCosmicData() {
        // Each callback below hides this loading indicator, whether it gets data, no data or an
        // error.
        mContext.showDefaultLoading();

        Map<String, String> map = new HashMap<>();
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("businessKey", businessKey);
        map.put("processInstanceId", processInstanceId);
        map.put("estimateType", type);
        map.put("taskId", taskId);
        // The user code is sent in the encrypted form supplied by AppState.
        map.put("UserCode", AppState.getEncryptedUserId());

        if ("2".equals(type)) {
            // The service name is "urmpsj" when AppState.isOnline is set and "urmp" otherwise. The
            // call runs on the IO scheduler and its callbacks run on the main thread, so they can
            // update views.
            subscription = ApiClient.getTokenApi().getURMP_guanxin_cosmic(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UrmpRQCosmicData>() {
                        @Override
                        public void call(UrmpRQCosmicData data) {
                            mContext.hideLoading();
                            // Only the first Datas element is read for COSMIC, giving both the
                            // total and the rows.
                            if (data.Datas != null && data.Datas.size() > 0) {
                                // Shows the content area before the total and rows are filled in.
                                showTempPic(true, false, false);
                                number = data.Datas.get(0).workLoad;
                                updateAllCount();

                                workloadInfosDTOS = data.Datas.get(0).cosmicWorkloadInfos;
                                getDataSuccess = true;
                                initRcvAndAdapter();

                            } else {
                                // An empty response shows a message and the no-data view, and
                                // leaves the flag false so the next lazyLoad fetches again.
                                getDataSuccess = false;
                                mContext.showMessage("暂无工作量数据");
                                showTempPic(false, true, false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the retry view is shown, and initEvent wires it back to
                            // this method. Error reporting is left to APIException.
                            getDataSuccess = false;
                            showTempPic(false, false, true);
                            mContext.hideLoading();
                            APIException.handleException(mContext, throwable);
                        }
                    });
        } else {
            //uiue
            subscription = ApiClient.getTokenApi().getURMP_guanxin_UIUE(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(Schedulers
                            .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UrmpUIUEFromData>() {
                        @Override
                        public void call(UrmpUIUEFromData data) {
                            mContext.hideLoading();
                            if (data.Datas != null && data.Datas.size() > 0) {
                                showTempPic(true, false, false);

                                // For UIUE every Datas element becomes a row, and no total is set,
                                // so estimateView keeps its current visibility.
                                uiueInfosDTOS = data.Datas;
                                getDataSuccess = true;
                                initRcvAndAdapter();

                            } else {
                                getDataSuccess = false;
                                mContext.showMessage("暂无工作量数据");
                                showTempPic(false, true, false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            getDataSuccess = false;
                            showTempPic(false, false, true);
                            mContext.hideLoading();
                            APIException.handleException(mContext, throwable);
                        }
                    });
        }
    }

    /**
     * Each flag controls one view. GONE rather than INVISIBLE removes hidden views from the
     * layout, so the visible one takes up the space. Callers here pass exactly one true flag.
     */
    public void showTempPic(boolean showMainContent, boolean showNoData, boolean showError) {
        binding.rootLayout.setVisibility(showMainContent ? View.VISIBLE : View.GONE);
        binding.noDataText.setVisibility(showNoData ? View.VISIBLE : View.GONE);
        binding.actionText.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

}
