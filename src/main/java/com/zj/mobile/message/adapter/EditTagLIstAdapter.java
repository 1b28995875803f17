/*
 * Shows a list of tags in which type 1 rows show a tag name with a clear button and a type 2 row
 * holds a text input. Typing in that input and pressing the keyboard's done action are passed to
 * the listeners the caller sets. The input row's EditText is kept in a field on each bind, so
 * clearInput empties the most recently bound input. setChangeListener and setActionListener must
 * be called before the user types or presses done, because the input callbacks call these
 * listeners directly.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.EditTagBean;

import java.util.List;

public class EditTagLIstAdapter extends BaseMultiItemQuickAdapter {

    private List<EditTagBean> tagList;
    private TextChangeListener changeListener;
    private EditActionListener actionListener;
    /**
     * The EditText from the latest bind of a type 2 row; it stays null until such a row has been
     * bound, which is why clearInput checks it.
     */
    private EditText editText;

    public interface TextChangeListener {
        void onTextChange(CharSequence text);
    }

    public interface EditActionListener {
        void onActionDone();
    }

    /**
     * Each item's type picks its layout: type 1 uses the tag row and type 2 uses the footer input
     * layout. The list is expected to hold EditTagBean items, since convert casts each one.
     */
    public EditTagLIstAdapter(List data) {
        super(data);
        tagList = data;
        addItemType(1, R.layout.adapter_edit_tag_list);
        addItemType(2, R.layout.foot_tag_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter passes items as Object, so the cast assumes every element of the data
        // list is an EditTagBean.
        bindView(helper, (EditTagBean) item);
    }

    protected void bindView(BaseViewHolder helper, EditTagBean tagBean) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                helper.setText(R.id.tv_name, tagBean.tagName);
                // Registering iv_clean as a child click sends taps on it to the adapter's
                // item-child click listener, not to the row click.
                helper.addOnClickListener(R.id.iv_clean);
                break;
            case 2:
                // The TextWatcher added by an earlier bind is kept as the view tag and removed
                // before a new one is added, so each change is reported once.
                editText = helper.getView(R.id.et_name);
                // Moves the cursor to the start of the text each time the row is bound.
                editText.setSelection(0);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Sends the full current text on every change, so the receiver sees the
                        // whole input and not just the changed part.
                        changeListener.onTextChange(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(watcher);

                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // Only IME_ACTION_DONE is handled: the keyboard is hidden, actionListener
                        // is told, and true consumes the event. Other actions return false, which
                        // leaves them to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                            actionListener.onActionDone();

                            return true;
                        }
                        return false;
                    }
                });

                break;

        }
    }

    public void setChangeListener(TextChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setActionListener(EditActionListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Setting empty text fires the watcher added in bindView, so changeListener also receives the
     * empty text.
     */
    public void clearInput(){
        if(editText!=null){
            editText.setText("");
        }
    }
}
