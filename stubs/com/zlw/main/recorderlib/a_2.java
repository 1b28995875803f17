// Stands in for RecordLib's RecordManager under the shrunk name and member names the code uses (not served); every call goes to the one RecordManager.
package com.zlw.main.recorderlib;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.a.b_2;
import com.zlw.main.recorderlib.recorder.a.e_2;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final RecordManager m = RecordManager.getInstance();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(RecordConfig.RecordFormat format) {
        m.changeFormat(format);
    }

    public void a(RecordConfig config) {
        m.changeRecordConfig(config);
    }

    public void a(long maxMillis) {
        m.a(maxMillis);
    }

    public void a(String filePath) {
        m.a(filePath);
    }

    public void a(com.zlw.main.recorderlib.recorder.a.a_2 listener) {
        m.setRecordDataListener(listener);
    }

    public void a(b_2 listener) {
        m.setRecordFftDataListener(listener);
    }

    public void a(e_2 listener) {
        m.setRecordStateListener(listener);
    }

    /** stop */
    public void b() {
        m.stop();
    }

    public void b(String dir) {
        m.changeRecordDir(dir);
    }

    /** resume */
    public void c() {
        m.resume();
    }

    /** pause */
    public void d() {
        m.pause();
    }

    public RecordConfig e() {
        return m.getRecordConfig();
    }

    public RecordHelper.RecordState f() {
        return m.getState();
    }

    public void release() {
        m.release();
    }

    /** Bytes recorded per millisecond. */
    public int g() {
        return m.getSampleRate();
    }
}
