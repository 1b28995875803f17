package com.zj.mobile.message.activity.readzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;



import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.message.utils.ToolsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A received zip archive is extracted and its contents listed. */
@RunWith(RobolectricTestRunner.class)
public class ZipReadActivityTest {

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
    }

    @After
    public void logOut() throws Exception {
        // The extraction lives in the app's IM folder: removed so that every run extracts afresh.
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "会议材料.zip");
        File dir = new File(ToolsUtils.APP_ZIP_DIR + CompressUtil.lastModified(zip.getAbsolutePath()));
        if (dir.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(dir.toPath())) {
                walk.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void archiveIsExtractedAndItsFilesListed() throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "会议材料.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("议程.txt"));
            out.write("一、传达上级精神".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("附件/名单.txt"));
            out.write("张三 李四".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }

        // As the chat opens a downloaded archive (ZipReadActivity.openZipFromChat): only the path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZipReadActivity.class).putExtra("path", zip.getAbsolutePath());
        ZipReadActivity reading = Robolectric.buildActivity(ZipReadActivity.class, intent).setup().get();

        // Extracted, the archive's list screen takes over.
        Intent[] list = new Intent[1];
        assertTrue(SignIn.await(() -> (list[0] = shadowOf(reading).getNextStartedActivity()) != null));
        assertEquals(ZipReadListActivity.class.getName(), list[0].getComponent().getClassName());
        assertEquals(zip.getAbsolutePath(), list[0].getStringExtra("path"));
        assertTrue(reading.isFinishing());

        // The list shows the archive's top level: the folder first, then the file.
        ZipReadListActivity contents = Robolectric.buildActivity(ZipReadListActivity.class, list[0]).setup().get();
        View root = contents.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> Screen.find(root, "附件") != null && Screen.find(root, "议程.txt") != null));
        int[] folder = new int[2];
        int[] file = new int[2];
        Screen.shown(Screen.find(root, "附件")).getLocationOnScreen(folder);
        Screen.shown(Screen.find(root, "议程.txt")).getLocationOnScreen(file);
        assertTrue(folder[1] < file[1]);
    }
}
