// Stands in for RecordLib (com.zlw.main.recorderlib.RecordManager, not served): the recorder the app configures and starts; the recording is done by RecordHelper over AudioRecord.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private Application context;
    private boolean showLog;
    private long maxMillis;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public RecordHelper.RecordState getState() {
        return helper.getState();
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setStateListener(listener);
    }

    public void setRecordDataListener(RecordDataListener listener) {
        helper.setDataListener(listener);
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        helper.setFftListener(listener);
    }

    /** Longest recording in milliseconds; 0 means no limit. */
    public void a(long maxMillis) {
        this.maxMillis = maxMillis;
    }

    /** Starts recording into the file at the path. */
    public void start(String filePath) {
        helper.start(filePath, config, maxMillis);
    }

    public void pause() {
        helper.pause();
    }

    public void resume() {
        helper.resume();
    }

    public void stop() {
        helper.stop();
    }

    /** Stops any recording and lets go of the listeners. */
    public void release() {
        helper.stop();
        helper.setStateListener(null);
        helper.setDataListener(null);
        helper.setFftListener(null);
    }

    /** Bytes recorded per millisecond with the current settings (callers divide byte counts by it). */
    public int getSampleRate() {
        return config.getBytesPerMillisecond();
    }
}
