/*
 * Gives the message list screen LiveData views of the conversation list, the folded group messages
 * and the total unread count from the shared MessageRepository, and writes list updates off the
 * calling thread.
 */
package com.zj.mobile.message.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;

import java.util.List;

/**
 * 消息列表ViewModel
 */
public class MessageListViewModel extends AndroidViewModel {


    private MessageRepository repository;


    public MessageListViewModel(@NonNull Application application) {
        super(application);
        repository = MessageRepository.getInstance(application);


    }

    public LiveData<List<MessageList>> getMessageList() {
        return repository.getMessageList();
    }

    public LiveData<Integer> getUnReadMsgCount() {
        return repository.getAllUnReadMsgCount();
    }

    private void writeMessageList(MessageList messageList) {
        repository.updateMessageList(messageList);
    }


    public void updateMessageList(MessageList messageList) {
        // Starts a new plain thread per call so the database write does not block the caller;
        // separate calls run in no fixed order against each other.
        new Thread(() -> writeMessageList(messageList)).start();

    }


    public LiveData<List<MessageList>> getFoldGroupMessages() {


        return repository.getFoldGroupMessageList();
    }


}
