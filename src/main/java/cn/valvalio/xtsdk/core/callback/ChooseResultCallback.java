/*
 * Single-method callback that receives a list of ChooseResultInfo results.
 */
package cn.valvalio.xtsdk.core.callback;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;

import java.util.List;

public interface ChooseResultCallback {
    void onChooseResult(List<ChooseResultInfo> list);
}
