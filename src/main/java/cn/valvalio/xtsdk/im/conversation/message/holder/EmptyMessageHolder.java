/*
 * A bare RecyclerView row holder that keeps the given view and binds no message data.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyMessageHolder extends RecyclerView.ViewHolder {
    public EmptyMessageHolder(View itemView) {
        super(itemView);
    }
}
