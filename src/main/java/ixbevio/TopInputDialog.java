/*
 * Shows a one-line text input dialog pinned to the top of the screen at full display width, with
 * its own slide animation. Text given to setText is held in a field and copied into the input in
 * initView, which also adds a length limit, a symbol filter and an emoji key listener. Pressing
 * the next button passes the text to the listener, and the dialog closes when there is no listener
 * or it returns true. The keyboard opens shortly after show and is hidden on dismiss.
 */
package ixbevio;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.evledex.asrsdk.R;

public final class TopInputDialog extends BaseDialog3
{
    EditText editText;
    public OnInputListener listener;
    String text;

    public TopInputDialog(Context context)
    {
        super(context);
    }

    public final TopInputDialog setText(String newText)
    {
        // Kept in the field so a call made before the view exists is still applied by initView;
        // once editText exists it is updated directly as well.
        this.text = newText;
        if (this.editText != null)
        {
            this.editText.setText(newText);
        }

        return this;
    }

    @Override
    public final void dismiss()
    {
        // Hides the keyboard first so it does not stay open after the dialog closes.
        AsrUtils.hideKeyboard(this.editText.getContext(), this.editText);
        super.dismiss();
    }

    @Override
    public final void findView(View view)
    {
        super.findView(view);
        this.editText = ((EditText)this.findViewById(R.id.et_input));
    }

    @Override
    public final int getAnimationsRes()
    {
        return R.style.dialog_top_anim;
    }

    @Override
    protected final int getLayoutResID()
    {
        return R.layout.dialog_topinput;
    }

    @Override
    protected final void initView()
    {
        this.editText.setText(this.text);
        InputFilter[] filters = new InputFilter[2];
        MaxLengthFilter maxLengthFilter = new MaxLengthFilter();
        // Message the length filter uses when input is too long; setFilters replaces any filters
        // declared in the layout.
        maxLengthFilter.tooLongMessage="已超出大限制，请重新输入！";
        filters[0] = maxLengthFilter;
        filters[1] = new SymbolStripFilter();
        this.editText.setFilters(filters);
        this.editText.setKeyListener(new EmojiFilters.EmojiInputFilter());
        // Moves the cursor to the end of the preset text after the first layout pass, then
        // unregisters so later layouts do not move the cursor again.
        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                TopInputDialog.this.editText.setSelection(TopInputDialog.this.editText.length());
                TopInputDialog.this.editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public final void setOnClick(View view)
    {
        super.setOnClick(view);
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
			public final void onClick(View clicked)
			{
				if (clicked.getId() == R.id.bt_next)
				{
					// A null listener counts as accepting; a listener returning false keeps the
					// dialog open, for example to reject the input.
					if(TopInputDialog.this.listener!=null?TopInputDialog.this.listener.onInput(TopInputDialog.this.editText.getText().toString()):true) {
						TopInputDialog.this.dismiss();
					}
				}
			}
        };
        this.findViewById(R.id.bt_next).setOnClickListener(clickListener);
    }

    @Override
    protected final void setWindow()
    {
			Window window = this.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.gravity = Gravity.TOP;
			// Uses the display width in pixels so the dialog spans the screen edge to edge.
			attributes.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
			window.setWindowAnimations(this.getAnimationsRes());
			window.setAttributes(attributes);
    }

    @Override
	public final void show()
	{
        super.show();
        // Waits 200 ms after showing the dialog before asking for the keyboard.
        this.editText.postDelayed(new Runnable()
		{
            @Override
            public final void run()
			{
                AsrUtils.showKeyboard(TopInputDialog.this.editText.getContext(), TopInputDialog.this.editText);
            }
        }, 200);
    }
	public static interface OnInputListener
	{
	    boolean onInput(String s);
	}

}
