package ixbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.ui.AstResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a transcript in the records list is fetched from its row and copied as text. */
@RunWith(RobolectricTestRunner.class)
public class AstListFragment2Test {

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static Map<String, Object> sentence(String content, String wp, int bg) {
        Map<String, Object> w = new HashMap<>();
        w.put("content", content);
        w.put("bg", bg);
        w.put("ed", bg + 2000);
        w.put("span", 1);
        w.put("wp", wp);
        w.put("wb", 0);
        w.put("we", 200);
        return w;
    }

    @Test
    public void filteredTranscriptBreaksParagraphsAfterTheirLastSentence() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two paragraphs: the second sentence ("g") ends the first.
        List<Map<String, Object>> words = new ArrayList<>();
        words.add(sentence("项目例会现在开始，", "n", 0));
        words.add(sentence("先请产品组汇报进度。", "g", 2000));
        words.add(sentence("下周提交方案。", "n", 4000));
        String[] id = new String[1];
        AsrApiClient.uploadLiveRecord("项目例会", "weekly-0618.mp3", 6000, System.currentTimeMillis() - 7000, System.currentTimeMillis(),
                "1", "1024", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object recordId) {
                        id[0] = (String) recordId;
                    }
                });
        assertTrue(SignIn.await(() -> id[0] != null));
        // The record's word filter is on.
        PrefsHelper.put(AstResultActivity.wordFilterPrefix + id[0], true);

        // No screen of the app holds this records list today; it is put in the About screen.
        AstListFragment2 list = new AstListFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(SignIn.await(() -> Screen.find(list.recyclerView, "项目例会") != null));
        // The row's next button, then 复制文本 in the export menu.
        Screen.tap(((View) Screen.find(list.recyclerView, "项目例会").getParent().getParent()).findViewById(R.id.tv_next));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof IconMenuDialog));
        // (The app's shared toast is made with null text, which Robolectric's Toast.makeText refuses; it gets one made with empty text.)
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制文本");

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("项目例会现在开始，先请产品组汇报进度。\r\n\u3000\u3000下周提交方案。", clipboard.getText().toString());
    }
}
