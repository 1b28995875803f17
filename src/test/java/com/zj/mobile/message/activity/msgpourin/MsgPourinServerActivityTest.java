package com.zj.mobile.message.activity.msgpourin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.ScanActivity;
import com.zj.mobile.message.activity.msgpourin.socket.SocketClient;
import com.zj.mobile.message.activity.msgpourin.socket.callback.SocketCallback;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.utils.AESEnc;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import cn.valvalio.xtsdk.im.qrcode.OuterChatQRActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Moving chat history: sunqi's chat with zhaoliu (chats.h34) goes to another phone over the sender screen's socket, and comes back through the receiving screen. */
@RunWith(RobolectricTestRunner.class)
public class MsgPourinServerActivityTest {

    private static final String CHAT = "13800000004_13800000005";

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static <T> T onPool(java.util.concurrent.Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        return task.get();
    }

    private static int messages(MessageRepository repository) throws Exception {
        return onPool(() -> repository.getMessageDetailDao().queryMessageDetailInitSearch(CHAT, repository.currentUser).size());
    }

    @Test
    public void chatHistoryGoesToAnotherPhoneAndIsImportedBack() throws Exception {
        assertNotNull(SignIn.as("13800000005", "Sq123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(SignIn.await(() -> {
            try {
                return messages(repository) == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());

        // The sender screen, as the host opens it: she picks her chat with zhaoliu (the other row is the app notices), then it shows its code and waits.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMJumpActivityUtils.openMsgPourInServerActivity(host);
        ActivityController<MsgPourinServerActivity> senderScreen = Robolectric.buildActivity(MsgPourinServerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MsgPourinServerActivity sender = senderScreen.get();
        shadowOf(host).getNextStartedActivityForResult(); // (each start is in both queues)
        Screen.tap(sender.findViewById(R.id.tv_select_conversation));
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (pick[0] = shadowOf(sender).getNextStartedActivityForResult()) != null));
        shadowOf(sender).getNextStartedActivity();
        SelectConversationActivity select = Robolectric.buildActivity(SelectConversationActivity.class, pick[0].intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.rv_conversation_list);
        assertTrue(SignIn.await(() -> Screen.find(rows, "赵六") != null));
        Screen.tapText(rows, "赵六");
        Screen.tap(select.findViewById(R.id.tv_choose_sure));
        assertTrue(SignIn.await(select::isFinishing));
        shadowOf(sender).receiveResult(pick[0].intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ImageView code = sender.findViewById(R.id.imv_qrcode);
        String[] read = new String[1];
        assertTrue(SignIn.await(() -> (read[0] = OuterChatQRActivityTest.decode(code)) != null));
        Screen.shown(code);
        String text = read[0];

        // The other phone (its own files) reads the code and takes the archives.
        String[] address = new String(AESEnc.newInstance().decrypt(AESEnc.newInstance().toByte(text.substring(text.lastIndexOf('/') + 1)))).split(";");
        File otherFiles = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other-phone");
        Context otherPhone = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getFilesDir() {
                return otherFiles;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        List<String> received = new CopyOnWriteArrayList<>();
        SocketClient other = new SocketClient(otherPhone);
        other.setup(new SocketCallback() {
            public void onConnect() { }
            public void onRetry() { }
            public void onMessages(List<String> files) {
                received.addAll(files);
            }
            public void onError(int index) { }
            public void onStatusText(String text) { }
            public void onClose() { }
            public void onProgress(int bytes) { }
        }, repository.currentUser);
        other.connect(address[0], Integer.parseInt(address[1]));
        assertTrue(SignIn.await(() -> received.size() == 2));
        assertEquals("已完成迁移1个聊天（共1个）", Screen.text(sender.findViewById(R.id.tv_socket_hint)));
        senderScreen.pause().stop().destroy();

        // Back on this phone, emptied of that chat: the code scanned on the message tab opens the receiving screen,
        // which imports the archives the other phone sends (handed over as its socket client hands them: this host has no ping).
        onPool(() -> {
            repository.getMessageDetailDao().deleteMessageDetailByConversationId(CHAT, repository.currentUser);
            return null;
        });
        assertEquals(0, messages(repository));
        IMJumpActivityUtils.openScan(host);
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get();
        scanner.onScanQRCodeSuccess(text);
        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MsgPourinClientActivity.class.getName(), open.getComponent().getClassName());
        MsgPourinClientActivity receiver = Robolectric.buildActivity(MsgPourinClientActivity.class, open).setup().get();
        receiver.onMessages(received);
        TextView state = receiver.findViewById(R.id.tv_socket_state);
        assertTrue(SignIn.await(() -> "导入完成".contentEquals(state.getText())));
        Screen.shown(state);
        assertEquals(2, messages(repository));
    }

    @Test
    public void doneClosesTheSenderScreenOnceTheChatsAreOver() throws Exception {
        assertNotNull(SignIn.as("13800000005", "Sq123456"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMJumpActivityUtils.openMsgPourInServerActivity(host);
        MsgPourinServerActivity sender = Robolectric.buildActivity(MsgPourinServerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        sender.onRangeProgress(1, 1); // as the server reports the other phone has taken the last archive
        assertEquals("完成", Screen.text(sender.findViewById(R.id.tv_select_conversation)));
        Screen.tap(sender.findViewById(R.id.tv_select_conversation));
        assertTrue(sender.isFinishing());
    }
}
