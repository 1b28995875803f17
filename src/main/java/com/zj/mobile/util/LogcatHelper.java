/*
 * Captures this app's own log output into a file. The singleton picks a log folder when it is
 * first created, and start() launches a background thread that runs logcat for the imMessage tag
 * and appends each line containing this process id to a new timestamped file. stop() clears the
 * running flag and kills the logcat process, so the thread's blocked read ends and its finally
 * block closes the process, the reader and the file. The outer object and the thread share cmds
 * and logcatProc: the thread's constructor sets the command before run() executes it, and run()
 * publishes the process for stopLogs() to destroy.
 */
package com.zj.mobile.util;

import android.content.Context;
import android.os.Environment;

import com.facebook.stetho.common.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper {
    public static final String TAG = "LogcatHelper";

    /**
     * Volatile so the double-checked locking in newInstance never hands another thread a
     * half-built instance.
     */
    private static volatile LogcatHelper mInstance;
    private LogDumper mLogDumper;
    private int mPid;
    private static String pathLogcat;
    String cmds = null;

    private Process logcatProc;

    private LogcatHelper(Context context) {
        init(context);
        mPid = android.os.Process.myPid();
    }

    /**
     * 获取单例
     *
     * @return LogcatHelper
     */
    public static LogcatHelper newInstance(Context context) {
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two racing threads from each building one. The context is used
        // only on the first call; later arguments are ignored.
        if (mInstance == null) {
            synchronized (LogcatHelper.class) {
                if (mInstance == null)
                    mInstance = new LogcatHelper(context);
            }
        }

        return mInstance;
    }

    private void init(Context context) {
        // 获取sd卡状态
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // External storage is used when it is mounted, otherwise the app's private files
            // directory; either way the path ends in a slash.
            pathLogcat = Environment.getExternalStorageDirectory().getPath()
                    + "/logInfo/";
        } else {
            // 如果SD卡不存在或无法使用，则使用内部存储路径
            pathLogcat = context.getFilesDir().getAbsolutePath() + "/" + "logInfo/";
        }
        File file = new File(pathLogcat);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
            LogUtil.e(TAG, "创建文件夹");
        }
        LogUtil.e(TAG, pathLogcat);
    }

    public void start() {
        // A second start() while a dumper exists does nothing; after stop(), a new call starts a
        // new thread and a new file.
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPid), pathLogcat);
            mLogDumper.start();
        }
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            // Dropping the reference lets the next start() create a fresh dumper.
            mLogDumper = null;
        }
    }

    class LogDumper extends Thread {
        private FileOutputStream outputStream;
        private BufferedReader mReader;
        private volatile boolean mIsRunning;
        private String mPid;

        public LogDumper(String pid, String dir) {
            outputStream = null;
            mReader = null;
            mIsRunning = true;
            mPid = pid;
            String time = System.currentTimeMillis() + "";
            // The name is "im-log" followed by the current epoch milliseconds and ".log", so each
            // dumper writes its own file.
            String logName = "im-log" + time + ".log";
            try {
                outputStream = new FileOutputStream(new File(dir, logName));
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the thread still runs but outputStream stays null
                // and every line is discarded.
                e.printStackTrace();
            }
            // Sets the outer command field that run() later executes; -s silences every tag except
            // imMessage.
            cmds = "logcat -s imMessage";//只保存imMessage标签的日志
        }

        public void stopLogs() {
            mIsRunning = false;
            // Copied to a local first because run()'s finally block may null the field between the
            // check and destroy().
            Process proc = logcatProc;
            if (proc != null) {
                // Killing logcat ends its output stream, which unblocks readLine so the loop can
                // exit.
                proc.destroy();
            }
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(
                        logcatProc.getInputStream()), 1024);

                String line = null;

                // 只写入包含本进程pid的行
                while (mIsRunning && (line = mReader.readLine()) != null) {
                    // Checked again because readLine can block for a long time, and stop may have
                    // been requested meanwhile.
                    if (!mIsRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // Matches the pid digits anywhere in the line, not at a fixed column.
                    if (outputStream != null && line.contains(mPid)) {
                        outputStream.write((line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including IOException, so logcat does not outlive the
                // thread.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputStream = null;
                }
            }
        }
    }
}
