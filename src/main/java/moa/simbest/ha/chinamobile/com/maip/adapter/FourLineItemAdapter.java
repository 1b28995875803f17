/*
 * Adapts a four-line provider to the text provider that the parent row adapter expects. Every
 * getter is forwarded unchanged except the fourth line, which can borrow the fifth line from a
 * five-line provider.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.interf.FiveLineItemProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.FourLineItemProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;

/**
 * 四行列表：标题、副标题、第三行、第四行和底部按钮，行的样式与{@link ZxsjsjdgListAdapter2}相同。
 */
public class FourLineItemAdapter<B> extends ZxsjsjdgListAdapter2<B> {

    /**
     * The provider is captured by the anonymous text provider, so it must be final, and it is
     * queried afresh on every getter call rather than copied.
     */
    public FourLineItemAdapter(Context context, List<B> items, final FourLineItemProvider<B> provider) {
        super(context, items, new ItemTextProvider<B>() {
            @Override
            public String getItemTitle(B item) {
                return provider.getItemTitle(item);
            }

            @Override
            public String getItemTitle2(B item) {
                return provider.getItemTitle2(item);
            }

            @Override
            public String getItemSubTitle(B item) {
                return provider.getItemSubTitle(item);
            }

            @Override
            public String getItemSubTitle2(B item) {
                return provider.getItemSubTitle2(item);
            }

            @Override
            public String getItemLine3(B item) {
                return provider.getItemLine3(item);
            }

            @Override
            public String getItemLine4(B item) {
                // A five-line row shows its fifth line in the fourth row's place when the fourth
                // is empty (as in SjbgmxListAdapter).
                String line4 = provider.getItemLine4(item);
                // Suppose the fourth line is null or "" and the provider also gives the fifth line
                // "B": the row shows "B". A plain four-line provider keeps the empty value, and a
                // non-empty fourth line always wins.
                if (TextUtils.isEmpty(line4) && provider instanceof FiveLineItemProvider) {
                    // The instanceof check makes the cast valid for the provider object itself.
                    // The item type is not checked at runtime.
                    return ((FiveLineItemProvider<B>) provider).getItemLine5(item);
                }
                return line4;
            }

            @Override
            public List<String> getItemButtonList(B item) {
                return provider.getItemButtonList(item);
            }
        });
    }

    /**
     * Taps on the row's second subtitle, its check box and its buttons, as opposed to the row
     * itself.
     */
    public void setOnSecondaryClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }
}
