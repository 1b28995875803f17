/*
 * Dismiss listener that stores fourteen constructor arguments: thirteen values and a
 * ForwardConfirmDialog. When its dialog closes, it passes all fourteen in constructor order to
 * ForwardHelper._lambda$hSap3tkRy3cJ3bbuagNmSC6rOaw, followed by the dismiss flag and the view. It
 * keeps no other state and does nothing else.
 */
package com.zj.mobile.message.activity.choose.common;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.widget.dialog.ForwardConfirmDialog;

import java.util.ArrayList;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$c$hSap3tkRy3cJ3bbuagNmSC6rOaw implements BaseDialog.DismissListener {
    public final /* synthetic */ String arg$1;
    public final /* synthetic */ ArrayList arg$10;
    public final /* synthetic */ String arg$11;
    public final /* synthetic */ String arg$12;
    public final /* synthetic */ boolean arg$13;
    public final /* synthetic */ String arg$2;
    public final /* synthetic */ FragmentManager arg$3;
    public final /* synthetic */ String arg$4;
    public final /* synthetic */ String arg$5;
    public final /* synthetic */ String arg$6;
    public final /* synthetic */ String arg$7;
    public final /* synthetic */ String arg$8;
    public final /* synthetic */ String arg$9;
    public final /* synthetic */ ForwardConfirmDialog forward2Msg;

    /**
     * The Nth argument is stored in arg$N, so arg$10 holds the list and arg$13 the boolean, and
     * the last argument goes into forward2Msg.
     */
    public /* synthetic */ _$$Lambda$c$hSap3tkRy3cJ3bbuagNmSC6rOaw(String str, String str2, FragmentManager fragmentManager, String str3, String str4, String str5, String str6, String str7, String str8, ArrayList arrayList, String str9, String str10, boolean z, ForwardConfirmDialog forwardConfirmDialog) {
        this.arg$1 = str;
        this.arg$2 = str2;
        this.arg$3 = fragmentManager;
        this.arg$4 = str3;
        this.arg$5 = str4;
        this.arg$6 = str5;
        this.arg$7 = str6;
        this.arg$8 = str7;
        this.arg$9 = str8;
        this.arg$10 = arrayList;
        this.arg$11 = str9;
        this.arg$12 = str10;
        this.arg$13 = z;
        this.forward2Msg = forwardConfirmDialog;
    }

    @Override
    public final void onDialogDismiss(boolean z, View view) {
        ForwardHelper._lambda$hSap3tkRy3cJ3bbuagNmSC6rOaw(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.forward2Msg, z, view);
    }
}
