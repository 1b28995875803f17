/*
 * Abstract ChooseResultCallback with empty default self and department hooks; subclasses must
 * still implement onChooseResult.
 */
package cn.valvalio.xtsdk.core.callback;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;

public abstract class SelectAdapter implements ChooseResultCallback {
    public void onSelfSelected(SelfUserInfo self) {

    }

    public void onDepartSelected(DepartInfo depart) {

    }
}
