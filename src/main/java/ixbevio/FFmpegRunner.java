package ixbevio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Runs the ffmpeg executable shipped in the app's files folder. Without that file the runner is
 * unavailable and callers fall back to the platform decoders.
 */
public final class FFmpegRunner {
    private static FFmpegRunner instance;
    private final File binary;

    private FFmpegRunner(Context context) {
        binary = new File(context.getFilesDir(), "ffmpeg");
    }

    public static synchronized FFmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpegRunner(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public boolean isAvailable() {
        return binary.isFile() && binary.canExecute();
    }

    /**
     * Runs ffmpeg with the given arguments and returns what it printed (ffmpeg reports on stderr,
     * which is merged in), or "" when it could not be started.
     */
    public String execute(String... args) {
        String[] command = new String[args.length + 1];
        command[0] = binary.getAbsolutePath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = ProcessLauncher.startProcess(command);
        if (process == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = process.getErrorStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            process.destroy();
        }
        return out.toString();
    }
}
