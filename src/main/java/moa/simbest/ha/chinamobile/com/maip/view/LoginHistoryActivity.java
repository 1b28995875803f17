package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.LoginRecordAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.application.LoginRecordModel;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginRecordResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

import rx.functions.Action1;

/**
 * 登录历史界面
 */
public class LoginHistoryActivity extends ToDoListActivity {

  private List<LoginRecordModel> records = new ArrayList<>();
  /**
   * Row total from the latest reply. Example: with 45 total and 40 loaded, hasNextPage is true; at
   * 45 loaded it is false.
   */
  private int totalRows;
  private LoginRecordAdapter adapter;

  @Override
  boolean hasNextPage() {
    return records.size() < totalRows;
  }

  @Override
  void loadData() {
    showDefaultLoading();

    subscription = ApiClient.getTokenApi()
        .application_getLoginInfo(page, finishBack())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Action1<LoginRecordResult>() {
          @Override public void call(LoginRecordResult result) {
            hideLoading();
            // A null reply shows the empty view and leaves totalRows unchanged.
            if (result == null) {
              showEmptyView();
              return;
            }

            totalRows = result.TotalRows;
            // Zero total rows shows the error view rather than the empty view.
            if (totalRows == 0) {
              showErrorView();
            } else {
              showListView();

              // Appended, not replaced, so the list grows with each page.
              records.addAll(result.Datas);
              adapter.notifyDataSetChanged();

              restoreFooter();
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable e) {
            hideLoading();
            // A failure before anything loaded shows the empty view; a failure on a later page
            // keeps the list and shows the network error footer.
            if (records.size() == 0) {
              showEmptyView();
            } else {
              showNetworkErrorFooter();
            }
            APIException.handleException(activity, e);
          }
        });
  }

  @Override
  SelectableRecyclerAdapter createDataSource() {
    setTitle("登录记录");
    // The adapter is made once over the records list, so later addAll calls show up through
    // notifyDataSetChanged.
    if (adapter == null) adapter = new LoginRecordAdapter(activity, records);
    return adapter;
  }

  @Override
  void onItemClick3(View view, int position) {

  }

  @Override
  boolean isPagingEnabled() {
    return true;
  }

  /**
   * Supplies 20 as the second argument of the application_getLoginInfo request.
   */
  @Override int finishBack() {
    return 20;
  }
}
