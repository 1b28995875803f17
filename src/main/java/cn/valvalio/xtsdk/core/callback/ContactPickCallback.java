/*
 * Callback that receives a Context, a single-target flag, allowed TargetDataType values and
 * template strings.
 */
package cn.valvalio.xtsdk.core.callback;

import android.content.Context;

import cn.valvalio.xtsdk.core.constant.TargetDataType;

import java.util.List;

public interface ContactPickCallback {
    void onPick(Context mContext, boolean targetSingle, List<TargetDataType> types, List<String> templates);
}
