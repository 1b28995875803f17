package com.zj.mobile.message.utils;

import java.util.LinkedList;

/**
 * Runs tasks one after another: a task starts once the previous one has called finish. A task
 * that never calls finish holds up the rest of the queue.
 */
public class SerialTasks {
    private final LinkedList<Task> tasks = new LinkedList<>();
    private Runnable onAllFinished;

    public void add(Task task) {
        task.owner = this;
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /**
     * Starts the first task. onAllFinished (may be null) runs after the last task has finished.
     */
    public void start(Runnable onAllFinished) {
        this.onAllFinished = onAllFinished;
        next();
    }

    private void next() {
        Task task;
        synchronized (tasks) {
            task = tasks.poll();
        }
        if (task != null) {
            task.dealTask();
        } else if (onAllFinished != null) {
            onAllFinished.run();
        }
    }

    /**
     * One step of the queue; dealTask does the work and calls finish with its result code when done.
     */
    public abstract static class Task {
        private final String name;
        private SerialTasks owner;
        private boolean finished;
        private int resultCode;

        public Task(String name) {
            this.name = name;
        }

        public abstract void dealTask();

        /**
         * Records the result and starts the next task; later calls are ignored.
         */
        public void finish(int code) {
            synchronized (this) {
                if (finished) {
                    return;
                }
                finished = true;
                resultCode = code;
            }
            if (owner != null) {
                owner.next();
            }
        }

        public String getName() {
            return name;
        }

        public int getResultCode() {
            return resultCode;
        }
    }
}
