/*
 * Builds the confirmation body shown before forwarding a message: who it goes to, a preview of
 * what is sent, and a field for an extra note. Callers bind either text or a bitmap together with
 * the recipient list, then read the note back with getEditText. One recipient is shown as an
 * avatar plus name, and several are shown as a portrait grid.
 */
package cn.valvalio.xtsdk.im.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.DensityUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.ui.HtmlUtils;
import cn.valvalio.xtsdk.im.user_system.adapter.SinglePortraitAdapter;

import java.util.ArrayList;

public class SelfForwardPromptView extends LinearLayout {
    private XTextImageView avatarView;
    private TextView nameView;
    private TextView contentTextView;
    private ImageView contentImageView;

    private EditText editText;

    private View singleLayout;
    private RecyclerView multiRecyclerView;
    private SinglePortraitAdapter portraitAdapter;

    public SelfForwardPromptView(Context context) {
        super(context);
        initChildViews();
    }

    public SelfForwardPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildViews();
    }

    public SelfForwardPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews();
    }

    /**
     * Each constructor calls this, so all child views and the grid adapter exist before any bind
     * call.
     */
    private void initChildViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.forward_prompt_self_dialog, this, true);

        avatarView = rootView.findViewById(R.id.portraitImageView);
        nameView = rootView.findViewById(R.id.nameTextView);
        contentTextView = rootView.findViewById(R.id.contentTextView);
        contentImageView = rootView.findViewById(R.id.contentImageView);

        editText = rootView.findViewById(R.id.editText);

        singleLayout = rootView.findViewById(R.id.single_layout);
        multiRecyclerView = rootView.findViewById(R.id.multi_view);
        // The multi-recipient grid shows five portraits per row.
        multiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        portraitAdapter = new SinglePortraitAdapter(getContext());
        multiRecyclerView.setAdapter(portraitAdapter);
    }

    public void setForwardText(ArrayList<ChooseResultInfo> preNames, String text) {
        bindForward(preNames, text, null);
    }

    public void setForwardImage(ArrayList<ChooseResultInfo> preNames, Bitmap bitmap) {
        bindForward(preNames, null, bitmap);
    }

    /**
     * preNames must hold at least one entry, because the single-recipient branch reads index 0.
     */
    private void bindForward(ArrayList<ChooseResultInfo> preNames, String text, Bitmap bitmap) {
        if (preNames.size() > 1) {
            portraitAdapter.setUsers(preNames);

            singleLayout.setVisibility(GONE);
            multiRecyclerView.setVisibility(VISIBLE);
        } else {
            ChooseResultInfo preName = preNames.get(0);
            nameView.setText(preName.getTitle());
            AvatarLoader.load(avatarView, preName.getTitle(), preName.getCode());

            singleLayout.setVisibility(VISIBLE);
            multiRecyclerView.setVisibility(GONE);
        }

        // Text takes priority over the bitmap; if both are empty, the content views keep whatever
        // visibility an earlier bind left.
        if (!TextUtils.isEmpty(text)) {
            contentImageView.setVisibility(GONE);
            contentTextView.setVisibility(VISIBLE);
            contentTextView.setText(HtmlUtils.htmlToText(text));
        } else if (bitmap != null) {
            contentTextView.setVisibility(GONE);
            contentImageView.setVisibility(VISIBLE);

            ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();
            // Bitmap pixel sizes are treated as dp: where dp2px doubles, a 100x50 bitmap gets a
            // 200x100 box. The params object is changed in place before the bitmap is set.
            layoutParams.width = DensityUtils.dp2px(bitmap.getWidth());
            layoutParams.height = DensityUtils.dp2px(bitmap.getHeight());
            contentImageView.setImageBitmap(bitmap);
        }
        invalidate();
    }

    /**
     * Trims surrounding whitespace, so a note made only of spaces comes back as an empty string.
     */
    public String getEditText() {
        return editText.getText().toString().trim();
    }

}
