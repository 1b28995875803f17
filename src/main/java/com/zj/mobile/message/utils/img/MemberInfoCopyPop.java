/*
 * A small non-focusable popup holding one copy entry, and tapping the entry calls the registered
 * StateChangeListener and dismisses the popup. memberInfoCopyPop builds the popup, wires the click
 * and shows it at a screen position taken from the anchor view. Each constructor stores its
 * application context in a static field that dip2px reads, so dip2px needs at least one popup to
 * have been constructed.
 */
package com.zj.mobile.message.utils.img;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zj.mobile.message.R;

public class MemberInfoCopyPop extends PopupWindow {
    /**
     * Static, so the most recently constructed popup's application context is the one dip2px uses.
     */
    private static Context context;
    private View ll_member_copy;

    public interface StateChangeListener {
        void StateChange();
    }

    private StateChangeListener changeListener;

    public MemberInfoCopyPop(Context con) {
        context = con.getApplicationContext();
        View contentView = LayoutInflater.from(con).inflate(R.layout.moa_layout_memberinfo_pop, null, false);
        ll_member_copy = contentView.findViewById(R.id.ll_member_copy);
        setContentView(contentView);
        // The popup is 88 by 44 dp, so at density 2.0 it is 176 by 88 px.
        int width = dip2px(88);
        int height = dip2px(44);
        setWidth(width);
        setHeight(height);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    /**
     * setChangeListener must be called before the entry is tapped, since onClick calls the
     * listener without a null check.
     */
    public void setClickMem() {
        ll_member_copy.setOnClickListener(new View.OnClickListener() {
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

    public static MemberInfoCopyPop memberInfoCopyPop(Context con, View view) {
        MemberInfoCopyPop memberPop = new MemberInfoCopyPop(con);
        memberPop.setClickMem();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The offset grows with anchor height in steps: up to 70 px gives 30, 71 to 130 gives 110,
        // 131 to 200 gives 220, 201 to 260 gives 300, and above 260 it stays at 30.
        int offset = 30;
        if(view.getHeight() > 70){
            if(view.getHeight() <= 130){
                offset = 110;
            }else if(view.getHeight() <= 200){
                offset = 220;
            }else if(view.getHeight() <= 260){
                offset = 300;
            }
        }
        // x sits 350 px right of the anchor's left edge and y is the anchor top minus its height
        // plus the offset, e.g. top 1000 and height 100 give 1000 - 100 + 110 = 1010.
        memberPop.showAtLocation(view,Gravity.NO_GRAVITY,location[0] + 350,location[1] - view.getHeight() + offset);
        return memberPop;
    }

    public static int dip2px(int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 44 dp at
        // density 1.5 gives 66.0 + 0.5, which truncates to 66.
        return (int) (dipValue * scale + 0.5f);
    }
}
