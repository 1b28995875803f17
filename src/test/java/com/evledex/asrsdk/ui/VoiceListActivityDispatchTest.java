package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixbevio.AsrApiClient;
import ixbevio.AsrUtils;
import ixbevio.DispatchDialog;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech job 7: a transcript in the records history is dispatched from its row (众包精校) to a saved member group. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityDispatchTest {

    private ActivityController<VoiceListActivity> controller;

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void transcriptIsDispatchedFromItsRow() throws Exception {
        // The speech SDK keeps the ticket of its first sign-in in statics; Li Si's groups need his own.
        AsrUtils.setUserName("");
        AsrUtils.setUserId("");
        SignIn.as("13800000002", "Ls123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));

        // A saved realtime transcript with its audio on the device.
        File audio = new File(PathUtils.getAudioDir() + "audit-0620.mp3");
        Files.write(audio.toPath(), new byte[2048]);
        List<Map<String, Object>> words = new ArrayList<>();
        String[][] sentences = {{"审计整改本月底前完成，", "n"}, {"请各部门按期报送。", "g"}};
        for (int i = 0; i < sentences.length; i++) {
            Map<String, Object> w = new HashMap<>();
            w.put("content", sentences[i][0]);
            w.put("bg", i * 1200);
            w.put("ed", i * 1200 + 1200);
            w.put("span", i + 1);
            w.put("wp", sentences[i][1]);
            w.put("wb", 0);
            w.put("we", 120);
            words.add(w);
        }
        boolean[] saved = {false};
        AsrApiClient.uploadLiveRecord("审计整改例会", audio.getName(), 2400, System.currentTimeMillis() - 3000, System.currentTimeMillis(),
                "1", "2048", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        saved[0] = true;
                    }
                });
        assertTrue(SignIn.await(() -> saved[0]));

        VoiceListActivity.Companion.start(host);
        controller = Robolectric.buildActivity(VoiceListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        VoiceListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        TaskAdapter adapter = (TaskAdapter) list.getAdapter();
        // The row shows once the list holds the server's record with its text.
        ConvertRecordEntity[] record = new ConvertRecordEntity[1];
        int[] row = {-1};
        assertTrue(SignIn.await(() -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ConvertRecordEntity e = (ConvertRecordEntity) adapter.getData().get(i);
                if ("审计整改例会".equals(e.getVoiceName()) && e.getContent() != null && !e.getContent().isEmpty()) {
                    record[0] = e;
                    row[0] = i + adapter.getHeaderLayoutCount();
                }
            }
            return row[0] >= 0;
        }));
        list.scrollToPosition(row[0]);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.tv_dispatch).performClick();
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof DispatchDialog));
        Dialog dispatch = ShadowDialog.getLatestDialog();

        // Li Si's saved group takes the paragraph.
        RecyclerView groups = dispatch.findViewById(R.id.rvCombination);
        assertTrue(SignIn.await(() -> groups.getAdapter().getItemCount() == 3));
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        groups.getChildAt(1).performClick();
        TextView next = dispatch.findViewById(R.id.tv_next_step);
        next.performClick();
        next.performClick();
        assertEquals("开始分派", next.getText().toString());
        next.performClick();

        DispatchDetailBean[] kept = new DispatchDetailBean[1];
        assertTrue(SignIn.await(() -> !(kept[0] = AsrApiClient.getApi().getNowTaskDetails(new DispatchTaskRequest(record[0].getId(), "1"))
                .blockingFirst().getResult()).getEdit().isEmpty()));
        assertEquals("王五", kept[0].getEdit().get(0).getUserName());
        assertEquals("审计整改本月底前完成，请各部门按期报送。", kept[0].getEdit().get(0).getDetails());
    }
}
