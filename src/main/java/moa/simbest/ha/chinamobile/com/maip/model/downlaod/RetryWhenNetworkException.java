/*
 * Retry policy for RxJava 1 retryWhen. Each failure from the source stream is paired with an
 * attempt number. A connection, socket-timeout or timeout error is answered with a one-second
 * timer, which makes retryWhen subscribe again. Any other error, or a failure past the limit, ends
 * the stream with that error.
 */
package moa.simbest.ha.chinamobile.com.maip.model.downlaod;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private int count = 3;
    private long delay = 1000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> inputObservable) {
        return inputObservable
                .zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Wrapper>() {
                    @Override
                    public Wrapper call(Throwable throwable, Integer integer) {
                        return new Wrapper(throwable, integer);
                    }
                })
                .flatMap(new Func1<Wrapper, Observable<?>>() {
                    @Override
                    public Observable<?> call(Wrapper wrapper) {
                        // With count 3, indexes 1 to 3 retry after the delay and index 4 fails,
                        // which allows at most three retries.
                        if ((wrapper.throwable instanceof ConnectException
                                || wrapper.throwable instanceof SocketTimeoutException
                                || wrapper.throwable instanceof TimeoutException)
                                && wrapper.index < count + 1) {
                            return Observable.timer(delay, TimeUnit.MILLISECONDS);
                        }
                        // Not a network error, or retries used up: pass the error along.
                        return Observable.error(wrapper.throwable);
                    }
                });
    }

    private class Wrapper {
        private int index;
        private Throwable throwable;

        public Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
