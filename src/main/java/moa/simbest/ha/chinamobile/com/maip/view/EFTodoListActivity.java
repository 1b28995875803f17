package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean.TodoListBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFTodoBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 报账平台列表页
 */
public class EFTodoListActivity extends NewBaseToDoListActivity {

    /**
     * The total is read from the first body element's totalcount.
     */
    @Override
    protected int setTotalSize(Object bean) {
        return getTotalCount((EFTodoBean) bean);
    }

    @Override
    protected List convertToItems(Object bean) {
        return buildTodoPages((EFTodoBean) bean);
    }

    @Override
    public String getItemTitle(Object object) {
        return getTitle((List<TodoListBean>) object);
    }

    @Override
    public String getItemDate(Object object) {
        return getDate((List<TodoListBean>) object);
    }

    @Override
    public String getItemSubTitle(Object object) {
        return getSubTitle((List<TodoListBean>) object);
    }

    @Override
    protected Intent itemClick2(View view, int position) {
        // The item at this position is its field list, and the needed values are looked up by key.
        List<TodoListBean> list = (List) finishBack().get(position);
        Intent intent1 = new Intent(activity, EFDetailActivity.class);
        intent1.putExtra("claimId", EFBodyBean.getStringValue("claimId", list));
        intent1.putExtra("wiid", EFBodyBean.getStringValue("wiid", list));
        // The extra is named "claimNum" but carries the item's "claimNo" field.
        intent1.putExtra("claimNum", EFBodyBean.getStringValue("claimNo", list));
        intent1.putExtra("grade", EFBodyBean.getStringValue("grade", list));
        return intent1;
    }

    protected int getTotalCount(EFTodoBean bean) {
        return bean.body.get(0).totalcount;
    }

    // The first 10 entries are the fields of the first item; each further entry is a whole item
    protected List<List<TodoListBean>> buildTodoPages(EFTodoBean bean) {
        List<EFBodyBean> outer = bean.body;
        List<Object> todos = outer.get(0).todoList;
        if (CommonUtils.isListEmpty(todos))  return null;
        List<List<TodoListBean>> peopleLists = new ArrayList<>();
        List<TodoListBean> fixed = new ArrayList<>();
        // A non-empty list must hold at least 10 entries, or get throws. With 12 entries, this
        // loop builds the first item and the loop below adds 2 more, for 3 items in all.
        for (int i = 0; i < 10; i++) {
            TodoListBean createdbean = gson.fromJson(gson.toJson(todos.get(i)), TodoListBean.class);
            fixed.add(createdbean);
        }
        peopleLists.add(fixed);
        if (todos.size() > 10) {
            for (int i = 10; i < todos.size(); i++) {
                List<TodoListBean> another = gson.fromJson(gson.toJson(todos.get(i)),
                        (new TypeToken<List<TodoListBean>>() {}.getType()));
                peopleLists.add(another);
            }
        }
        return peopleLists;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action", "{\"name\":\"getToDoList\""
                + ",\"username\":\"" + AppState.getEncryptedUserId() + "\"}");
        map.put("username", AppState.getEncryptedUserId());
        // The page index starts at 0 (see getPageIndexStart). pageCount is always 1, and pagesize
        // is sent as a quoted string while currentpage is a bare number.
        map.put("pageinfo", "{\"currentpage\":"+ pageIndex +",\"pageCount\":" + 1 + ",\"pagesize\":\"" + getPageSize() + "\"}");
        map.put("maip_secretField", "username-phonenum-imei");
        map.put("phoneinfo", "{\"username\":\"" + AppState.getEncryptedUserId() + "\","
                + "\"phonenum\":\"" + EncryptUtils.encrypt(DbHelper.getCurrentUser().phone) + "\","
                + "\"brand\":\"" + Build.MODEL + "\","
                + "\"imei\":\"" + EncryptUtils.encrypt(DeviceInfo.getDeviceId(activity)) + "\","
                + "\"attribute1\":\"" + "" + "\","
                + "\"attribute2\":\"" + "" + "\","
                + "\"ip\":\"" + DeviceInfo.getLocalIpAddress() + "\","
                + "\"mac\":\"" + DeviceInfo.getMacAddress() + "\","
                + "\"os\":\"" + Build.VERSION.RELEASE + "\""
                + "}");
        subscription = ApiClient.getTokenApi().getEFList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EFTodoBean>() {
                    @Override
                    public void call(EFTodoBean bean) {
                        // Handling of the reply is left to the base class.
                        onSuccess3(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected String getFilterString() {
        return "efinance";
    }

    @Override
    protected String getAppTitle() {
        return "报账平台";
    }

    @Override
    protected int getPageIndexStart() {
        // Pages are counted from 0, so the first request sends currentpage 0.
        return 0;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    public String getTitle(List<TodoListBean> list) {
        return EFBodyBean.getStringValue("title", list);
    }

    public String getSubTitle(List<TodoListBean> list) {
        // Joins the sender and template names with "-", so sender A and template B give "A-B".
        return EFBodyBean.getStringValue("senderName", list) + "-"
                + EFBodyBean.getStringValue("templateName", list);
    }

    public String getDate(List<TodoListBean> list) {
        // The raw startTime field goes through DateUtils2.normalizeDateTime before display.
        String time = EFBodyBean.getStringValue("startTime", list);
        return DateUtils2.normalizeDateTime(time);
    }

    /**
     * Used to turn Gson's parsed maps into typed field beans in buildTodoPages.
     */
    private Gson gson = new Gson();
}
