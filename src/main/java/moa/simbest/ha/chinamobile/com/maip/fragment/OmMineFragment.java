/*
 * Backs three tabs of a document management list: position 0 loads the user's to-do items,
 * positions 1 and 2 load handled items filtered by infType 1 and 0. Paging starts at 0, and each
 * request sends the page index as start and the page size as limit. The whole MineModel goes to
 * onSuccess, with total and rows feeding setTotalSize and T2B. Tapping a to-do row opens the
 * submit screen with the whole row; the other tabs open the detail screen keyed by ARC_ID.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.om.MineModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.view.OMDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.OMSubmitActivity;
import rx.functions.Action1;

public class OmMineFragment extends NewBaseToDoListFragment<MineModel, MineModel.RowsMineModel> {

    @Override
    protected String getAppTitle() {
        return "档案管理";
    }

    @Override
    protected String getFilterString() {
        return "document";
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int setPageIndexStart() {
        // The first request therefore sends start 0.
        return 0;
    }

    /**
     * Bundle key shared by newInstance and handleSaveState for the tab position.
     */
    public static final String ARGUMENT = "argument";

    private int pos;

    @Override
    protected void handleSaveState(Bundle savedState) {
        // getInt without a default yields 0 when the key is absent, which selects the to-do tab.
        pos = getArguments().getInt(ARGUMENT);
    }

    public static OmMineFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, pos);
        OmMineFragment fragment = new OmMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Intent itemClick(View itemView, int position) {
        // Reads the row from the adapter's data list at the tapped position.
        MineModel.RowsMineModel mineModel = (MineModel.RowsMineModel) getAdapter().getData().get(position);
        // Position 0 opens the submit screen; positions 1 and 2 open the detail screen.
        switch (pos) {
            case 0:
                return new Intent(mContext, OMSubmitActivity.class).putExtra("mineModel", mineModel);
            case 1:
            case 2:
                return new Intent(mContext, OMDetailActivity.class).putExtra("arcId", mineModel.ARC_ID);
        }
        // Any position other than 0, 1 or 2 returns no Intent.
        return null;
    }

    @Override
    protected int setTotalSize(MineModel result) {
        return result.total;
    }

    @Override
    protected List<MineModel.RowsMineModel> T2B(MineModel result) {
        return result.rows;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", AppState.getEncryptedUserId());
        map.put("start", getPageIndex());
        map.put("limit", getPageSize());
        // Position 0 sends no infType, so the to-do request carries only user and paging fields.
        switch (pos) {
            case 1:
                map.put("infType", 1);
                break;
            case 2:
                map.put("infType", 0);
                break;
        }

        ETokenApi api = ApiClient.getTokenApi();
        // Position 0 calls getOMMyTodoList; positions 1 and 2 call getOMMyHandledList with the
        // infType set above.
        subscription = (pos == 0 ? api.getOMMyTodoList(map) : api.getOMMyHandledList(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<MineModel>() {
                    @Override
                    public void call(MineModel result) {
                        onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(MineModel.RowsMineModel entity) {
        return entity.ARCH_TITLE;
    }

    @Override
    public String getItemSubTitle(MineModel.RowsMineModel entity) {
        // Example: DOC_NUM "12" with TRUENAME "X" gives "12 X"; an empty DOC_NUM gives "X"; both
        // empty give an empty string.
        if (TextUtils.isEmpty(entity.DOC_NUM) && TextUtils.isEmpty(entity.TRUENAME)) {
            return "";
        } else if (TextUtils.isEmpty(entity.DOC_NUM)) {
            return entity.TRUENAME;
        } else if (TextUtils.isEmpty(entity.TRUENAME)) {
            return entity.DOC_NUM;
        } else
            return entity.DOC_NUM + " " + entity.TRUENAME;
    }

    @Override
    public String getItemDate(MineModel.RowsMineModel entity) {
        return entity.BORROW_DATE;
    }
}
