/*
 * Logs a JSON body through HttpJsonLogger. It then checks that the text landed in today's file
 * under the app's private files directory, and that no moa folder was created on external storage.
 */
package com.evledex.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

/** The network log (request and response bodies) is kept in the app's own files, not on shared storage. */
@RunWith(RobolectricTestRunner.class)
public class HttpJsonLoggerTest {

    @Test
    public void bodiesAreLoggedToTheAppsOwnFiles() throws Exception {
        new HttpJsonLogger().log("{\"token\":\"abc\"}");
        // The file name uses FileLogger's own dateFormat, so it matches the name the logger builds
        // for today.
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "moa/moa-" + FileLogger.dateFormat.format(new Date()) + ".log");
        assertTrue(log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("\"token\":\"abc\""));
        // Shared storage must stay free of the log folder, whatever is found in private files.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "moa").exists());
    }
}
