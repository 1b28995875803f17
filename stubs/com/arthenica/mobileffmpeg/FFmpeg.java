// Stands in for mobile-ffmpeg's FFmpeg (a native tool, not served): no ffmpeg binary runs on this host, so every command ends with return code 1 and says so.
package com.arthenica.mobileffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final int RETURN_CODE_NOT_AVAILABLE = 1;
    private static final AtomicLong executionIds = new AtomicLong(3000);

    public static int execute(String command) {
        Config.lastCommandOutput = "ffmpeg is not available on this host; not run: " + command;
        return RETURN_CODE_NOT_AVAILABLE;
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = executionIds.incrementAndGet();
        String command = String.join(" ", arguments);
        new Thread(() -> callback.apply(id, execute(command)), "ffmpeg-" + id).start();
        return id;
    }
}
