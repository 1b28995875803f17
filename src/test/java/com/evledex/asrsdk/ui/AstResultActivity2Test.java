package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech job 3: a saved realtime transcript opens from the list with its text, a keyword search finds it, and its recording is ready to play. */
@RunWith(RobolectricTestRunner.class)
public class AstResultActivity2Test {

    private ActivityController<AstResultActivity2> controller;

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static Map<String, Object> word(String content, int bg, int ed, int span, String wp) {
        Map<String, Object> w = new HashMap<>();
        w.put("content", content);
        w.put("bg", bg);
        w.put("ed", ed);
        w.put("span", span);
        w.put("wp", wp);
        w.put("wb", 0);
        w.put("we", (ed - bg) / 10);
        return w;
    }

    @Test
    public void transcriptOpensWithTextAndKeywordSearch() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));

        // A realtime recording saved the way the realtime screen saves it, its audio on the device.
        File audio = new File(PathUtils.getAudioDir() + "live-0613.mp3");
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3600, 0));
        List<Map<String, Object>> words = new ArrayList<>();
        words.add(word("季度预算已经下达，", 0, 1800, 1, "n"));
        words.add(word("请各组按预算执行。", 1800, 3600, 2, "g"));
        String[] id = new String[1];
        AsrApiClient.uploadLiveRecord("6月13日实时转写0930", audio.getName(), 3600, System.currentTimeMillis() - 4000,
                System.currentTimeMillis(), "1", "2048", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        id[0] = String.valueOf(o);
                    }
                });
        assertTrue(SignIn.await(() -> id[0] != null));
        ConvertRecordEntity row = null;
        for (ConvertRecordEntity e : AsrApiClient.getApi().queryLiveVoiceList("", "1", "10").blockingFirst().getResult().getList()) {
            if (id[0].equals(e.getId())) {
                row = e;
            }
        }

        // The realtime list opens a row this way (AstListFragment2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstResultActivity2.class);
        intent.putExtra("activity_data", row);
        intent.putExtra("position", 0);
        controller = Robolectric.buildActivity(AstResultActivity2.class, intent).setup();
        AstResultActivity2 screen = controller.get();
        assertTrue(SignIn.await(() -> screen.sectionAdapter.getItemCount() > 0));
        assertTrue(((com.evledex.asrsdk.bean.ast.SectionBean) screen.sectionAdapter.getData().get(0)).getSectionContent().contains("季度预算已经下达"));

        // Keyword search over the transcript. (The app's shared toast is made with null text, which
        // Robolectric's Toast.makeText refuses; it gets one made with empty text.)
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        screen.findViewById(R.id.ll_search_icon).performClick();
        EditText input = screen.findViewById(R.id.et_ast_input);
        input.setText("预算");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchIndexView).getVisibility());
        assertEquals(2, screen.sectionAdapter.getMatchCount());
        assertEquals("本次搜索共 2 条结果", ShadowToast.getTextOfLatestToast());

        // The player holds the recording, prepared for playback (Robolectric's MediaPlayer has no
        // PlaybackParams, through which the screen starts playing on API 23+).
        assertEquals(DataSource.toDataSource(audio.getAbsolutePath()), shadowOf(screen.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.mediaPlayer).getState());
    }
}
