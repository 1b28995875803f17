// Stands in for RxLifecycle 1.x (com.trello.rxlifecycle.components.support.RxAppCompatActivity) on
// AndroidX: an AppCompatActivity whose bindToLifecycle() ends a stream at the lifecycle event
// that closes the one it was bound in (create/destroy, start/stop, resume/pause).
package com.trello.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxAppCompatActivity extends AppCompatActivity {
    private enum Event { CREATE, START, RESUME, PAUSE, STOP, DESTROY }

    private final BehaviorSubject<Event> lifecycleSubject = BehaviorSubject.create();

    private static Event closingEvent(Event event) {
        switch (event) {
            case CREATE: return Event.DESTROY;
            case START: return Event.STOP;
            case RESUME: return Event.PAUSE;
            case PAUSE: return Event.STOP;
            case STOP: return Event.DESTROY;
            // Binding once DESTROY has been sent makes the bound stream fail with this
            // IllegalStateException; RxLifecycle throws its OutsideLifecycleException there and
            // catches it, so such a stream just completes.
            default: throw new IllegalStateException("Cannot bind to Activity lifecycle when outside of it.");
        }
    }

    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        return source -> source.takeUntil(Observable.combineLatest(
                lifecycleSubject.take(1).map(RxAppCompatActivity::closingEvent),
                lifecycleSubject.skip(1),
                (end, now) -> now == end).filter(reached -> reached));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Event.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(Event.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Event.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(Event.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(Event.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(Event.DESTROY);
        super.onDestroy();
    }
}
