package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valvalio.xtsdk.im.ChatConfig;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.remote.ChatManager;

@CellRegistration
@CellBinding(messageContent = RecallMessageContent.class)
public class RecallMessageCell extends DefaultMessageCell {

  public RecallMessageCell(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
    super(fragment, adapter, itemView);
    recallText = itemView.findViewById(R.id.recallTextView);
    reeditView = itemView.findViewById(R.id.reeditTextView);
    reeditView.setOnClickListener(this::onClick);
  }

  private TextView recallText;
  private RecallMessageContent recallContent;
  private TextView reeditView;

  /**
   * The re-edit link appears only if getOriginalContentType() is 1, the notification flag fromSelf is set, and the recall is
   * newer than reeditLimitSeconds. The age is measured with the same server-offset formula used
   * for the recall limit.
   */
  @Override
  public void bind(MessageItem model, int position) {
    super.bind(model, position);
    recallContent = (RecallMessageContent) model.message.e;
    recallText.setText(model.message.digest());
    long recallTime = model.message.i;
    long serverTime = ChatManager.Instance().getServerDeltaTime();
    long localTime = System.currentTimeMillis();
    boolean isTwMinutes =
        ((localTime - (recallTime - serverTime)) < ChatConfig.reeditLimitSeconds * 1000);
    if (recallContent.getOriginalContentType() == 1 && ((NotificationMessageContent) model.message.e).fromSelf && isTwMinutes) {
      reeditView.setVisibility(View.VISIBLE);
    } else {
      reeditView.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isActionEnabled(MessageItem item, String action) {
    return false;
  }

  private void onClick(View view) {
    // Puts the recalled content getOriginalSearchableContent() back into the input box so it can be edited.
    fragment.setInputText(recallContent.getOriginalSearchableContent());
  }


}
