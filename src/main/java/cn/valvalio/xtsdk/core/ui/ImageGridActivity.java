package cn.valvalio.xtsdk.core.ui;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import cn.valvalio.xtsdk.core.MemberSelectFragment;

/**
 * Host of the image grid: the camera cell starts the camera, and the title shows how many images
 * are checked.
 */
public class ImageGridActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_TAKE = 1001;

    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_TAKE);
        }
    }

    public void onSelectionChanged() {
        int count = MemberSelectFragment.getInstance().getSelectedImages().size();
        setTitle(count > 0 ? "已选择 " + count + " 张" : "选择图片");
    }
}
