/*
 * Shows a robot card with a title, colored key/value lines and a response, drawn as rows of a
 * nested RecyclerView. It also has a tappable text that opens the publisher URL in a web view.
 * bindData sets that text's visibility and label, then showDetails rebuilds the nested list
 * through fillItems. The items list is a field reused on every bind. onClick reads the content
 * stored by the most recent bind.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.RobotItemAdapter;
import cn.valvalio.xtsdk.im.conversation.message.content.ContentInfo;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfRobotMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

@CellRegistration
@CellBinding(SelfRobotMessageContent.class)
public class SelfRobotMessageHolder extends BaseMessageCell {

    public SelfRobotMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        textView = itemView.findViewById(R.id.robotDetailTextView);
        detailList = itemView.findViewById(R.id.robotRecyclerView);
        // The listener is attached once, when the cell is built, so each tap acts on whatever
        // content was bound last.
        textView.setOnClickListener(this::onClick);
    }
    private TextView textView;
    private RecyclerView detailList;
    private SelfRobotMessageContent content;
    private RobotItemAdapter adapter;
    /**
     * fillItems clears this one list on each bind, so rows from a recycled cell do not pile up.
     */
    private List<ContentInfo> items = new ArrayList<>();

    @Override
    protected void bindData(MessageItem messageItem) {
        content = (SelfRobotMessageContent) messageItem.message.e;
        // With no publisher URL the link text is hidden, and onClick also returns early in that
        // case.
        if (TextUtils.isEmpty(content.getPublisherUrl())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // The label is getPageType() when it is non-empty, otherwise a fixed default.
        if (TextUtils.isEmpty(content.getPageType())) {
            textView.setText(("点击查看详情>"));
        } else {
            textView.setText(content.getPageType());
        }
        showDetails(content);
    }

    /**
     * A new adapter and layout manager are made on every call. suppressLayout(true) freezes the
     * nested list's layout and scrolling after it is filled.
     */
    public void showDetails(SelfRobotMessageContent content) {
        adapter = new RobotItemAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
        detailList.setLayoutManager(layoutManager);
        fillItems(content);
        adapter.setList(items);
        detailList.setAdapter(adapter);
        detailList.suppressLayout(true);
    }

    /**
     * Rows are added in a fixed order: title, each detail, then response. setOffset is given a
     * parsed color int and size a text size. Empty parts add no row.
     */
    private void fillItems(SelfRobotMessageContent content) {
        items.clear();
        if (!TextUtils.isEmpty(content.getTitle())) {
            ContentInfo itemInfo = new ContentInfo();
            itemInfo.setLabel(content.getTitle());
            itemInfo.setSize(16);
            itemInfo.setOffset(Color.parseColor("#000000"));
            items.add(itemInfo);
        }
        if (content.getDetails() != null && content.getDetails().size() > 0) {
            for (SelfRobotMessageContent.Details details : content.getDetails()) {
                ContentInfo itemInfo = new ContentInfo();
                itemInfo.setSize(14);
                // A detail color is used only when it is exactly 7 characters long, such as
                // "#FF0000". Otherwise the gray "#666666" is used.
                if (!TextUtils.isEmpty(details.getValueColor()) && details.getValueColor().length() == 7) {
                    itemInfo.setOffset(Color.parseColor(details.getValueColor()));
                } else {
                    itemInfo.setOffset(Color.parseColor("#666666"));
                }
                // Each detail row reads as key, then a full-width colon, then value.
                itemInfo.setLabel(details.getKey() + "：" + details.getValue());
                items.add(itemInfo);
            }
        }
        if (!TextUtils.isEmpty(content.getResponse())) {
            ContentInfo resultInfo = new ContentInfo();
            resultInfo.setLabel(content.getResponse());
            resultInfo.setSize(14);
            // A non-empty getRobotCode() is parsed as the response color. When it is empty,
            // "#888888" is used.
            if (TextUtils.isEmpty(content.getRobotCode())) {
                resultInfo.setOffset(Color.parseColor("#888888"));
            } else {
                resultInfo.setOffset(Color.parseColor(content.getRobotCode()));
            }
            items.add(resultInfo);
        }
    }

    /**
     * An empty URL does nothing, which matches the link being hidden.
     */
    private void onClick(View view) {
        if (TextUtils.isEmpty(content.getPublisherUrl())) {
            return;
        }
        IntentUtils.openAuthWebView(fragment.getContext(), false, "", content.getPublisherUrl());
    }

    /**
     * Forward is always allowed, and other actions use the base rule.
     */
    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        if ("forward".equals(action)) {
            return true;
        }
        return super.isActionEnabled(item, action);
    }
}
