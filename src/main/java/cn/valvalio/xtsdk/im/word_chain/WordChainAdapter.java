/*
 * Binds each chain entry to a row that shows a 1-based number and a text field. The field is
 * enabled only when the entry's prefix matches the current user's id. Edits are written back to
 * the entry's word by a TextWatcher. The watcher is attached only while the field has focus, and
 * it is stored in the view's tag so a recycled row can drop the previous item's watcher.
 */
package cn.valvalio.xtsdk.im.word_chain;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.message.content.WordChainMessageContent;

public class WordChainAdapter extends BaseAdapter2<WordChainMessageContent, BaseViewHolder> {

    public WordChainAdapter() {
        super(R.layout.item_word_chain, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordChainMessageContent item) {
        String fromUid = item.getPrefix();
        EditText itemEdit = helper.getView(R.id.content);
        // Requires the cached self info, since getUserId is called on it directly.
        if (fromUid.equals("" + InfoCache.getInstance().getSelfUserInfo().getUserId())) {
            itemEdit.setEnabled(true);
        } else {
            itemEdit.setEnabled(false);
        }
        // The old watcher is removed before setText; otherwise the new text would be written into
        // the entry this recycled view showed before.
        Object oldWatcher = itemEdit.getTag(R.id.content);
        if (oldWatcher instanceof TextWatcher) {
            itemEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        itemEdit.setText(item.getWord());

        // 本条相加的序号
        int position = helper.getAdapterPosition();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setWord(s.toString());
            }
        };
        itemEdit.setTag(R.id.content, textWatcher);
        // A row that already has focus gets no focus-change callback, so its watcher is attached
        // here.
        if (itemEdit.hasFocus()) {
            itemEdit.addTextChangedListener(textWatcher);
        }
        itemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    itemEdit.addTextChangedListener(textWatcher);
                } else {
                    itemEdit.removeTextChangedListener(textWatcher);
                }
            }
        });
        // 计算序号
        helper.setText(R.id.num, "" + (position + 1));
    }
}
