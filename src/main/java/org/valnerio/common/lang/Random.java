/*
 * Wraps a java.util.Random, seeded with the given seed or the current time, and folds the sign of
 * each nextInt result according to the range mode.
 */
package org.valnerio.common.lang;

public class Random {
    public static final int BOTH           =  0;
    public static final int MINUS_OR_ZERO  = -1;
    public static final int PLUS_OR_ZERO   =  1;

    private final java.util.Random r;
    private int rangeType = BOTH;

    /**
     * コンストラクタ
     * @param seed
     */
    public Random(long seed) {
        super();
        r = new java.util.Random(seed);
    }

    /**
     * The mode is stored without being checked, so a value other than the three constants fails
     * only later, inside nextInt.
     */
    public Random(long seed, int mode) {
        this(seed);
        this.rangeType = mode;
    }

    public Random(int mode) {
        this();
        this.rangeType = mode;
    }

    public Random() {
        super();
        r = new java.util.Random(System.currentTimeMillis());
    }

    public int nextInt() {
        int n = r.nextInt();

        switch (getRangeType()) {
        // Any positive int negates without overflow, so this branch never leaves a positive
        // result.
        case MINUS_OR_ZERO:
            if (n > 0) {
                n *= -1;
            }
            break;

        case BOTH:
            // 何もしない
            break;

        case PLUS_OR_ZERO:
            if (n < 0) {
                // -Integer.MIN_VALUE does not fit in an int, so it folds to Integer.MAX_VALUE.
                n = (n == Integer.MIN_VALUE) ? Integer.MAX_VALUE : -n;
            }
            break;

        // Reached when the mode is not one of BOTH, MINUS_OR_ZERO or PLUS_OR_ZERO.
        default:
            throw new IllegalArgumentException();
        }

        return n;
    }

    public int getRangeType() {
        return this.rangeType;
    }
}
