package com.cmcc.miguhelpersdk.listener;

/**
 * Receives the input volume while dictating.
 */
public interface VolumeListener {
    void CallBack(int volume);
}
