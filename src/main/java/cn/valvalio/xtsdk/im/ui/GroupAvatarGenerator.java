/*
 * Builds a group avatar from member images and saves it as a PNG in the cache directory, returning
 * its absolute path or null. Each member gives either a text avatar or a 60×60 image loaded
 * through Glide. ImageCombiner then merges the bitmaps into a 128×128 result. The Glide calls
 * block until each load ends, so callers need to run this off the main thread.
 */
package cn.valvalio.xtsdk.im.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.valvalio.xtsdk.core.utils.ImageUtils;
import cn.valvalio.xtsdk.core.utils.ObjectUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.ui.image.ImageCombiner;
import cn.wildfirechat.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GroupAvatarGenerator {
    public static String createGroupAvatar(Context context, List<UserInfo> userInfos) {
        try {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (UserInfo userInfo : userInfos) {
                // Users without an avatar URL get a text avatar built from field displayName instead of a
                // network load.
                if(ObjectUtils.isEmpty2(userInfo.portrait)){
                    bitmaps.add(ImageUtils.createTextAvatar(userInfo.displayName));
                    continue;
                }
                Drawable avatarDrawable;
                try {
                    // If this load throws, the catch loads the default avatar instead; if that
                    // second load also fails, its ExecutionException or InterruptedException
                    // reaches the outer catch and the method returns null.
                    avatarDrawable = Glide.with(context)
                        .load(userInfo.portrait)
                        .apply(new RequestOptions().error(R.mipmap.avatar_def))
                        .submit(60, 60)
                        .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    avatarDrawable = Glide.with(context)
                        .load(R.mipmap.avatar_def)
                        .submit(60, 60)
                        .get();
                }

                // Only BitmapDrawable results are kept, so other drawable kinds are skipped and
                // the list can hold fewer bitmaps than there are members.
                if(avatarDrawable instanceof BitmapDrawable) {
                    bitmaps.add(((BitmapDrawable) avatarDrawable).getBitmap());
                }
            }
            int width = 128, height = 128;
            Bitmap combined = ImageCombiner.combineBitmaps(context, width, height, bitmaps);
            // A null from the combiner ends the method before any file is created.
            if (combined == null) {
                return null;
            }

            // Named from the current time in milliseconds plus ".png".
            File file = new File(context.getCacheDir(), System.currentTimeMillis()+"" + ".png");
            file.createNewFile();
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            // PNG is lossless, so compress ignores the quality argument 0.
            combined.compress(Bitmap.CompressFormat.PNG, 0, byteBuffer);
            byte[] bytes = byteBuffer.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
                fos.flush();
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
