/*
 * Lays out one custom expression package as a grid with a title line. setList marks which items
 * sit in the first and last rows, then attaches a CustomEmojiAdapter. Taps go to the callback's
 * click. A long press opens a detail popup, which is added to the shared root RelativeLayout
 * received in setList and placed above the pressed item. removePop later finds that popup by id in
 * the root, removes it and reports popShow(false). setList must run before any long press, because
 * showPopupMenu uses mRootLayout and mEmojiCallback.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zj.mobile.message.R;
import com.zj.mobile.message.emoticon.ExpressionData;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.DeviceUtils;

import java.io.File;
import java.util.List;

public class CustomEmojiRecyclerLayout extends LinearLayout {
    private Context mContext;
    private RecyclerView recyclerView;
    private TextView tvText;
    private ViewGroup detailPop;
    private RelativeLayout mRootLayout;
    private EmojiGroupLayout.EmojiCallback mEmojiCallback;
    /**
     * padding is the minimum gap kept between the popup and the left and right screen edges. space
     * is the gap between the popup's bottom and the anchor line.
     */
    private int padding = (int) getContext().getResources().getDimension(R.dimen.dp8);
    private int space = (int) getContext().getResources().getDimension(R.dimen.dp1);

    public CustomEmojiRecyclerLayout(Context context) {
        this(context, null);
    }

    public CustomEmojiRecyclerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmojiRecyclerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.moa_view_custom_emoji_recycler_layout, this);
        recyclerView = findViewById(R.id.rv_custom_emoji);
        tvText = findViewById(R.id.tv_text);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, CustomEmojiAdapter.column));
    }

    public void setList(List<ExpressionData> list, RelativeLayout rootLayout, EmojiGroupLayout.EmojiCallback emojiCallback, String text) {
        mRootLayout = rootLayout;
        mEmojiCallback = emojiCallback;
        // mark the first row as header
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setHeader(i < 4);
        }
        int t= list.size() % CustomEmojiAdapter.column;
        int t1 = list.size() / CustomEmojiAdapter.column;

        // index of the last item before the final row
        int a =  t!=0? t1 * CustomEmojiAdapter.column - 1 : (t1-1) * CustomEmojiAdapter.column - 1;

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setBottom(i>a);
        }

        // An empty or null text leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(text)) tvText.setText(text);
        CustomEmojiAdapter adapter = new CustomEmojiAdapter(mContext, list);
        recyclerView.setAdapter(adapter);

        // Taps use the emojiCallback argument directly, while long presses go through the stored
        // fields.
        adapter.setOnItemClickListener((view, position, data, itemViewType) -> emojiCallback.click(data));

        adapter.setOnItemLongClickListener((v, position, data) -> showPopupMenu(v, data));
    }

    private void showPopupMenu(View v, ExpressionData data) {
        int[] num = {0, 0};
        // num receives the window x and y of the pressed item's top-left corner.
        v.getLocationInWindow(num);
        detailPop = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.moa_view_custom_emoji_detail, null);
        RelativeLayout rl_custom_emoji_detail = detailPop.findViewById(R.id.rl_custom_emoji_detail);
        rl_custom_emoji_detail.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LinearLayout detailLayout = detailPop.findViewById(R.id.ll_detail);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) detailLayout.getLayoutParams();

        // keep the popup anchored no higher than the top of the emoji panel
        if (num[1] < DeviceUtils.getScreenDispaly(mContext)[1] - recyclerView.getHeight() + ToolsUtils.getStatusBarHeight(mContext)) {
            num[1] = DeviceUtils.getScreenDispaly(mContext)[1] - recyclerView.getHeight() + ToolsUtils.getStatusBarHeight(mContext);
        }
        // The popup's bottom edge sits space pixels above the anchor line.
        linearParams.topMargin = num[1] - linearParams.height - space;
        // center over the item, clamped to the screen edges
        int leftMargin = num[0] + v.getWidth() / 2 - linearParams.width / 2;
        leftMargin = leftMargin < padding ? padding : leftMargin;
        linearParams.leftMargin =
                leftMargin + linearParams.width + padding > DeviceUtils.getScreenDispaly(mContext)[0] ? DeviceUtils.getScreenDispaly(mContext)[0] - linearParams.width - padding : leftMargin;


        detailLayout.setLayoutParams(linearParams);

        ImageView view_bottom = detailPop.findViewById(R.id.view_bottom);
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) view_bottom.getLayoutParams();
        // The arrow image is centred on the item without clamping. Its bottom touches the anchor
        // line, just under the popup.
        rParams.leftMargin = num[0] + v.getWidth() / 2 - rParams.width / 2;
        rParams.topMargin = num[1] - rParams.height;
        view_bottom.setLayoutParams(rParams);


        ImageView ivDetail = detailPop.findViewById(R.id.iv_detail);
        Glide.with(mContext).load(new File(data.getExpressionPath())).into(ivDetail);
        TextView tvDetail = detailPop.findViewById(R.id.tv_detail);
        tvDetail.setText(data.getExpressionName());


        // Tapping the full-screen backdrop dismisses the popup.
        rl_custom_emoji_detail.setOnClickListener(v1 -> removePop());


        mRootLayout.addView(detailPop);
        // Tells the host a popup is now showing.
        mEmojiCallback.popShow(true);
    }


    public void removePop() {
        if (mRootLayout == null) return;
        View view = null;
        // Scans the root's direct children for the popup id. If several match, only the last one
        // is removed per call.
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            if (mRootLayout.getChildAt(i).getId() == R.id.rl_custom_emoji_detail) {
                view = mRootLayout.getChildAt(i);
            }
        }
        if (view != null) {
            mRootLayout.removeView(view);
            // popShow(false) is sent only when a popup was actually removed.
            if (mEmojiCallback == null) return;
            mEmojiCallback.popShow(false);
        }
    }


}
