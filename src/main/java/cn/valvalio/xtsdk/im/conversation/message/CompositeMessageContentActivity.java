/*
 * Reads the Message from the intent, then shows a full-screen vertical RecyclerView. Its
 * CompositeMessageAdapter receives this activity, that message and a CallStatusHandler view model.
 * The screen title comes from the composite content.
 */
package cn.valvalio.xtsdk.im.conversation.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;

/**
 * Shows the messages inside the composite (chat record) message passed as "message", under the
 * record's title.
 */
public class CompositeMessageContentActivity extends WfcBaseActivity {
    private Message message;

    @Override
    protected void readIntentExtras() {
        // initViews uses this field, so it must be read before the views are built.
        message = getIntent().getParcelableExtra("message");
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CompositeMessageAdapter(this, message, getViewModel(CallStatusHandler.class)));
        setContentView(recyclerView);
        // The cast assumes the message's field e holds a CompositeMessageContent; any other
        // content throws ClassCastException here.
        setTitleText(((CompositeMessageContent) message.e).getTitle());
    }
}
