/*
 * Abstract progress observer: the start, next-value, progress and completion callbacks must be
 * implemented, while pause, error and stop default to doing nothing.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public abstract class ProgressSubscriber<T>{

    public void onPuase(){}
    public abstract void onStart();
    public abstract void onNext(T t);
    public abstract void updateProgress(long progress, long total);
    public abstract void onComplete();
    public void onError(Throwable e){}
    public void onStop(){}
}
