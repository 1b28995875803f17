/*
 * Single-method listener that receives the selected XTMedia items as a list.
 */
package cn.valvalio.xtsdk.core.callback;

import cn.valvalio.xtsdk.core.bean.XTMedia;

import java.util.List;

public interface ImageSelectListener {
    void onSelectImage(List<XTMedia> selectList);
}
