/*
 * Detects dead WebSocket connections by checking, on a timer, when each one last received a pong.
 * A subclass supplies the connections through getConnections(); each scheduled pass closes any
 * WebSocketImpl whose last pong is older than 1.5 timeout intervals, and pings the rest that are
 * still open. start() and setTimeout() build a fresh single-thread scheduled executor through
 * startChecker(), and stop() tears it down. The lock guards timeoutNanos and started, and start(),
 * stop() and setTimeout() hold it while they reschedule.
 */
package com.cmcc.miguhelpersdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ConnectionLostChecker extends AbstractHandler {
    public boolean pongReceived;
    public boolean running;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> checkTask;
    public long timeoutNanos;
    public boolean started;
    public final Object lock;


    public ConnectionLostChecker() {
        // Default interval is 60 seconds; a value of zero or below disables checking.
        this.timeoutNanos = TimeUnit.SECONDS.toNanos(60L);
        this.started = false;
        this.lock = new Object();
    }

    public final void startChecker() {
        // Any earlier executor is shut down first, so a restart never leaves two checkers running.
        this.stopChecker();
        this.executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("connectionLostChecker"));
        Runnable checkRunnable = new Runnable() {
            // The list is kept for reuse across runs and cleared before and after each pass, so it
            // holds no connections between runs.
            ArrayList<Connection> connections = new ArrayList<>();

            @Override
            public void run() {
                this.connections.clear();

                // The catch keeps an exception from ending the periodic task, since
                // scheduleAtFixedRate suppresses every later run once a run throws.
                try {
                    this.connections.addAll(ConnectionLostChecker.this.getConnections());
                    long minimumPongTime;
                    // A connection without a pong within 1.5 intervals counts as lost
                    synchronized(ConnectionLostChecker.this.lock) {
                        // With the default 60 s, the cut-off is now minus 90,000,000,000 ns, so a
                        // pong received 91 s ago leads to a close.
                        minimumPongTime = (long)((double)System.nanoTime() - (double)ConnectionLostChecker.this.timeoutNanos * 1.5D);
                    }

                    for (Connection connection : this.connections) {
                        ConnectionLostChecker.this.closeIfStale(connection, minimumPongTime);
                    }
                } catch (Exception e) {
                }

                this.connections.clear();
            }
        };
        // Initial delay equals the period, so the first check runs one full interval after
        // scheduling.
        this.checkTask = this.executor.scheduleAtFixedRate(checkRunnable, this.timeoutNanos, this.timeoutNanos, TimeUnit.NANOSECONDS);
    }

    public void start() {
        synchronized(this.lock) {
            // A non-positive timeout means checking is off, so started stays unchanged and nothing
            // is scheduled.
            if(this.timeoutNanos <= 0L) {
                return;
            }

            this.started = true;
            this.startChecker();
        }
    }

    public void stop() {
        synchronized(this.lock) {
            // Only acts if a checker was built, so stop() before start() leaves started untouched.
            if(this.executor != null || this.checkTask != null) {
                this.started = false;
                this.stopChecker();
            }

        }
    }

    public abstract Collection<Connection> getConnections();

    public boolean isPongReceived() {
        return this.pongReceived;
    }

    public void setPongReceived(boolean pongReceived) {
        this.pongReceived = pongReceived;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTimeout(int seconds) {
        synchronized(this.lock) {
            // The value is in seconds; for example, 30 becomes 30,000,000,000 ns.
            this.timeoutNanos = TimeUnit.SECONDS.toNanos((long)seconds);
            // A zero or negative timeout cancels checking but leaves started set.
            if(this.timeoutNanos <= 0L) {
                this.stopChecker();
                return;
            }

            if(this.started) {
                try {
                    // Last-pong stamps are refreshed before rescheduling, so a shorter timeout
                    // does not instantly close connections that were fine under the old one; the
                    // copy keeps the loop off the subclass's live collection.
                    for (Connection connection : new ArrayList<>(this.getConnections())) {
                        if(connection instanceof WebSocketImpl) {
                            ((WebSocketImpl)connection).updateLastPong();
                        }
                    }
                } catch (Exception e) {
                }

                this.startChecker();
            }

        }
    }

    public final void closeIfStale(Connection connection, long minimumPongTime) {
        if(connection instanceof WebSocketImpl) {
            WebSocketImpl webSocket = (WebSocketImpl)connection;
            // Closes with code 1006 once the last pong falls before the cut-off; otherwise an open
            // socket gets a ping, so its next pong moves the stamp forward.
            if(webSocket.getLastPong() < minimumPongTime) {
                webSocket.closeConnection(1006, "The connection was closed because the other endpoint did not respond with a pong in time. For more information check: https://github.com/TooTallNate/Java-WebSocket/wiki/Lost-connection-detection");
            } else if(webSocket.isOpen()) {
                webSocket.sendPing();
            }
        }

    }

    public final void stopChecker() {
        if(this.executor != null) {
            // shutdownNow also interrupts a pass that is running at that moment.
            this.executor.shutdownNow();
            this.executor = null;
        }

        if(this.checkTask != null) {
            // cancel(false) lets a running pass finish; the executor is already shut down by this
            // point.
            this.checkTask.cancel(false);
            this.checkTask = null;
        }

    }
}
