/*
 * Java-facing wrappers that each forward a view or adapter and a Kotlin callback to one function
 * of SafeClickUtilsKt, adding no logic of their own. The callbacks return Unit, so Java lambdas
 * must return Unit.INSTANCE.
 */
package ixbevio;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Static access to the debounced click helpers of SafeClickUtils.kt: a second click within one
 * second of the previous one is dropped.
 */
public final class SafeClickUtils {

    public static void setSafeClickListener(View view, Function1<? super View, Unit> onClick) {
        SafeClickUtilsKt.safeClick(view, onClick);
    }

    /**
     * Same call as setSafeClickListener, so the two names behave identically.
     */
    public static void setOnSafeClickListener(View view, Function1<? super View, Unit> onClick) {
        SafeClickUtilsKt.safeClick(view, onClick);
    }

    public static void setSafeItemClickListener(BaseQuickAdapter<?, ?> adapter, Function2<? super View, ? super Integer, Unit> onClick) {
        SafeClickUtilsKt.setSafeItemClickListener(adapter, onClick);
    }

    /**
     * Alias of setSafeItemClickListener with the same forwarding.
     */
    public static void setOnItemSafeClickListener(BaseQuickAdapter<?, ?> adapter, Function2<? super View, ? super Integer, Unit> onClick) {
        SafeClickUtilsKt.setSafeItemClickListener(adapter, onClick);
    }

    /**
     * Unlike the two item-click methods, this goes to the child-click helper.
     */
    public static void setSafeItemChildClickListener(BaseQuickAdapter<?, ?> adapter, Function2<? super View, ? super Integer, Unit> onClick) {
        SafeClickUtilsKt.setSafeItemChildClickListener(adapter, onClick);
    }
}
