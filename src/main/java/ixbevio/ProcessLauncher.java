/*
 * Starts an external command with ProcessBuilder. Any Throwable is logged together with the
 * command text, and null is returned.
 */
package ixbevio;

import java.util.Arrays;

final class ProcessLauncher {

    static Process startProcess(String[] command) {
        Process process = null;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            process = processBuilder.start();
        } catch (Throwable error) {
            AsrLog.error("Exception while trying to run: " + Arrays.toString(command), error);
            process = null;
        }
        return process;
    }

}
