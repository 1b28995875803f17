/*
 * Emoji picker panel: it shows a grid of emoji and a delete button, inserts the chosen emoji into
 * an attached ParseEmojiEditText, and shows an enlarged preview when an item is long-pressed. The
 * column count is worked out once the RecyclerView first gets a nonzero width, and only then are
 * the layout manager, adapter and click handlers created, so adapter and myGridLayoutManager stay
 * null until that first layout. A long press sets showPop and turns off scrolling on the pager,
 * the scroll view and the grid. While showPop is set, dispatchTouchEvent maps finger moves to grid
 * positions and moves the preview there; lifting or cancelling the gesture restores scrolling.
 * Previews are added to the layout given to setmRootLayout, and selections take effect only after
 * attachEditText.
 */
package com.zj.mobile.message.widget.emoji.newEmoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.DeviceUtils;
import com.zj.mobile.message.widget.AtSpan;
import com.zj.mobile.message.widget.ParseEmojiEditText;
import com.zj.mobile.message.widget.emoji.emojigroup.EmojiGroupLayout;
import com.zj.mobile.message.widget.emoji.emojigroup.MyGridLayoutManager;
import com.zj.mobile.message.widget.emoji.emojigroup.NoScrollViewPager;
import com.zj.mobile.message.widget.emoji.newEmojiimg.EmojiRecyclerAdapter;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

import java.util.ArrayList;
import java.util.List;

public class EmojiRecyclerLayout extends LinearLayout {

    /**
     * Outer scroll container; its scrollY feeds the row arithmetic and its size defines the delete
     * corner during a drag.
     */
    private DampingReboundNestedScrollView scrollView;
    private RecyclerView rvEmoji;
    /**
     * Starts at 7 and is replaced once the grid is measured; every position calculation multiplies
     * rows by this value.
     */
    private int spanCount = 7;
    /**
     * The delete button's width and height mark the bottom-right region where a drag closes the
     * preview.
     */
    private ViewGroup.LayoutParams deleteParams;
    private MyGridLayoutManager myGridLayoutManager;
    private ParseEmojiEditText mMessageEditText;
    /**
     * True from a long press until the finger lifts or the gesture is cancelled; the drag tracking
     * in dispatchTouchEvent runs only while it is set.
     */
    private boolean showPop = false;
    private RelativeLayout mRootLayout;
    private EmojiRecyclerAdapter adapter;
    private final int paddingHorizontal = (int) getContext().getResources().getDimension(R.dimen.dp6);
    private final int paddingVertical = (int) getContext().getResources().getDimension(R.dimen.dp8);
    /**
     * Adapter position of the emoji now previewed, or -1 before any long press; dragging onto the
     * same position keeps the current preview.
     */
    private int popPosition = -1;
    /**
     * Touch point where the last hit test ran; moves of 10 pixels or less on both axes from it are
     * ignored.
     */
    private float moveX = -1;
    private float moveY = -1;
    private NoScrollViewPager noScrollViewPager;
    private EmojiGroupLayout.EmojiCallback mEmojiCallback;
    private final Context mContext;
    private ImageView ivDelete;
    /**
     * Held in a field so that the same instance can be removed and added again on detach and
     * reattach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;


    public EmojiRecyclerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public EmojiRecyclerLayout(Context context) {
        this(context, null);
    }

    public EmojiRecyclerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.moa_view_emoji_recycler_layout, this);
        scrollView = findViewById(R.id.scrollView);
        rvEmoji = findViewById(R.id.rv_emoji);
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Width is 0 before the first layout pass, so setup waits for a real width and
                    // then unregisters itself so that it runs only once.
                    if (rvEmoji.getWidth() > 0) {
                        rvEmoji.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 计算每列的宽度，以此为依据算出有多少列，然后设置GirdLayoutManager
                        int result = (rvEmoji.getWidth() - ConvertUtils.dp2px(12f)) / ConvertUtils.dp2px(52f);
                        Log.d("EmojiRecyclerLayout", "result =" + result);
                        // A zero or negative result, as when the grid is narrower than the padding
                        // plus one cell, falls back to 7 columns.
                        spanCount = (result <= 0) ? 7 : result;
                        //实例化一个指定列数(spanCount)的GridLayoutManager
                        myGridLayoutManager = new MyGridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
                        rvEmoji.setLayoutManager(myGridLayoutManager);
                        adapter = new EmojiRecyclerAdapter(mContext, SmileParser.Companion.getArrayEmojiDesc());
                        rvEmoji.setAdapter(adapter);
                        adapter.setOnItemClickListener((view, position, emojiDesc, viewType) -> onEmojiSelected(emojiDesc));
                        // Long press freezes every scroll container so that the later finger
                        // movement only moves the preview.
                        adapter.setOnItemLongClickListener((view, position, emojiDesc) -> {
                            showPop = true;
                            if (noScrollViewPager != null) {
                                noScrollViewPager.setCanScroll(false);
                            }
                            scrollView.setCanScroll(false);
                            myGridLayoutManager.setCanScroll(false);
                            // 下面是展开表情图
                            popPosition = position;
                            showPopupMenu(view, emojiDesc);
                        });
                    }
                    Log.d("EmojiRecyclerLayout", "count =" + "0");
                }
            };
        }
        // Stays registered across layout passes until one of them sees a positive width.
        rvEmoji.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);

        ivDelete = findViewById(R.id.iv_delete);
        // Read once here; dispatchTouchEvent later compares touch coordinates against its width
        // and height.
        deleteParams = ivDelete.getLayoutParams();

        // Delete goes through the same path as an emoji, using "/DEL" as a key that
        // onEmojiSelected handles separately.
        ivDelete.setOnClickListener(view -> onEmojiSelected("/DEL"));
    }

    private void onEmojiSelected(String key) {
        if (mMessageEditText == null) {
            return;
        }
        // Delete sends a backspace key-down to the edit text, so the edit text's own key handling
        // decides what is removed.
        if (key.equals("/DEL")) {
            mMessageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }

        int selectionStart = mMessageEditText.getSelectionStart();
        // getSelectionStart returns -1 when there is no cursor; that case inserts at the start.
        selectionStart = selectionStart < 0 ? 0 : selectionStart;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mMessageEditText.getText());
        spannableStringBuilder.insert(selectionStart, key);

        List<SpanAtPos> spanAtPoses = new ArrayList<>();
        List<CharSequence> spanAtStr = new ArrayList<>();
        // All At spans are copied. Their offsets are read after the insert, so spans after the
        // insertion point already include the key's length.
        for (AtSpan span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), AtSpan.class)) {
            spanAtPoses.add(new SpanAtPos(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span)));
            spanAtStr.add(spannableStringBuilder.subSequence(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span)));
        }
        // The whole text is parsed again as a plain String, so the existing spans are dropped and
        // the emoji spans are rebuilt. The At spans saved above are restored next.
        SpannableStringBuilder builder = SmileParser.Companion.get().addSmileySpans(mContext, spannableStringBuilder.toString(), mMessageEditText.getPaint().getTextSize());
        for (int i = 0; i < spanAtStr.size(); i++) {
            SpanAtPos spanAtPos = spanAtPoses.get(i);
            // Each saved range is replaced with its saved CharSequence, which still carries its
            // AtSpan. Example: "@Ann hi" with the span on 0..4 and "[x]" inserted at 0 gives a
            // saved range of 3..7.
            builder.replace(spanAtPos.start, spanAtPos.end, spanAtStr.get(i));
        }
        // Text over 5000 characters shows a toast and leaves the edit text as it was.
        if (builder.length() > 5000) {
            ToastUtils.showShort("\u8f93\u5165\u7684\u6587\u5b57\u8d85\u51fa\u957f\u5ea6\u9650\u5236");
            return;
        }

        mMessageEditText.setText(builder);
        // Puts the cursor right after the inserted key, for example 3 + 3 = 6 for a 3-character
        // key inserted at 3.
        mMessageEditText.setSelection(selectionStart + key.length());
    }

    /**
     * Start and end offsets of one At span, read after the key was inserted.
     */
    class SpanAtPos {
        int start;
        int end;

        public SpanAtPos(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public void attachEditText(ParseEmojiEditText editText) {
        mMessageEditText = editText;
        // Sets the delete icon at once and again on every text change, so it matches whether the
        // text is empty.
        checkStatus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Events are seen here before the children get them, and each branch still passes the
        // event to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                moveX = event.getX();
                moveY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (showPop) {
                    // A finger over the bottom-right delete-sized corner closes the preview but
                    // keeps showPop, so moving back over the grid opens a preview again.
                    if (event.getX() > scrollView.getWidth() - deleteParams.width && event
                            .getY() > scrollView.getHeight() - deleteParams.height) {
                        removePop();
                        return super.dispatchTouchEvent(event);
                    }

                    if (Math.abs(event.getX() - moveX) > 10 || Math.abs(event.getY() - moveY) > 10) {
                        moveX = event.getX();
                        moveY = event.getY();

                        int position = getTargetPosition(event);
                        // Positions past the last emoji, or the one already shown, leave the
                        // preview as it is.
                        if (position >= adapter.getItemCount() || position == popPosition) {
                            return super.dispatchTouchEvent(event);
                        }
                        removePop();
                        final RecyclerView.ViewHolder viewHolder = rvEmoji.findViewHolderForAdapterPosition(position);
                        // The view holder is null for positions that are not laid out; the preview
                        // then stays closed and popPosition keeps its old value.
                        if (viewHolder != null) {
                            popPosition = position;
                            showPopupMenu(viewHolder.itemView, (String) adapter.getDatas().get(position));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Releasing the finger or a cancelled gesture ends the long-press mode. It turns scrolling back on for
                // the pager, the scroll view and the grid, which the long press had turned off.
                if (showPop) {
                    showPop = false;
                    if (noScrollViewPager != null) {
                        noScrollViewPager.setCanScroll(true);
                    }
                    scrollView.setCanScroll(true);
                    myGridLayoutManager.setCanScroll(true);
                    removePop();
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Position = (firstRow + rows below it) * spanCount + column. Example: spanCount 7, itemHeight
     * 144, scrollY 200, touch y 300 and column 3 give firstRow 2, 1 row below, so (2 + 1) * 7 + 3
     * = 24.
     */
    private int getTargetPosition(MotionEvent event) {
        int scrolledY = scrollView.getScrollY();
        final View view = myGridLayoutManager.getChildAt(0);
        // With no child laid out, 144 is used as the row height.
        int itemHeight = view != null ? view.getHeight() : 144;
        //在scroll可见区域内第一个完全可见的行
        int firstRow = findFirstCompletelyVisibleItemRow(scrolledY, itemHeight);
        //触摸点相对第一个完全可见行向下越过的行数
        int positionToTop = getPositionToTopCompletelyVisible(event, firstRow, scrolledY, itemHeight);
        positionToTop = positionToTop * spanCount;
        //先计算越过多少整行，最后根据横向位置算出点在第几个item
        int totalExtent = firstRow * spanCount + positionToTop + getPositionToLeft(event);
        return checkPosition(totalExtent);
    }



    /**
     * 位置为负时按整行补正
     */
    private int checkPosition(int position) {
        // A touch above the first fully visible row gives -1 rows. With firstRow 0 and column 2,
        // that is -7 + 2 = -5, which becomes 2.
        while (position < 0) {
            position += spanCount;
        }
        return position;
    }

    /**
     * 根据scrollY 和 itemHeight计算行
     */
    private int findFirstCompletelyVisibleItemRow(int scrolledY, int itemHeight) {
        // Rounds up to the next whole row. scrollY 288 with height 144 gives row 2, and 289 gives
        // row 3.
        int first = scrolledY / itemHeight;
        int restY = scrolledY % itemHeight;
        first = restY > 0 ? first + 1 : first;
        return first;
    }

    /**
     * 获取触摸点所在的列
     */
    private int getPositionToLeft(MotionEvent event) {
        int x = (int) (event.getX() - paddingHorizontal);
        if (x < 0)
            return 0;
        // Column width comes from the screen width, not the view width. Screen 1080 with padding
        // 12 and 7 columns gives 150; touch x 470 gives (470 - 12) / 150 = 3.
        return x / ((DeviceUtils.getScreenDispaly(mContext)[0] - paddingHorizontal * 2) / spanCount);
    }

    /**
     * 根据第一个完全可见的行和滚动距离算出触摸点向下越过的行数
     */
    private int getPositionToTopCompletelyVisible(MotionEvent event, int firstRow, int scrolledY, int itemHeight) {
        float y = event.getY();
        //第一个完全可见的行在可视范围内的Y位置
        float positionY = firstRow * itemHeight - scrolledY;
        // A touch above that row counts as one row up; getTargetPosition then corrects the total
        // through checkPosition.
        if (y < positionY)
            return -1;
        return (int) ((event.getY() - positionY) / itemHeight);
    }

    /**
     * 展开面板
     */
    private void showPopupMenu(View parent, String emoji) {
        int[] location = new int[]{0, 0};
        // The preview's bottom is aligned with the item's bottom and it is centred on the item.
        // Item at (100, 500), 60 by 60, and a preview 80 wide and 120 tall give top 440 and left
        // 90.
        parent.getLocationInWindow(location);
        ViewGroup detailView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.moa_im_view_normal_emoji_detail, null);
        RelativeLayout rlNormalEmojiDetail = detailView.findViewById(R.id.rl_normal_emoji_detail);
        rlNormalEmojiDetail.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        LinearLayout rlDetail = detailView.findViewById(R.id.ll_detail);
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) rlDetail.getLayoutParams();
        llParams.topMargin = location[1] + parent.getHeight() - llParams.height;
        llParams.leftMargin = location[0] + parent.getWidth() / 2 - llParams.width / 2;
        rlDetail.setLayoutParams(llParams);

        ImageView ivDetail = detailView.findViewById(R.id.iv_detail);
        // The image comes from the emoji-to-resource map in SmileParser, looked up by the emoji
        // key.
        Glide.with(mContext).load((Integer) SmileParser.Companion.get().getMSmileyToRes().get(emoji)).into(ivDetail);

        TextView tvDetailText = detailView.findViewById(R.id.tv_detail);
        // Brackets are stripped for the caption; captions of 4 or more characters use 13sp instead
        // of 16sp so they still fit.
        String tvDetail = emoji.replace("[", "")
                .replace("]", "");
        tvDetailText.setTextSize(tvDetail.length() >= 4 ? 13 : 16);
        tvDetailText.setText(tvDetail);

        // The overlay fills the root layout, so a tap anywhere on it closes the preview.
        rlNormalEmojiDetail.setOnClickListener(v -> removePop());
        mRootLayout.addView(detailView);
    }

    //移除面板
    public void removePop() {
        if (mRootLayout == null) {
            return;
        }
        View rlNormalEmojiDetail = null;
        // Finds the preview by id. If several are present, only the last match is removed.
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            if (mRootLayout.getChildAt(i).getId() == R.id.rl_normal_emoji_detail) {
                rlNormalEmojiDetail = mRootLayout.getChildAt(i);
            }
        }
        if (rlNormalEmojiDetail != null) {
            mRootLayout.removeView(rlNormalEmojiDetail);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so the isAlive check comes first.
        if (rvEmoji != null && globalLayoutListener != null && rvEmoji.getViewTreeObserver()
                .isAlive()) {
            rvEmoji.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            // The listener is kept, so after a detach and reattach it is registered again if
            // setup has not run yet.
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null adapter means setup has not run yet. Removing first keeps the listener from being
        // registered twice.
        if (adapter == null && rvEmoji != null && globalLayoutListener != null) {
            rvEmoji.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            rvEmoji.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }


    private void checkStatus() {
        // Needs mMessageEditText to be set, so it is only called from attachEditText and its text
        // watcher.
        int len = mMessageEditText.getText().length();
        boolean isTruth = len > 0;
        ivDelete.setImageResource(isTruth ? R.drawable.ic_emoji_del_custom_enable : R.drawable.ic_emoji_del_custom_disable);
    }

    /**
     * Optional. When it is null, long press and release skip the pager.
     */
    public void setNoScrollViewPager(NoScrollViewPager viewPager) {
        noScrollViewPager = viewPager;
    }

    public void setmRootLayout(RelativeLayout rootLayout) {
        mRootLayout = rootLayout;
    }

    public void setEmojiCallBack(EmojiGroupLayout.EmojiCallback emojiCallback) {
        mEmojiCallback = emojiCallback;
    }
}
