/*
 * Fetches skin settings from the server, applies the grayscale flag at once, then gets a skin
 * package onto disk and switches the activity's theme color. getDataFromServer fills shared fields
 * (color, zip URL, start and end time) that downAndUnzip, the download listener and the unzip
 * thread read later. downAndUnzip reuses an already extracted folder, else unpacks a leftover zip,
 * else downloads one. A finished download leads to extraction, and both the reuse path and a
 * successful extraction end in refreshTheme. refreshTheme saves the folder path and time window to
 * preferences, and canSwitchSkin reads them back to choose between the server color and theme 1.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.helper.ThemeHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.ProgressSubscriber;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownInfo;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.HttpDownManager;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 皮肤更换触发类
 */

public class ThemeUpdateEvent {
    /**
     * Rebound by every getInstanse call, so callbacks and the unzip thread act on the activity
     * passed most recently.
     */
    private BaseAct mContext;
    private static ThemeUpdateEvent instanse;
    /**
     * Preference key holding the extracted skin folder path; canSwitchSkin treats an empty value
     * as no skin.
     */
    public final static String PATHKEY = "themePath";
    /**
     * Preference key for the grayscale flag written from the server's black field.
     */
    public final static String THEMEKEY = "_themeKey";
    private final static String THEMESTART = "themeStart";
    private final static String THEMEEND = "themeEnd";
    /**
     * Window from the latest response, kept in memory until refreshTheme persists it under
     * THEMESTART and THEMEEND.
     */
    private long startTime;
    private long endTime;

    /**
     * Lazily creates one shared instance and then always replaces its activity with act, so the
     * most recent caller's activity receives theme and grayscale updates.
     */
    public static ThemeUpdateEvent getInstanse(BaseAct act){
        if(instanse == null){
            instanse = new ThemeUpdateEvent(act);
        }
        instanse.mContext = act;
        return instanse;
    }
    /**
     * Public, so code that calls it directly gets an object separate from the shared instance.
     */
    public ThemeUpdateEvent(BaseAct context){
        mContext = context;
    }

    public void getDataFromServer(){
        ApiClient.getLoginApi().updateSkin()
                .subscribeOn(Schedulers.io())           //请求
                .observeOn(AndroidSchedulers.mainThread())   //回调
                .subscribe(new Action1<AppResponse<SkinBean>>() {
                    @Override
                    public void call(AppResponse<SkinBean> response) {
                        if (response != null && response.data != null) {
                            // black is checked for null first, so a missing value is handled like
                            // false.
                            if (response.data.black != null && response.data.black) {
                                SpUtils.put(mContext,THEMEKEY,true);
                                mContext.setGrayscale(true);
                            } else {
                                SpUtils.put(mContext,THEMEKEY,false);
                                mContext.setGrayscale(false);
                            }
                            if(response != null && response.data != null){
                                // An empty skinColor keeps the previous colorTheme, which is the
                                // default red on the first response.
                                if(!TextUtils.isEmpty(response.data.skinColor)){
                                    colorTheme = response.data.skinColor;
                                }
                                themeUrl = response.data.zipUrl;
                                // canSwitchSkin compares these with System.currentTimeMillis(), so
                                // they act as epoch milliseconds.
                                startTime = DateUtils2.parseDateTime(response.data.startTime);
                                endTime = DateUtils2.parseDateTime(response.data.endTime);
                                downAndUnzip();//下载和解压缩
                            }else{
                                SpUtils.put(mContext,PATHKEY,"");
                                setTheme(1);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed; preferences, grayscale and theme stay as they
                        // were.
                        throwable.printStackTrace();
                    }
                });
    }

    private boolean has2xPics(File file){
        if(file.exists()){
            if(!file.isFile()){
                for(int i = 0;i < file.listFiles().length; i++){
                    if(file.listFiles()[i].getName().endsWith("@2x.png")){
                        return true;
                    }
                }
            }

        }
        return false;
    }
    private String themeUrl;
    private String zipName;
    private void downAndUnzip(){//maip/zipName/file
        if(TextUtils.isEmpty(themeUrl)){
            return;
        }
        // Example: a URL ending in /skins/spring.zip gives zipName "spring". If the last dot comes
        // before the last slash (no extension), nameEnd becomes the length, so the whole last
        // segment is used.
        int nameEnd = themeUrl.lastIndexOf(".");
        if(nameEnd <= themeUrl.lastIndexOf("/")){
            nameEnd = themeUrl.length();
        }
        zipName = themeUrl.substring(themeUrl.lastIndexOf("/")+1,nameEnd);
        String maipPath = mContext.getFilesDir() + File.separator + "maip";

        File maip = new File(maipPath);
        if(!maip.exists()){
            maip.mkdir();
        }
        // Matches the folder unZip builds from the zip's parent plus zipName, so a later call
        // finds what an earlier one extracted.
        dirPath = maipPath + File.separator + zipName;
        File unzipDir = new File(dirPath);
        // An empty or missing folder falls through to extraction or download.
        if(unzipDir.exists() && unzipDir.isDirectory() && unzipDir.listFiles().length > 0){
            if(has2xPics(unzipDir)){
                LogUtil2.log("文件已经解压过，无需下载和解压");
                refreshTheme();
                return;
            }
        }

        // unZip deletes the zip only after success, so a zip still here came from an earlier
        // download or a failed extraction and is unpacked without downloading again.
        File fileZip = new File(dirPath + ".zip");
        if(fileZip.exists()){
            unZip(fileZip.getAbsolutePath(),zipName);
        }else{
            downloadTheme(themeUrl,dirPath+".zip");
        }

    }



    /**
     * True only when a skin path is stored and now lies within [start, end], both ends inclusive.
     * With nothing stored, end defaults to 0, so the result is false.
     */
    public static boolean canSwitchSkin(Context context){
        String themePath = (String) SpUtils.get(context, PATHKEY, "");
        long startTime = (long) SpUtils.get(context, THEMESTART, 0l);
        long endTime = (long) SpUtils.get(context, THEMEEND, 0l);
        long currentTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(themePath) && (currentTime >= startTime && currentTime <= endTime)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Default color used until a response supplies skinColor; parsed with Color.parseColor when
     * the skin is applied.
     */
    private String colorTheme = "#C62F2F";

    private String dirPath;
    private void refreshTheme(){
        // The window must be stored before the check below, because canSwitchSkin reads it back
        // from preferences, not from the fields.
        SpUtils.put(mContext,PATHKEY,dirPath);
        SpUtils.put(mContext,THEMESTART,startTime);//皮肤开始时间
        SpUtils.put(mContext,THEMEEND,endTime);
        // refreshTheme is also called from the unzip worker thread, so the theme change is posted
        // to the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(canSwitchSkin(mContext)){
                    setTheme(Color.parseColor(colorTheme));
                }else{
                    // Outside the time window, or with no path, the theme falls back to value 1.
                    setTheme(1);
                }
            }
        });
    }

    private void setTheme(int theme){
        // The activity is refreshed only when the stored theme actually changes, so repeated
        // responses with the same color cause no redraw.
        if(ThemeHelper.getTheme(mContext) != theme){
            ThemeHelper.setTheme(mContext,theme);
            mContext.refreshTheme(true);
        }
    }

    /**
     * 对服务器传回来的颜色值处理，获得该皮肤包的主题色，此方法不通用
     */
    private int getSameThemeColor(Context context,String serverColor){
        // The result is 1-based: with this start and i + 1 below, an exact match on blue (array
        // slot 1) returns 2.
        int index = 1;


        Resources res = context.getResources();
        int[] themeColors = new int[]{
                res.getColor(R.color.default_theme),
                res.getColor(R.color.blue),
                res.getColor(R.color.popular),
                res.getColor(R.color.green),
                res.getColor(R.color.pink),
                res.getColor(R.color.yellow),
                res.getColor(R.color.orange),
                res.getColor(R.color.red)
        };
        int sc = Color.parseColor(serverColor);
        int temp = Integer.MAX_VALUE; //储存色值的临时变量
        for (int i = 0; i < themeColors.length; i++) {
            // Distance is the absolute difference of the packed ARGB ints; the strict less-than
            // keeps the earlier color on ties.
            if(Math.abs(themeColors[i] - sc) < temp){
                temp = Math.abs(themeColors[i] - sc);
                index = i + 1;
            }
        }
        return index;
    }



    private void downloadTheme(String url,String filePath){
        LogUtil2.log("开始下载" + filePath);
        // The shared listener unpacks the file when the download completes.
        DownInfo downInfo = new DownInfo(url,listner);
        downInfo.setSavePath(filePath);
        HttpDownManager.getInstance().startDown(downInfo);
    }

    private ProgressSubscriber listner = new ProgressSubscriber() {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            mContext.hideLoading();
            // Reads dirPath and zipName as they are at completion, which give the same .zip path
            // downloadTheme saved to.
            unZip(dirPath + ".zip",zipName);
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
        }

        @Override
        public void onNext(Object o) {

        }
    };

    public void unZip(final String zipFile, final String dirName){

        LogUtil2.log("开始解压");
        // 防止报ANR 异常
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedInputStream bis = null;
                try{
                    File f = new File(zipFile);
                    FileInputStream fis = new FileInputStream(zipFile);
                    // Extracts beside the zip into a folder named dirName; for downloads this
                    // equals dirPath.
                    String outPath = (f.getParent() + "/"+ dirName);
                    File file = new File(outPath);
                    //由于不能确保父目录在解析压缩包前已经创建，这里手动建立压缩包名的父目录,为后期解析子目录和文件做准备
                    if (!file.exists()){
                        file.mkdirs();
                    }
                    CheckedInputStream csumi =new CheckedInputStream(fis,new CRC32());
                    ZipInputStream zipInputStream=new ZipInputStream(csumi);
                    bis =new BufferedInputStream(zipInputStream);
                    ZipEntry zipEntry = null;
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {//读取二进制文件
                        String fileName = zipEntry.getName();//name 是利用getName() 方法来获取当前压缩文件的名称
                        // 跳过解压后会落在目标目录之外的条目
                        File entryFile = new File(outPath + "/"+ fileName);
                        // Entries whose canonical path falls outside outPath are skipped. Example:
                        // with outPath .../maip/spring, an entry "../x.png" resolves to
                        // .../maip/x.png and is dropped. The appended separator also rejects a
                        // sibling such as .../maip/spring2.
                        if(!entryFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)){
                            continue;
                        }
                        if(zipEntry.isDirectory()){
                            //获取文件夹名
                            File folderFile = new File(outPath + "/"+ fileName);
                            if(!folderFile.exists()){
                                folderFile.mkdirs();
                            }
                        }else{
                            if(!TextUtils.isEmpty(fileName) && fileName.endsWith("@3x.png")){//解压过程中排除@3x图片
                                continue;
                            }
                            // Creates parent folders for files whose directory entries are absent
                            // from the zip or come after them.
                            entryFile.getParentFile().mkdirs();
                            BufferedOutputStream outputBuffer =new  BufferedOutputStream(new FileOutputStream(outPath + "/"+ fileName));
                            try {
                                byte[] buff = new byte[1024];
                                int n=0;
                                // read returns -1 at the end of the current entry, so each file
                                // receives only its own bytes.
                                while ((n = bis.read(buff)) != -1) {
                                    outputBuffer.write(buff, 0, n);
                                }
                            } finally {
                                outputBuffer.close();
                            }
                        }
                    }
                    bis.close();
                    LogUtil2.log("解压成功");
                    // Reached only when every entry was read without an IOException; on failure
                    // the zip stays for a retry in downAndUnzip.
                    f.delete();//成功之后删除压缩包
                    // Runs on this worker thread; refreshTheme posts the UI part itself.
                    refreshTheme();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil2.log("解压失败");
                } finally {
                    if(bis != null){
                        try {
                            bis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();
    }

}
