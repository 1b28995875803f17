// Stands in for mobile-ffmpeg's Config (a native tool, not served): keeps the output of the last command.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {

    static volatile String lastCommandOutput = "";

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }
}
