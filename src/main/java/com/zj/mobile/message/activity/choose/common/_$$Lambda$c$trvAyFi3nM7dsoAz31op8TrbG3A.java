/*
 * Runnable that stores twelve constructor arguments, the eighth a list and the eleventh a boolean.
 * When run, it passes them unchanged and in the same order to
 * ForwardHelper._lambda$trvAyFi3nM7dsoAz31op8TrbG3A, so that call can run later on whatever thread
 * invokes run.
 */
package com.zj.mobile.message.activity.choose.common;

import java.util.ArrayList;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$c$trvAyFi3nM7dsoAz31op8TrbG3A implements Runnable {
    public final /* synthetic */ String arg$1;
    public final /* synthetic */ String arg$10;
    public final /* synthetic */ boolean arg$11;
    public final /* synthetic */ String arg$12;
    public final /* synthetic */ String arg$2;
    public final /* synthetic */ String arg$3;
    public final /* synthetic */ String arg$4;
    public final /* synthetic */ String arg$5;
    public final /* synthetic */ String arg$6;
    public final /* synthetic */ String arg$7;
    public final /* synthetic */ ArrayList arg$8;
    public final /* synthetic */ String arg$9;

    /**
     * The Nth argument is stored in arg$N, which keeps run's call in constructor order.
     */
    public /* synthetic */ _$$Lambda$c$trvAyFi3nM7dsoAz31op8TrbG3A(String str, String str2, String str3, String str4, String str5, String str6, String str7, ArrayList arrayList, String str8, String str9, boolean z, String str10) {
        this.arg$1 = str;
        this.arg$2 = str2;
        this.arg$3 = str3;
        this.arg$4 = str4;
        this.arg$5 = str5;
        this.arg$6 = str6;
        this.arg$7 = str7;
        this.arg$8 = arrayList;
        this.arg$9 = str8;
        this.arg$10 = str9;
        this.arg$11 = z;
        this.arg$12 = str10;
    }

    @Override
    public final void run() {
        ForwardHelper._lambda$trvAyFi3nM7dsoAz31op8TrbG3A(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12);
    }
}
