package moa.simbest.ha.chinamobile.com.maip.utils;

import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.BR;
import moa.simbest.ha.chinamobile.com.maip.helper.ViewHelper;

/**
 * 数据绑定辅助
 */
public class BindingUtil {

    /**
     * Sets the helper as the layout's event variable, so the views bound to event forward their
     * clicks to it. A null binding (page layout without data binding) is skipped.
     */
    public static <T extends ViewDataBinding> void bindHelper(T binding, ViewHelper helper) {
        if (binding != null) {
            binding.setVariable(BR.event, helper);
            binding.executePendingBindings();
        }
    }
}
