/*
 * Shows network cutover statistics for one date and status in a zoomable table, and opens a detail
 * screen for chosen cells. newInstance stores the date and status as arguments. onCreateView binds
 * the layout, takes the host activity as a BaseAct and calls lazyLoad, which reads those
 * arguments, styles the table and sends the first request. getListData posts a nested map on the
 * io scheduler and handles the reply on the main thread. A non-empty list fills the table, an
 * empty one shows the no-data view, and an error shows a retry text that calls getListData again.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bin.david.form.data.format.bg.ICellBackgroundFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyTableBinding;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableItem;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.NetworkCutSearchDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 网络割接统计表格fragment
 */
public class FragmentTable extends Fragment {

    /**
     * Set in onCreateView; the show methods and both request callbacks dereference it, so they
     * must run only after the view exists.
     */
    private LayoutOnlyTableBinding binding;
    /**
     * date and type hold the current query; getListData overwrites them, so the retry listener and
     * the cell click handler always use the latest values.
     */
    private String date;
    private String type;
    /**
     * The host activity; it also owns the loading dialog and keeps the latest request
     * subscription.
     */
    private BaseAct mContext;

    /**
     * The values travel in the arguments bundle rather than in fields, because lazyLoad reads them
     * back from getArguments.
     */
    public static FragmentTable newInstance(String date, String type) {
        FragmentTable table = new FragmentTable();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("type", type);
        table.setArguments(args);
        return table;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_only_table, container, false);
        binding = DataBindingUtil.bind(view);
        // The cast fails with ClassCastException unless the host activity extends BaseAct.
        mContext = (BaseAct) getActivity();
        lazyLoad();
        return view;
    }

    /**
     * 读取参数、初始化表格后请求数据
     */
    private void lazyLoad() {
        // A fragment built without newInstance has no arguments bundle, so the reads below need
        // newInstance to have been used.
        Bundle bundle = getArguments();
        date = bundle.getString("date");
        type = bundle.getString("type");

        // The retry text re-runs the same query with the date and type read from the arguments.
        binding.actionText.setOnClickListener(v -> getListData(date, type));
        binding.table.setZoom(true);
        // setDefaultTextSize is called on the FontStyle class, not on this table, and the size is
        // 16sp converted to pixels for this context.
        com.bin.david.form.data.style.FontStyle.setDefaultTextSize(com.bin.david.form.utils.DensityUtils.sp2px(mContext, 16));
        binding.table.getConfig().setContentCellBackgroundFormat(new ICellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            // 可点击的单元格使用主题色文字，其余使用默认
            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                // itemCanClick is the same check the click listener uses, so only cells that open
                // details get the theme colour.
                if (itemCanClick(cellInfo.column.getId(), cellInfo.value)) {
                    return ContextCompat.getColor(mContext, R.color.theme_color_primary);
                }
                return 0;
            }

            @Override
            public void drawBackground(Canvas c, Rect rect, com.bin.david.form.data.CellInfo cellInfo, Paint paint) {

            }
        });

        getListData(date, type);
    }

    public void getListData(String cutoverStartTime, String cuttingStatus) {
        date = cutoverStartTime;
        type = cuttingStatus;
        mContext.showDefaultLoading();
        // Holds the query fields. kv holds the source tag and the encrypted user id, and jsonName
        // names the key of the form inside maps.
        Map NetworkMigrationForm = new HashMap<>();
        NetworkMigrationForm.put("cutoverStartTime", cutoverStartTime);
        NetworkMigrationForm.put("cuttingStatus", cuttingStatus);
        Map kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String,Object> maps = new HashMap<>();
        maps.put("kv", kv);
        maps.put("NetworkMigrationForm", NetworkMigrationForm);
        maps.put("jsonName", "NetworkMigrationForm");

        // The subscription is stored on the activity. Work runs on the io scheduler and the
        // callbacks run on the main thread, so views can be touched in them.
        mContext.subscription = ApiClient.getTokenApi().NCSearch("wlgj", "queryStatisticsResult$api$queryCalendar", maps)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives an Object, which is cast to NCResult before the
                        // typed handler runs.
                        a((NCResult) o);
                    }
                    public void a(NCResult<List<NCTableItem>> result) {
                        mContext.hideLoading();
                        // A null or empty data list both lead to the no-data view, and the table
                        // is left unchanged.
                        if (CommonUtils.isListEmpty(result.data)) {
                            showNoDataPic();
                        } else {
                            showRcv();
                            binding.table.setData(result.data);
                            // The listener is attached after setData, because getTableData
                            // reflects the data just set.
                            binding.table.getTableData().setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                                @Override
                                public void onClick(com.bin.david.form.data.column.Column column, String value, Object t, int col, int row) {
                                    if (!itemCanClick(column.getId(), value))
                                        return;

                                    // row indexes the table's backing list. For example, a click
                                    // on row 2 of a valid column opens details for the month of
                                    // the third item.
                                    List<NCTableItem> data = binding.table.getTableData().getT();
                                    NetworkCutSearchDetailActivity.start(mContext, date, type,
                                            column.getColumnName(), data.get(row).month);
                                }
                            });
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        a((Throwable) o);
                    }
                    public void a(Throwable e) {
                        mContext.hideLoading();
                        showErrorPic();
                        // Loading is hidden and the retry view shown before the exception is
                        // handed to the shared handler.
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * 是否可点击跳转详情页
     */
    private boolean itemCanClick(int type, String value) {
        // A cell links to details only when its column's getId() value is above 1 and its text is not
        // exactly "0"; a null value counts as clickable here.
        return type > 1 && !"0".equals(value);
    }

    protected void showErrorPic() {
        // The check makes repeat calls harmless: if the retry text is already visible, nothing
        // changes. The same pattern guards showNoDataPic and showRcv.
        if (binding.actionText.getVisibility() == View.GONE) {
            binding.table.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.VISIBLE);
        }
    }

    protected void showNoDataPic() {
        if (binding.tvNodata.getVisibility() == View.GONE) {
            binding.table.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.VISIBLE);
            binding.actionText.setVisibility(View.GONE);
        }
    }

    protected void showRcv() {
        // This switches to the table only when it is hidden, so successive successful loads skip
        // the visibility changes.
        if (binding.table.getVisibility() == View.GONE) {
            binding.table.setVisibility(View.VISIBLE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
        }
    }
}
