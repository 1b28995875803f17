/*
 * Base for paged notification lists that request pages over the API and receive the results as bus
 * events. refresh() and loadMore() build PagingParamsBean requests. onGetListSuccess filters each
 * ListResponseEvent by list type, parses its JSON and hands it to the subclass through onListBack.
 * onError ends the refresh and load-more indicators and shows a toast. The bus subscription is
 * made in onViewCreated and dropped in onDestroyView.
 */
package com.ixsalio.quicknotify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.event.ErrorEvent
import com.ixsalio.quicknotify.event.ListResponseEvent
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.base.BaseFragment
import com.ixsalio.quicknotify.bean.NotifyListResponse
import com.ixsalio.quicknotify.bean.PagingParamsBean
import com.ixsalio.quicknotify.util.AppConfig
import com.ixsalio.quicknotify.util.EventBusHelper
import com.ixsalio.quicknotify.util.ToastUtil
import com.ixsalio.quicknotify.widget.EmptyTipView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通知列表基类界面
 */
abstract class QuickNotifyBaseListFragment : BaseFragment() {

    var isSend=0;
    //isSend 为 1 时为发送列表
    val isSendList:Boolean
        get() = isSend==1
    var lastTime:Long=0
    val startPage=1 //起始页

    var currentPage = startPage
    var pageSize = 20

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.qn_fragment_notify_list, container, false)
    }
    var isFirstLoad=true
     /**
      * Shows exactly one of the recycler and the empty tip view; because it uses requireView(), it
      * must only be called while the view exists.
      */
     fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
            requireView().findViewById<EmptyTipView>(R.id.view_empty).visibility = View.VISIBLE
        } else { //gone只留一个view显示
            if (!isEmpty) {
                requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
                requireView().findViewById<EmptyTipView>(R.id.view_empty).visibility = View.GONE
            }
        }
    }

     fun refresh() {
        //获取历史记录
        currentPage = startPage
        val params = PagingParamsBean()
        // total carries the list type (isSend); the same field comes back in the event, and
        // onGetListSuccess compares it to decide whether this fragment handles the response.
        params.total=isSend
        ApiManager.getInstance().getNotifyService()?.getNotifyList(url, params)
    }

    /**
     * Built once, when the fragment object is created, so it keeps the base URL AppConfig returned
     * at that moment.
     */
    val url=AppConfig.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/getNotificationList"
    abstract fun onListBack(response: NotifyListResponse?,finished:Boolean)
    fun loadMore() {
        //获取历史记录
        currentPage = currentPage + 1
        val params = PagingParamsBean()
        params.total=isSend
        params.page=currentPage
        params.startTime=lastTime
        ApiManager.getInstance().getNotifyService()?.getNotifyList(url, params)
    }
    val gson:Gson = Gson()
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetListSuccess(bean: ListResponseEvent) {
        // When pagingParams is null, the null is compared with an Int and found unequal, so the
        // event is ignored just like one for the other list type.
        if(isSend!=bean.pagingParams?.total)return
        // A null body returns without calling onListBack or onError, so the indicators are left as
        // they are.
        val result: String = bean.responseJson ?: return
        try {
            // Malformed JSON does not reach onListBack; the refresh and load-more indicators are
            // finished and the error is shown instead.
            var list: NotifyListResponse = gson.fromJson(result, object : TypeToken<NotifyListResponse?>() {}.type)
            // The request's refreshing flag is passed as finished, and it defaults to false when
            // absent.
            onListBack(list,bean.pagingParams?.refreshing ?: false)
        } catch (e: Exception) {
            onError(ErrorEvent(e.toString()))
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onError(bean: ErrorEvent) {
        closeProgressDialog()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        ToastUtil.showToast(context, bean.message)
    }

}
