/*
 * Queries the device's external image store through the activity's support LoaderManager and hands
 * the single newest matching image to a listener. The constructor picks the query. With no path it
 * starts loader 0, which matches JPEG or PNG rows of non-zero size. With a path it starts loader
 * 1, which matches rows whose file path contains that text. onCreateLoader builds the CursorLoader
 * for the chosen id, and onLoadFinished turns only the first row into an ImageUtilsItem, passes it
 * to the listener and then destroys the loader.
 */
package com.zj.mobile.message.utils.img;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * des：数据源处理,实现loader接口
 */
public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * 显示被扫描到的所有图片
     */
    public static final int LOADER_ALL = 0;

    /**
     * 图片按目录
     */
    public static final int LOADER_CATEGORY = 1;

    private FragmentActivity activity;
    private final LoaderManager loaderManager;
    /**
     * Queries and onLoadFinished refer to columns by index (1 path, 2 size, 5 MIME type, 6 date
     * added), so reordering this array breaks both.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,//名称
            MediaStore.Images.Media.DATA,//路径
            MediaStore.Images.Media.SIZE,//大小
            MediaStore.Images.Media.WIDTH,//宽
            MediaStore.Images.Media.HEIGHT,//高
            MediaStore.Images.Media.MIME_TYPE,//类型
            MediaStore.Images.Media.DATE_ADDED //时间
    };
    private OnImagesLoadedListener loadedListener;   //图片加载完成的回调接口

    /**
     * Loading starts as soon as the object is built, and the listener must be non-null because
     * onLoadFinished calls it without a check.
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener) {
        this.activity = activity;
        this.loadedListener = loadedListener;
        loaderManager = activity.getSupportLoaderManager();
        if(path == null){
            loaderManager.initLoader(LOADER_ALL, null, this);
        }else {
            Bundle bundle = new Bundle();
            // The "path" key must match the one onCreateLoader reads back from args.
            bundle.putString("path",path);
            loaderManager.initLoader(LOADER_CATEGORY,bundle,this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than LOADER_ALL or LOADER_CATEGORY leaves this null.
        CursorLoader cursorLoader = null;
        //扫描所有图片
        if(id == LOADER_ALL){
            // Results are ordered newest first, so the first row is the most recently added match.
            cursorLoader = new CursorLoader(activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    IMAGE_PROJECTION[2] + ">0 AND (" + IMAGE_PROJECTION[5] + "=? OR " + IMAGE_PROJECTION[5] + "=?) ",
                    new String[]{"image/jpeg","image/png"},
                    IMAGE_PROJECTION[6] + " DESC"
            );
        }

        //扫描按目录
        if(id == LOADER_CATEGORY){
            // The path is wrapped in % on both sides so it matches anywhere in the stored path,
            // e.g. "DCIM" matches "/storage/emulated/0/DCIM/a.jpg"; % or _ inside the path act as
            // LIKE wildcards, and no size or type filter applies here.
            cursorLoader = new CursorLoader(activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    IMAGE_PROJECTION[1] + " like ?",
                    new String[]{"%" + args.getString("path") + "%"},
                    IMAGE_PROJECTION[6] + " DESC"
            );
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // 根据游标封装图片实体类
        ImageUtilsItem imageUtilsItem = new ImageUtilsItem();
        // With a null or empty cursor the listener still receives an item, holding null strings
        // and zero numbers.
        if (data!=null && data.moveToFirst()) {
            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
            long size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
            int width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
            int height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
            String mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
            long addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));
            imageUtilsItem.name = name;
            imageUtilsItem.path = path;
            imageUtilsItem.size = size;
            imageUtilsItem.width = width;
            imageUtilsItem.height = height;
            imageUtilsItem.mimeType = mimeType;
            imageUtilsItem.addTime = addTime;
        }
        loadedListener.onImagesLoaded(imageUtilsItem);
        // The loader that delivered this result is destroyed here, whichever id it has.
        loaderManager.destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * 图片扫描接口
     */
    public interface OnImagesLoadedListener {
        void onImagesLoaded(ImageUtilsItem itemList);
    }
}
