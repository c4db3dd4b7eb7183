/*
 * Uses a fixed seed and 1000 draws to check that PLUS_OR_ZERO never yields a negative value and
 * MINUS_OR_ZERO never a positive one. An unknown mode must be rejected.
 */
package org.valnerio.common.lang;

import junit.framework.Assert;
import junit.framework.TestCase;

public class RandomTest extends TestCase {

    public void testRangeTypes() {
        Random plus = new Random(42L, Random.PLUS_OR_ZERO);
        Random minus = new Random(42L, Random.MINUS_OR_ZERO);
        for (int i = 0; i < 1000; i++) {
            Assert.assertTrue(plus.nextInt() >= 0);
            Assert.assertTrue(minus.nextInt() <= 0);
        }
        try {
            // The try covers both the constructor and nextInt, so the test passes whichever of
            // them throws.
            new Random(42L, 5).nextInt();
            Assert.fail("未知のモードはエラーのはず");
        } catch (IllegalArgumentException e) {}
    }
}
