// Stands in for RxLifecycle 1.x (com.trello.rxlifecycle.components.support.RxFragment) on AndroidX:
// a Fragment whose bindToLifecycle() ends a stream at the lifecycle event that closes the one it
// was bound in (attach/detach, create/destroy, view created/destroyed, start/stop, resume/pause).
package com.trello.rxlifecycle.components.support;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxFragment extends Fragment {
    private enum Event { ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH }

    private final BehaviorSubject<Event> lifecycleSubject = BehaviorSubject.create();

    private static Event closingEvent(Event event) {
        switch (event) {
            case ATTACH: return Event.DETACH;
            case CREATE: return Event.DESTROY;
            case CREATE_VIEW: return Event.DESTROY_VIEW;
            case START: return Event.STOP;
            case RESUME: return Event.PAUSE;
            case PAUSE: return Event.STOP;
            case STOP: return Event.DESTROY_VIEW;
            case DESTROY_VIEW: return Event.DESTROY;
            case DESTROY: return Event.DETACH;
            // Binding once DETACH has been sent makes the bound stream fail with this
            // IllegalStateException; RxLifecycle throws its OutsideLifecycleException there and
            // catches it, so such a stream just completes.
            default: throw new IllegalStateException("Cannot bind to Fragment lifecycle when outside of it.");
        }
    }

    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        return source -> source.takeUntil(Observable.combineLatest(
                lifecycleSubject.take(1).map(RxFragment::closingEvent),
                lifecycleSubject.skip(1),
                (end, now) -> now == end).filter(reached -> reached));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(Event.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Event.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(Event.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(Event.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Event.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(Event.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(Event.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(Event.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(Event.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(Event.DETACH);
        super.onDetach();
    }
}
