/*
 * Observable holder for one click listener that layout bindings attach to their views; setting it
 * notifies property id 20, which those bindings watch so they can re-apply the listener.
 */
package moa.simbest.ha.chinamobile.com.maip.c;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * 功能描述：DataBinding 中用到的监听事件设置集合
 */
public class ClickHandler extends BaseObservable {

    private View.OnClickListener listener;

    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
        notifyPropertyChanged(20);
    }

    // 用 @Bindable，就把变量变成可绑定的变量了
    @Bindable
    public View.OnClickListener getClickListener() {
        return listener;
    }

}
