/*
 * Handles system download broadcasts: a notification click does nothing, while a completed
 * download is looked up by its id and, if its status is successful, a fixed APK file under
 * external storage is sent to the package installer. onReceive stores the context in a field
 * because openApk runs afterwards and needs that context to build the URI and start the activity.
 * The file path is not read from the download record but rebuilt as maip/maip.apk under the
 * external storage root, so it must match where the download was saved.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadManagerReceiver extends BroadcastReceiver {
 
    Context context;
 
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        // 点击通知栏不做处理
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
        // 下载完毕安装应用
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
     
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager dManager = (DownloadManager) context
                    .getSystemService(context.DOWNLOAD_SERVICE);
     
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor c = dManager.query(query);
     
            // No row has this id, so the cursor is closed and nothing more happens.
            if (!c.moveToFirst()) {
                c.close();
                return;
            }
     
            int columnIndex = c.getColumnIndex(dManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            c.close();
            if (status == dManager.STATUS_SUCCESSFUL) {
                File filePath = new File(Environment.getExternalStorageDirectory() + File.separator + "maip" + File.separator + "maip.apk");
                openApk(filePath);
            }
        }
    }
 
    /**
     * 打开apk安装应用
     */
    private void openApk(File file) {
        // 文件不存在则不安装
        if (!file.exists()) {
            return;
        }
     
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.setAction(Intent.ACTION_VIEW);
     
        Uri uri;
        // From Android N, file URIs cannot be passed to other apps, so a FileProvider content URI
        // with read permission is used; its authority must match the declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".file.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(i);
    }
}
