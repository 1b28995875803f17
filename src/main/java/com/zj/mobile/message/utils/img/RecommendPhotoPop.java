/*
 * Shows an image preview in a 108 by 158 dp non-focusable popup below an anchor view, and tapping
 * the image calls the registered StateChangeListener and dismisses the popup. recommendPhoto
 * creates the popup, loads the image with Glide and shows it as a drop-down. The application
 * context from the latest constructor is kept in a static field shared by every instance and read
 * by dip2px and px2dip.
 */
package com.zj.mobile.message.utils.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.zj.mobile.message.R;

public class RecommendPhotoPop extends PopupWindow {
    private static Context context;
    private ImageView iv;

    public interface StateChangeListener {
        void StateChange();
    }

    private StateChangeListener changeListener;

    public RecommendPhotoPop(Context con) {
        context = con.getApplicationContext();
        View contentView = LayoutInflater.from(con).inflate(R.layout.moa_layout_recommendphoto_pop, null, false);
        iv = contentView.findViewById(R.id.recommendphoto_img);
        setContentView(contentView);
        int width = dip2px(108);
        int height = dip2px(158);
        setWidth(width);
        setHeight(height);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    public void setImgPath(String imgPath){

        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than to the calling screen's.
        Glide.with(context).load(imgPath).into(iv);
        // A StateChangeListener must be set before the image is tapped, since onClick calls it
        // without a null check.
        iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.StateChange();
                        dismiss();
                    }
                }
        );
    }

    public StateChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(StateChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    public static RecommendPhotoPop recommendPhoto(Context con, View view,String imgPath) {
        RecommendPhotoPop recommendPhotoPop = new RecommendPhotoPop(con);
        recommendPhotoPop.setImgPath(imgPath);
        // The popup is shifted 10 px left of the anchor with no vertical shift, and 5 is passed as
        // the gravity argument.
        recommendPhotoPop.showAsDropDown(view, -10, 0, 5);
        return recommendPhotoPop;
    }

    public static int dip2px(int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // This inverts dip2px with the same rounding, e.g. 133 px at density 2.0 gives 66.5 + 0.5,
        // which truncates to 67.
        return (int) (px / scale + 0.5f);
    }
}
