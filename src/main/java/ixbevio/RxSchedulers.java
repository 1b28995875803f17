/*
 * Supplies shared ObservableTransformer instances, applied with compose, that run upstream
 * subscription on a background scheduler and deliver items on the Android main thread. Each
 * transformer is a single static instance handed out under the caller's generic type.
 */
package ixbevio;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {
    /**
     * Subscribes on the io scheduler's thread pool.
     */
    private static final ObservableTransformer ioToMain = new ObservableTransformer() {
        @Override
        public final ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };
    /**
     * Subscribes on Schedulers.io(), exactly like ioToMain, so the two behave identically.
     */
    private static final ObservableTransformer computeToMain = new ObservableTransformer() {
        @Override
        public final ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };
    /**
     * Gives each subscription its own new thread.
     */
    private static final ObservableTransformer newThreadToMain = new ObservableTransformer() {
        @Override
        public final ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
    };
    /**
     * trampoline runs the subscription on the subscribing thread, after any work already queued
     * there.
     */
    private static final ObservableTransformer singleToMain = new ObservableTransformer() {
        @Override
        public final ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread());
        }
    };
    private static final ObservableTransformer ioToMainUnsubscribeB = new ObservableTransformer() {
        @Override
        public final ObservableSource apply(Observable upstream) {
            // unsubscribeOn makes disposal run on Schedulers.newThread() rather than on the thread that
            // calls dispose.
            return upstream.subscribeOn(Schedulers.from(ExecutorPools.poolB)).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread());
        }
    };
    /**
     * Same as ioToMainUnsubscribeB, but subscription work runs on ExecutorPools.poolA.
     */
    private static final ObservableTransformer ioToMainUnsubscribeA = new ObservableTransformer() {
        @Override
        public final ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.from(ExecutorPools.poolA)).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread());
        }
    };

    /**
     * The type parameter is unchecked. Returning the shared raw instance works because none of
     * these transformers changes the element type.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return ioToMain;
    }

    public static <T> ObservableTransformer<T, T> computeToMain() {
        return computeToMain;
    }

    public static <T> ObservableTransformer<T, T> ioToMainUnsubscribeB() {
        return ioToMainUnsubscribeB;
    }
}
