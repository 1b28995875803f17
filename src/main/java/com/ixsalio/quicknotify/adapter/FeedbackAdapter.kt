/*
 * Edits a list of up to ten short strings inline, with one EditText row per string and a trailing
 * add row while there is room. Typed text is written back into items, but only by a field that has
 * focus, through a TextWatcher kept in the view's tag so a recycled view can detach it. Adding or
 * deleting a row sets focusPosition and rebinds the whole list; the row that ends up at that
 * position gets focus and the soft keyboard.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.util.EmojiInputFilter

class FeedbackAdapter(context: Context?, list: ArrayList<String>?) :
    BaseRecyclerAdapter<String>(context, list) {

    private val maxCount = 10
    private val itemTypeText = 1
    private val itemTypeAdd = 2
    private val maxLength = 20
    /**
     * Starts at 0, so the first text row takes focus and opens the keyboard on the first bind.
     */
    private var focusPosition = 0;

    // An extra add row is shown while below the maximum count
    override fun getItemCount(): Int {
        // Example: with 3 strings the count is 4, and position 3 is the add row; with 10 strings
        // the count is 10 and no add row is shown.
        return if (super.getItemCount() < maxCount) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    /**
     * Positions past the last string are the add row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            itemTypeText
        } else {
            itemTypeAdd
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // Compares viewType against itemTypeText, so any other type gets the add layout.
        return when (itemTypeText) {
            viewType -> R.layout.qn_item_feedback_delete
            else -> R.layout.qn_item_feedback_add
        }
    }

    override fun convert(holder: ViewHolder, position: Int, item: String?) {
        when (getItemViewType(position)) {
            itemTypeText -> {
                holder.run {
                    val et = itemView.findViewById<EditText>(R.id.et)
                    et.filters =
                        arrayOf<InputFilter>(EmojiInputFilter(), InputFilter.LengthFilter(maxLength))
                    getView(R.id.iv_icon).setOnClickListener {
                        // After removal the list is rebound; the row below moves up into this
                        // position and takes focus because focusPosition matches it.
                        items.removeAt(position)
                        focusPosition = position
                        notifyDataSetChanged()
                    }
                    (et.getTag(R.id.et) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                    et.setText(item)
                    val textWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Writes to the position captured at bind time; a full rebind after
                            // every add or delete keeps it matching the list.
                            items[position] = s?.toString()
                        }

                    }
                    et.setTag(R.id.et, textWatcher)
                    // A field that is already focused when it is rebound needs its watcher
                    // straight away, because no focus change will come to attach it.
                    if (et.hasFocus()) {
                        et.addTextChangedListener(textWatcher)
                    }
                    // Only the focused field writes to items, so text set during binding never
                    // reaches the list.
                    et.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            et.addTextChangedListener(textWatcher)
                        } else {
                            et.removeTextChangedListener(textWatcher)
                        }
                    }
                    // Puts the cursor at the end of the bound text.
                    et.setSelection(et.text.length)
                    if (focusPosition == position) {
                        et.requestFocus()
                        KeyboardUtils.showSoftInput(et)
                    } else {
                        // Every other row gives up focus, so only one field keeps the keyboard.
                        et.clearFocus()
                    }
                }
            }
            else -> {
                holder.setOnClickListener2(R.id.view_parent) {
                    // Example: with 3 strings the add row sits at position 3; tapping it appends
                    // "" at index 3 and sets focusPosition to 3, so the new row gets focus.
                    items.add("")
                    focusPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }
}
