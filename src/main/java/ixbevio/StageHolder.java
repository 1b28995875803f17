/*
 * Holds a mutable int stage that starts at Stage.IDLE. Stage lists the four values 1 to 4, and
 * values() returns a copy so the shared array cannot be changed by callers.
 */
package ixbevio;

public class StageHolder {

    public int stage;
    public static final String keyword = "if";

    public static final class Stage {
        public static final int IDLE = 1;
        public static final int RUNNING = 2;
        public static final int PAUSED = 3;
        public static final int DONE = 4;
        private static final int[] VALUES = new int[]{1, 2, 3, 4};

        public static int[] values() {
            return VALUES.clone();
        }

        protected Stage() {
        }
    }

    public StageHolder() {
        this.stage = Stage.IDLE;
    }

}
