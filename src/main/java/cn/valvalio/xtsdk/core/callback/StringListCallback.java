/*
 * Single-method callback that receives a list of strings.
 */
package cn.valvalio.xtsdk.core.callback;

import java.util.List;

public interface StringListCallback {
    void onStringList(List<String> list);
}
