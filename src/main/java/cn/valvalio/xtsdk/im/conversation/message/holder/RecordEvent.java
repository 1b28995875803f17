package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.wildfirechat.message.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the chat cells: which cell class shows which message content class (read from the
 * cell's CellBinding), and the layouts of its sent, received and composite forms.
 */
public class RecordEvent {
    private static RecordEvent instance;

    private final Map<Class<?>, Class<? extends BaseMessageViewHolder>> holderByContent = new HashMap<>();
    private final List<Class<? extends BaseMessageViewHolder>> holders = new ArrayList<>();
    private final Map<Class<? extends BaseMessageViewHolder>, int[]> layouts = new HashMap<>();

    private RecordEvent() {
        // Cells of the IM client's own content types; SelfMessageHelper registers the app's.
        registerViewHolder(TextMessageHolder.class, R.layout.conversation_item_text_send, R.layout.conversation_item_text_receive);
        registerViewHolder(ImageMessageHolder.class, R.layout.conversation_item_image_send, R.layout.conversation_item_image_receive);
        registerViewHolder(SelfStickerMessageHolder.class, R.layout.conversation_item_sticker_send, R.layout.conversation_item_sticker_receive);
        registerViewHolder(FinishCallMessageHolder.class, R.layout.conversation_item_finish_call_send, R.layout.conversation_item_finish_call_receive);
        registerViewHolder(NotificationMessageHolder.class, R.layout.conversation_item_notification, R.layout.conversation_item_notification);
        registerViewHolder(RecallMessageCell.class, R.layout.conversation_item_recall_notification, R.layout.conversation_item_recall_notification);
    }

    public static synchronized RecordEvent getInstance() {
        if (instance == null) {
            instance = new RecordEvent();
        }
        return instance;
    }

    public void registerViewHolder(Class<? extends BaseMessageViewHolder> holderClass, int sendLayoutRes, int receiveLayoutRes) {
        registerViewHolderWithComposite(holderClass, sendLayoutRes, receiveLayoutRes, 0);
    }

    /**
     * A later registration of the same cell or content class replaces the earlier one.
     */
    public void registerViewHolderWithComposite(Class<? extends BaseMessageViewHolder> holderClass, int sendLayoutRes,
                                                int receiveLayoutRes, int compositeLayoutRes) {
        CellBinding binding = holderClass.getAnnotation(CellBinding.class);
        if (binding == null) {
            throw new IllegalArgumentException(holderClass.getName() + " has no CellBinding");
        }
        for (Class<?> contentClass : binding.value()) {
            holderByContent.put(contentClass, holderClass);
        }
        for (Class<?> contentClass : binding.messageContent()) {
            holderByContent.put(contentClass, holderClass);
        }
        if (!holders.contains(holderClass)) {
            holders.add(holderClass);
        }
        layouts.put(holderClass, new int[]{sendLayoutRes, receiveLayoutRes, compositeLayoutRes});
    }

    /**
     * The cell registered for this content class, or null when none is.
     */
    public Class<? extends BaseMessageViewHolder> getHolderClass(Class<? extends MessageContent> contentClass) {
        return holderByContent.get(contentClass);
    }

    /**
     * Position of the cell in registration order, or -1 when it is not registered.
     */
    public int indexOf(Class<? extends BaseMessageViewHolder> holderClass) {
        return holders.indexOf(holderClass);
    }

    public Class<? extends BaseMessageViewHolder> getHolderClass(int index) {
        return holders.get(index);
    }

    public int getSendLayout(Class<? extends BaseMessageViewHolder> holderClass) {
        return layouts.get(holderClass)[0];
    }

    public int getReceiveLayout(Class<? extends BaseMessageViewHolder> holderClass) {
        return layouts.get(holderClass)[1];
    }

    /**
     * The layout used inside a composite message, 0 when the cell has none.
     */
    public int getCompositeLayout(Class<? extends BaseMessageViewHolder> holderClass) {
        return layouts.get(holderClass)[2];
    }
}
