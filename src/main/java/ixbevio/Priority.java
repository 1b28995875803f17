/*
 * Three integer priority levels as constants, from LOW 1 to HIGH 3.
 */
package ixbevio;

public final class Priority {

    public static final int LOW = 1;
    public static final int MEDIUM = 2;
    public static final int HIGH = 3;
    private static final int[] VALUES = new int[]{1, 2, 3};

    protected Priority() {
    }

}
