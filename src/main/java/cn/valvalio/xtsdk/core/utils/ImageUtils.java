/*
 * Draws 120×120 text avatars whose colour and label come from the name, snapshots a view into a
 * bitmap, and writes a bitmap into MediaStore's external image collection. Colour uses
 * String.hashCode, which is fixed for a given string, so the same name always gets the same
 * colour.
 */
package cn.valvalio.xtsdk.core.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: text avatars, view snapshots and saving to the gallery.
 */
public class ImageUtils {

    private static final int AVATAR_SIZE = 120;
    private static final int[] AVATAR_COLORS = {0xFF4A90E2, 0xFF50B7C1, 0xFF7ED321, 0xFFF5A623, 0xFFBD10E0, 0xFFE86E5B};

    /**
     * The text shown on a text avatar: the last two characters of the name.
     */
    public static String avatarText(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        name = name.trim();
        // Trims before cutting, so "abcd " gives "cd" and a name of only spaces gives "".
        return name.length() <= 2 ? name : name.substring(name.length() - 2);
    }

    /**
     * Background colour of a text avatar, fixed per name.
     */
    public static int avatarColor(String name) {
        // hashCode may be negative, so the remainder lies in -5..5 and Math.abs brings it into
        // 0..5; null uses index 0.
        return AVATAR_COLORS[Math.abs((name == null ? 0 : name.hashCode()) % AVATAR_COLORS.length)];
    }

    public static Bitmap createTextAvatar(String name) {
        Bitmap bitmap = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(avatarColor(name));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(AVATAR_SIZE / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Align.CENTER centres the text horizontally; ascent is negative, so subtracting half of
        // ascent plus descent lowers the baseline until the glyphs' middle sits at 60 px.
        canvas.drawText(avatarText(name), AVATAR_SIZE / 2f, AVATAR_SIZE / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        // A view not yet laid out has size 0, which createBitmap rejects, so the bitmap is at
        // least 1×1.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Inserts the bitmap into the shared image collection; returns false when it cannot be stored.
     */
    public static boolean saveToAlbum(Bitmap bitmap, Bitmap.CompressFormat format) {
        Context context = DensityUtils.getApp();
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        // Only PNG is told apart; every other format gets a ".jpg" name and the image/jpeg type.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // insert returns null when the provider cannot create the entry, which is reported as
        // false.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // A null stream or a compress that returns false both give false.
            return out != null && bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
