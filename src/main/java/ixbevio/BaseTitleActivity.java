/*
 * Activity base that wraps every subclass layout inside a common title-bar layout and wires up its
 * back button, title text and optional right-hand icon. onCreate sets context and the presenter
 * before calling BaseActivity2.onCreate, whose setContentView call reaches the override here. That
 * override inflates the wrapper, adds getLayoutId's view to it and installs the result. findView
 * then binds the title-bar views, and setOnClick attaches a back listener that finishes the
 * activity. Besides this, the class tracks whether the page is resumed, mirrors setTitle into the
 * title view, and detaches the presenter in onDestroy.
 */
package ixbevio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evledex.asrsdk.R;

public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseActivity2 {

    protected int layoutId = -1;

    protected View titleLayout;

    protected ViewGroup contentRoot;
    protected View contentView;
    protected TextView confirmView;
    public TextView titleView;
    protected View backView;
    protected ImageView rightMoreView;

    /**
     * Does nothing when the resource id is 0 or when rightMoreView has not yet been bound by
     * findView. Otherwise it shows the icon with the given listener.
     */
    public final void setRightMoreIcon(int res, View.OnClickListener onClickListener) {
        if (rightMoreView != null && res != 0) {
            rightMoreView.setImageResource(res);
            rightMoreView.setVisibility(View.VISIBLE);
            rightMoreView.setOnClickListener(onClickListener);
        }
    }

    public P presenter;

    public final void showToast(final String tips) {
        if (loadingHelper != null) {
            loadingHelper.showLoadingWithMessage(tips);
        }
    }

    public void initPresenter() {
        super.initPresenter();
    }

    /**
     * The ids are looked up on the whole activity, so they must exist in the wrapper layout or the
     * inner layout; a missing id leaves its field null.
     */
    public void findView(View view) {
        super.findView(view);
        titleLayout = this.findViewById(R.id.layTitle);
        titleView = this.findViewById(R.id.tvTitle);
        rightMoreView = this.findViewById(R.id.ivRightMore);
        confirmView = this.findViewById(R.id.tvRightConfirm);
        backView = this.findViewById(R.id.ivBack);
    }

    public int getContentLayoutId() {
        return R.layout.activity_common_ui;
    }

    public P createPresenter() {
        return null;
    }

    public Context context;
    protected boolean resumed = false;

    public final boolean isPageResumed() {
        return this.resumed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context must be set before super.onCreate, because the overridden setContentView
        // inflates the inner layout with LayoutInflater.from(context) during that call.
        context = this;
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    /**
     * Unlike showLoading2, this dereferences loadingHelper directly, so it must only be called
     * after onCreate has created the helper.
     */
    public void showLoading() {
        loadingHelper.showLoading();
    }

    public void dismissLoading() {
        loadingHelper.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before findView has run, titleView is null and only the framework title changes.
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        contentRoot = (ViewGroup) getLayoutInflater().inflate(getContentLayoutId(), null);
        if (getLayoutId() != 0) {
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
            contentRoot.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This calls the View overload, so the method does not recurse into itself.
        setContentView(contentRoot);
    }

    @Override
    public void setOnClick(View view) {
        super.setOnClick(view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewOnClick(v);
            }
        };
        // Only the back view is wired here, so clicks reach viewOnClick from that view alone
        // unless a subclass attaches the listener elsewhere.
        View backView = findViewById(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }

    /**
     * This is the overridable click entry point. The final onClickView only handles ivBack, by
     * finishing the activity.
     */
    public void viewOnClick(View v) {
        onClickView(v);
    }

    public final void onClickView(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    public void showLoading2() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    public void dismissLoading2() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }
}
