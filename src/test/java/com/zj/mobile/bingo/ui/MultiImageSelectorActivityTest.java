/*
 * Runs the chat's album flow against a fake media store built from the files in one folder.
 * MediaStoreProvider answers the picker's queries from ALBUM. Each test empties ALBUM, writes its
 * own photo or video and registers the provider under the media store authority before the picker
 * is built. Robolectric records started activities and does not route their results, so each
 * screen is built from the intent its caller recorded and each result is handed back with
 * receiveResult, in the order the app would see them. The selection is read from static state,
 * Bimp.tempSelectBitmap, and the fragment's static image cache is cleared directly.
 */
package com.zj.mobile.bingo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zj.mobile.bingo.bean.Image;
import com.zj.mobile.bingo.util.Bimp;
import com.zj.mobile.bingo.view.preview.editor.PreviewEditorAllFragmentActivity;
import com.zj.mobile.bingo.view.preview.editor.PreviewEditorFragmentActivity;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MessageChatActivityTest;
import com.zj.mobile.message.activity.PlayVideoActivity;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.database.entity.MessageDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** In a chat, 照片 opens the phone's album: a picture edited in the preview and a video picked there are sent to the chat. */
@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /**
     * Shared by the provider and all three tests; the folder's name also becomes the bucket name
     * in every row.
     */
    private static final File ALBUM = new File(Environment.getExternalStorageDirectory(), "DCIM/h99");

    /** The phone's media store as the picker queries it: the pictures and videos in the album folder. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Video queries use a URI whose path contains /video/, so that path decides whether
            // this call returns the mp4 files or all the other files.
            boolean videos = uri.getPath().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : ALBUM.listFiles()) {
                // An mp4 file matches only a video query, and any other file matches only an image
                // query.
                if (f.getName().endsWith(".mp4") == videos) {
                    Object[] row = new Object[projection.length];
                    // Only the columns the caller asks for are filled, in the order it asks for
                    // them.
                    for (int i = 0; i < projection.length; i++) {
                        switch (projection[i]) {
                            case MediaStore.MediaColumns.DATA: row[i] = f.getPath(); break;
                            case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = f.getName(); break;
                            // The store keeps this date in seconds, so the milliseconds are
                            // divided by 1000: a file stamped at 5500 ms gives 5.
                            case MediaStore.MediaColumns.DATE_ADDED: row[i] = f.lastModified() / 1000; break;
                            case MediaStore.MediaColumns.MIME_TYPE: row[i] = videos ? "video/mp4" : "image/jpeg"; break;
                            case MediaStore.MediaColumns.SIZE: row[i] = f.length(); break;
                            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = ALBUM.getName(); break;
                            // Any other column, such as the row id, gets the number of rows
                            // already added, so the first matching file gets 0 and the second gets
                            // 1, and each row gets a distinct value.
                            default: row[i] = cursor.getCount(); break;
                        }
                    }
                    cursor.addRow(row);
                }
            }
            // The cursor is built fresh on each query, so files written before the query are the
            // ones listed.
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Only query is used; the other operations return empty results.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Sends one single-pointer event at (x, y) with the same down time and event time; the three
     * calls in the first test form a drag.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void aPictureEditedInThePreviewAndAVideoAreSentFromTheAlbum() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album: a blue photo and a short video the phone's decoder knows.
        ALBUM.mkdirs();
        // Leftover files from an earlier test would change the grid's cell count, which the tests
        // assert.
        for (File f : ALBUM.listFiles()) {
            f.delete();
        }
        // A 240×180 all-blue bitmap: its red channel is 0 everywhere, so any red found later at
        // its centre (120, 90) can only come from the edit.
        Bitmap blue = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File photo = new File(ALBUM, "h99-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        File video = new File(ALBUM, "h99-clip.mp4");
        // The file holds a few text bytes, not a playable video; the two shadow setups below
        // supply what the app reads from it.
        Files.write(video.toPath(), "h99 video".getBytes("UTF-8"));
        // Registers the blue bitmap as this path's frame at time 0, so a thumbnail request for the
        // video gets an image.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 0, blue);
        // Every media source reports a 3000 ms duration, and the second argument, 0, is the
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Registering under the media store authority makes resolver queries for media URIs reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        // More (+) → 照片: the album picker.
        Screen.tap(chat.findViewById(R.id.iv_chat_more));
        View menu = chat.findViewById(R.id.cml_chat_menu);
        // The menu items are awaited before the tap, since the menu may not be filled in yet.
        assertTrue(SignIn.await(() -> Screen.find(menu, "照片") != null));
        Screen.tapText(menu, "照片");
        // The request is kept so the picker's result can go back to the chat under the same intent
        // at the end.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        // Two cells, one per file, once the grid is on screen.
        assertTrue(SignIn.await(() -> grid.isShown() && grid.getChildCount() == 2));

        // A tap on the video plays it.
        grid.performItemClick(Screen.shown(grid.getChildAt(1)), 1, 1);
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        android.widget.VideoView screen = player.findViewById(R.id.video_view);
        assertEquals(video.getPath(), shadowOf(screen).getVideoPath());
        // The shadow video view does not prepare on its own, so its prepared listener is called by
        // hand; after that the view reports that it is playing.
        shadowOf(screen).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        assertTrue(screen.isPlaying());

        // A tap on the photo (a second later: the grid drops a tap within 1 s of the last) shows the album
        // full screen at it: chosen there, it is chosen in the grid.
        Thread.sleep(1000);
        grid.performItemClick(Screen.shown(grid.getChildAt(0)), 0, 0);
        ShadowActivity.IntentForResult browse = shadowOf(picker).getNextStartedActivityForResult();
        PreviewEditorAllFragmentActivity album = Robolectric.buildActivity(PreviewEditorAllFragmentActivity.class, browse.intent).setup().get();
        Screen.tap(album.findViewById(R.id.ivSelect));
        // Choosing the photo in the full-screen view sets the done button's count to 1.
        assertEquals("完成(1)", Screen.text(album.findViewById(R.id.tv_send)));
        // Runs the main looper's posted work before going back, so the selection has been
        // processed when the result is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screen.tap(album.findViewById(R.id.iv_back));
        // The album screen's result goes back to the picker by hand, and the picker's send button
        // then counts the same photo.
        shadowOf(picker).receiveResult(browse.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals("发送(1)", Screen.text(picker.findViewById(R.id.tv_send)));

        // The video checked too, then 预览: the picture is edited with a red stroke across its middle.
        Screen.tap(grid.getChildAt(1).findViewById(R.id.checkmark));
        // Checking the video in the grid brings the count to 2.
        assertEquals("发送(2)", Screen.text(picker.findViewById(R.id.tv_send)));
        Screen.tap(picker.findViewById(R.id.preview_btn));
        ShadowActivity.IntentForResult review = shadowOf(picker).getNextStartedActivityForResult();
        PreviewEditorFragmentActivity preview = Robolectric.buildActivity(PreviewEditorFragmentActivity.class, review.intent).setup().get();
        // The preview has one page for each of the two selected items.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewPager)).getAdapter().getCount());
        Screen.tap(preview.findViewById(R.id.preview_btn));
        DialogFragment[] editor = new DialogFragment[1];
        // Polls until the editor is added under its tag and has created its dialog, whose window
        // holds the tools tapped below.
        assertTrue(SignIn.await(() -> (editor[0] = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("PictureEditorDialog")) != null
                && editor[0].getDialog() != null));
        View dialog = editor[0].getDialog().getWindow().getDecorView();
        Screen.tap(dialog.findViewById(R.id.graffiti));
        Screen.tap(dialog.findViewById(R.id.red));
        View canvas = Screen.shown(dialog.findViewById(R.id.pic_editor));
        // Down at the left edge, a move to the centre, and up at the right edge draw a horizontal
        // stroke through the middle of the canvas.
        touch(canvas, MotionEvent.ACTION_DOWN, 0, canvas.getHeight() / 2f);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), canvas.getHeight() / 2f);
        Screen.tap(dialog.findViewById(R.id.complete));
        // The first selected item's path moves away from the original file once the edit is saved,
        // so waiting for that change also waits for the save.
        assertTrue(SignIn.await(() -> !photo.getPath().equals(Bimp.tempSelectBitmap.get(0).getImagePath())));
        String edited = Bimp.tempSelectBitmap.get(0).getImagePath();
        // Pixel (120, 90) is the centre of the 240×180 photo and lies on the stroke's line.
        int pixel = BitmapFactory.decodeFile(edited).getPixel(120, 90);
        // The blue photo (no red at all) now has the stroke in it.
        assertTrue(Color.red(pixel) > 100);

        // 发送: back in the picker the two go out, and the chat sends both.
        Screen.tap(preview.findViewById(R.id.tv_send));
        // Handing the preview's result to the picker makes it finish, and its own result then goes
        // to the chat under the intent kept earlier.
        shadowOf(picker).receiveResult(review.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter();
        assertTrue(SignIn.await(() -> {
            MessageDetail picture = null;
            MessageDetail clip = null;
            for (MessageDetail d : adapter.getData()) {
                // Keeps the last image entry and the last video entry whose status is 1; they must
                // point at the edited picture and at the original video file.
                picture = "image".equals(d.getContent_type()) && d.getMessageStatus() == 1 ? d : picture;
                clip = "video".equals(d.getContent_type()) && d.getMessageStatus() == 1 ? d : clip;
            }
            return picture != null && clip != null && edited.equals(picture.getLocalFilePath()) && video.getPath().equals(clip.getLocalFilePath());
        }));
    }

    @Test
    public void aVideoIsShownInAnAlbumWithoutPictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album holds one video and no picture; the app has read no album before.
        ALBUM.mkdirs();
        for (File f : ALBUM.listFiles()) {
            f.delete();
        }
        File video = new File(ALBUM, "h91-clip.mp4");
        Files.write(video.toPath(), "h91 video".getBytes("UTF-8"));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Clearing the fragment's static image cache makes the picker load from the provider, as
        // on a first visit.
        MultiImageSelectorFragment.mResultAllImage.clear();

        // The picker as the chat's 照片 opens it: pictures and videos, no camera cell.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", false).putExtra("clear", true).putExtra("max_select_count", 9)
                .putExtra("only_image", false).putExtra("select_count_mode", MultiImageSelectorFragment.MODE_MULTI);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        // getCount counts adapter items, not laid-out cells, so the single video is checked even
        // before its cell is drawn.
        assertTrue(SignIn.await(() -> grid.isShown() && grid.getCount() == 1));
        // The only item is the video, so an album with no pictures still lists it.
        assertEquals(video.getPath(), ((Image) grid.getItemAtPosition(0)).path);
    }

    @Test
    public void aPictureTickedBeforeThePhoneTurnsIsStillSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ALBUM.mkdirs();
        for (File f : ALBUM.listFiles()) {
            f.delete();
        }
        File photo = new File(ALBUM, "h91-photo.jpg");
        Bitmap blue = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", false).putExtra("clear", true).putExtra("max_select_count", 9)
                .putExtra("only_image", true).putExtra("select_count_mode", MultiImageSelectorFragment.MODE_MULTI);
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<MultiImageSelectorActivity> controller = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup();
        GridView grid = controller.get().findViewById(R.id.grid);
        assertTrue(SignIn.await(() -> grid.isShown() && grid.getChildCount() == 1));
        // Ticking the only cell sets the send count to 1.
        Screen.tap(grid.getChildAt(0).findViewById(R.id.checkmark));
        assertEquals("发送(1)", Screen.text(controller.get().findViewById(R.id.tv_send)));

        // The phone turns: the picker is built again, the photo still ticked, and 发送 sends it.
        MultiImageSelectorActivity turned = controller.recreate().get();
        GridView again = turned.findViewById(R.id.grid);
        // The rebuilt grid must show the photo's checkmark as selected, which proves the tick
        // survived the recreation.
        assertTrue(SignIn.await(() -> again.isShown() && again.getChildCount() == 1
                && again.getChildAt(0).findViewById(R.id.checkmark).isSelected()));
        Screen.tap(turned.findViewById(R.id.tv_send));
        // Sending returns RESULT_OK, and the result list holds exactly the photo's path.
        assertEquals(Activity.RESULT_OK, shadowOf(turned).getResultCode());
        assertEquals(java.util.Collections.singletonList(photo.getPath()),
                shadowOf(turned).getResultIntent().getStringArrayListExtra(com.zj.mobile.util.MultiImageSelector.EXTRA_RESULT));
    }
}
