package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.ToolsUtils;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.utils.ToolUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A received file opened from the chat's file list is downloaded and handed to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadActivityTest {

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
    }

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Where received files are kept (ToolsUtils.APP_IM_DIR): emptied of this one, so that it is fetched. */
    private static File kept() {
        return new File(ToolsUtils.APP_IM_DIR + "File", "一季度党费收缴情况报告.txt");
    }

    /** A received file not yet on the device, opened as the chat's file list opens it. */
    private static FileDownloadActivity open(MessageDetail detail) {
        Map<String, Object> values = new HashMap<>();
        values.put("messageDetail", detail);
        SerializableMap map = new SerializableMap();
        map.setMap(values);
        Bundle extras = new Bundle();
        extras.putSerializable("map", map);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadActivity.class).putExtras(extras);
        return Robolectric.buildActivity(FileDownloadActivity.class, intent).setup().get();
    }

    private static MessageDetail fileMessage(String id) {
        MessageDetail detail = new MessageDetail();
        detail.setLocalUUID(id);
        detail.setMessageID(id);
        detail.setConversation_id("file-download-test");
        detail.setMessageType(1);
        detail.setMessageChatType(1);
        detail.setContent_type("file");
        detail.setFilename("一季度党费收缴情况报告.txt");
        detail.setUrl(TestApp.backend.baseUrl() + "files/doc-3003");
        detail.setMessageSendTime(System.currentTimeMillis());
        return detail;
    }

    @Test
    public void receivedFileIsDownloadedAndOpened() throws Exception {
        kept().delete();
        MessageDetail detail = fileMessage("file-download-test-1");

        // As the chat's file list opens it for a file not yet on the device.
        FileDownloadActivity screen = open(detail);
        assertEquals("一季度党费收缴情况报告.txt", Screen.text(screen.findViewById(R.id.tv_file_name)));

        // Once downloaded, the file is opened in a viewer and the open button is offered.
        Intent[] view = new Intent[1];
        assertTrue(SignIn.await(() -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        Screen.shown(screen.findViewById(R.id.tv_open_file));
        File saved = new File(detail.getLocalFilePath());
        assertEquals(kept().getAbsolutePath(), saved.getAbsolutePath());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("实缴42人"));
    }

    @Test
    public void openButtonAfterTheDownloadOpensTheFile() throws Exception {
        kept().delete();
        FileDownloadActivity screen = open(fileMessage("file-download-test-2"));
        assertTrue(SignIn.await(() -> shadowOf(screen).getNextStartedActivity() != null));

        // The button offered after the download opens the file at once rather than fetching it again.
        assertEquals("打开文件", Screen.text(screen.findViewById(R.id.tv_open_file)));
        Screen.tap(screen.findViewById(R.id.tv_open_file));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
    }
}
