/*
 * Only narrows the provider type. The parent's fourth-line getter recognizes a five-line provider
 * and falls back to its fifth line.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.interf.FiveLineItemProvider;

/**
 * 五行列表：第四行与第五行共用一行，第四行为空时显示第五行(同{@link SjbgmxListAdapter})。
 */
public class FiveLineItemAdapter<B> extends FourLineItemAdapter<B> {

    public FiveLineItemAdapter(Context context, List<B> items, FiveLineItemProvider<B> provider) {
        super(context, items, provider);
    }
}
