package com.cmcc.miguhelpersdk.listener;

/**
 * Outcome of the voice training screen: the training task started, or training failed.
 */
public interface TrainListener {
    void onTrainFinish(String taskId);

    void onTrainError();
}
