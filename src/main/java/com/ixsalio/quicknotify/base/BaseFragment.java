/*
 * Base fragment that reports visibility changes through setUserVisibleHint and triggers lazyLoad
 * whenever it becomes visible, and manages one shared progress dialog. The dialog work is posted
 * to the host activity's UI thread, using the activity captured in onAttach unless one is passed
 * in. The cancelable flag only takes effect when the dialog is first created. Only
 * closeProgressDialog(Activity) drops the dialog, so the next show builds a new one.
 */
package com.ixsalio.quicknotify.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsalio.quicknotify.dialog.MyProgressDialog;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected MyProgressDialog pd = null;
    protected boolean isVisible = false;/**是否可见*/

    protected boolean isLoadFinish = false;/**是否加载完成*/

    protected boolean isPrepared = false;/**是否准备完成*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every transition to visible, not just the first; isLoadFinish and
        // isPrepared are not consulted here.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {}

    /**
     * 不可点击取消的进度Dialog
     */
    public void showNotCancelProgressDialog() {
        mActivity.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(mActivity);
                pd.show();
                pd.setCancelable(false);
            } else {
                pd.show();
            }
        });
    }

    public void showProgressDialog(final Activity activity){
        // Does nothing when the activity is null or finishing.
        if(activity!=null && !activity.isFinishing()){
            activity.runOnUiThread(() -> {
                if(pd==null)
                {
                    pd = new MyProgressDialog(activity);
                    pd.show();
                    pd.setCancelable(false);
                }else{
                    pd.show();
                }
            });
        }
    }

    public void showProgressDialog() {
        showProgressDialog(true);
    }

    public void showProgressDialog(final boolean cancelable) {
        // Relies on mActivity from onAttach, so calling it before attach throws
        // NullPointerException; an existing dialog is shown again with the cancelable setting it
        // was created with.
        mActivity.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(mActivity);
                pd.show();
                pd.setCancelable(cancelable);
            } else {
                pd.show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {//第一个执行的方法，该方法接收的context也即是Activity
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity context; any other context type
        // would throw ClassCastException.
        mActivity = (Activity) context;
    }


    public void closeProgressDialog() {
        try {
            // The try only covers posting the task; an exception inside the posted lambda happens
            // later on the UI thread and is not caught here. The dialog is cancelled but kept for
            // reuse.
            mActivity.runOnUiThread(() -> {
                if (pd != null && pd.isShowing()) {
                    pd.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void closeProgressDialog(final Activity activity) {
        if(activity!=null && !activity.isFinishing()) {
            try {
                activity.runOnUiThread(()->{
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                        // Clearing pd makes the next show call create a fresh dialog for the
                        // current activity with a new cancelable setting.
                        pd = null;
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startActivity(Class<?> clz, String para) {
        Intent intent = new Intent(getActivity(), clz);
        // The parameter is passed under the "str" extra key.
        intent.putExtra("str", para);
        startActivity(intent);
    }
}
