/*
 * Shows a full-width, bottom-anchored dialog with a title and four tappable entries. When
 * constructed with the path of a regular file, it copies that file into a new timestamped folder
 * under the temp directory and keeps the copy's path in displayPath. If the path is not a regular
 * file or the copy fails, displayPath keeps the given path. initView writes title into titleText,
 * so findView must have run before initView.
 */
package ixbevio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evledex.asrsdk.R;

import java.io.File;

public final class BottomShareFileDialog extends BaseDialog3 {
     String title;
     /**
      * The path exactly as passed in, before any copy; displayPath may differ from it.
      */
     String filePath;
     String displayPath;
    TextView titleText;

    public BottomShareFileDialog(Context context, String displayTitle, String sourceFilePath) {
        super(context);
        this.title = displayTitle;
        this.filePath = sourceFilePath;
        File sourceFile = new File(sourceFilePath);
        String pathFromFile;
        if (sourceFile.isFile()) {
            // The millisecond timestamp folder keeps two copies of files with the same name apart,
            // giving <tempDir>/<millis>/<name>.
            pathFromFile = PathUtils.getTempDir() + File.separator + System.currentTimeMillis() + File.separator + sourceFile.getName();
            // The test looks only at the file name, but replaceAll then swaps every ASCII colon in
            // the whole built path for a full-width colon.
            if (sourceFile.getName().contains(":")) {
                pathFromFile = pathFromFile.replaceAll(":", "：");
            }
            // Only the temp root is created here; the timestamped subfolder is not created in this
            // method.
            FileUtils2.createDir(PathUtils.getTempDir());
            // If the copy fails, sourceFilePath keeps the original value, so displayPath ends up
            // equal to filePath.
            if (FileUtils2.copyFile(sourceFile.getAbsolutePath(), pathFromFile)) {
                sourceFilePath = pathFromFile;
            }
        }
        this.displayPath = sourceFilePath;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_pop_bottom_share_file;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        titleText = findViewById(R.id.tvTitle);
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        titleText.setText(title);
    }

    @Override
    public void setOnClick(View view) {
        super.setOnClick(view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空实现
            }
        };
        findViewById(R.id.tvWeiXinShare).setOnClickListener(listener);
        findViewById(R.id.tvQQShare).setOnClickListener(listener);
        findViewById(R.id.tvSaveNative).setOnClickListener(listener);
        findViewById(R.id.bt_close).setOnClickListener(listener);
    }
}
