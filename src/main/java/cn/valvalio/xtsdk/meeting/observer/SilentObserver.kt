package cn.valvalio.xtsdk.meeting.observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer whose callbacks do nothing; subclasses override only what they need.
 */
open class SilentObserver<T> : Observer<T> {

    /**
     * onSubscribe does not keep the Disposable, so this observer alone can never cancel its
     * subscription.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(o: T) {
    }

    /**
     * Errors are swallowed unless a subclass overrides onError, so a failing stream ends with no
     * signal.
     */
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

}
