/*
 * Abstract binding for a layout whose root is a single RadioButton, exposed as radioButton. The
 * inflate overloads build it from R.layout.add_listbutton_item, and the bind overloads wrap an
 * existing view. Both use the default DataBindingComponent unless one is passed. It declares no
 * bindable variables.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class AddListbuttonItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;

    /**
     * Keeps the RadioButton that the subclass located. _localFieldCount goes to ViewDataBinding,
     * and AddListbuttonItemBindingImpl passes 0.
     */
    protected AddListbuttonItemBinding(Object _bindingComponent,
                                       View _root, int _localFieldCount, RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    /**
     * attachToRoot decides whether the button is added to root or root only supplies layout
     * parameters.
     */
    @NonNull
    public static AddListbuttonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the given component to inflateInternal for this layout.
     */
    @NonNull
    @Deprecated
    public static AddListbuttonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddListbuttonItemBinding>inflateInternal(inflater, R.layout.add_listbutton_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container.
     */
    @NonNull
    public static AddListbuttonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddListbuttonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddListbuttonItemBinding>inflateInternal(inflater, R.layout.add_listbutton_item, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from add_listbutton_item.
     */
    public static AddListbuttonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind for this layout id to this type.
     */
    @Deprecated
    public static AddListbuttonItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddListbuttonItemBinding) bind(component, view, R.layout.add_listbutton_item);
    }
}
