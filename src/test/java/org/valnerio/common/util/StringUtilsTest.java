/*
 * Unit tests, in JUnit 3 style, for a static string utility class. They cover finding every offset
 * of a word, building repeated-character strings, zero-padding numbers to a width, emptiness and
 * numeric checks, stripping control characters and blank lines, and random text lengths. Each test
 * uses fixed inputs, except the random-text checks, which sample many draws.
 */
package org.valnerio.common.util;

import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.TestCase;

public class StringUtilsTest extends TestCase {

	/**
	 * The name passed to TestCase picks which test method the JUnit 3 runner invokes for this
	 * instance.
	 */
	public StringUtilsTest(String arg0) {
		super(arg0);
	}

	public void testSearchWordIndexes001() {
		final String text = "Open-SEDKは、ロボット型サーチエンジン開発のお手伝いをする他に、プログラミングを趣味とする人々に対して、楽しくて刺激的なオモチャを提供する目的もあります。実際にどのようにして遊べばよいかについては、段階的に例示していきたいと考えています。オープンソースのプロジェクトですので、そのまま実用したり、あるいは実用目的のサーチエンジンを開発するのは止めませんが、それよりも「楽しく」遊んでいただけると、開発としては嬉しく思います。";
		// Offsets are counted in chars, so Japanese text is searched the same way.
		final String word = "ます。";
		Integer[] locations = StringUtils.searchWordIndexes(text, word);
		Assert.assertEquals(3, locations.length);
	}

	public void testSearchWordIndexes002() {
		// X sits at char offsets 0, 12 and 20, the last being the final character of this
		// 21-character text, so a match at the very end is still found.
		final String text = "Xbs121098sdfXeqcsacCX";
		final String word = "X";
		Integer[] locations = StringUtils.searchWordIndexes(text, word);
		Assert.assertEquals(3, locations.length);
		Assert.assertEquals(0, locations[0].intValue());
		Assert.assertEquals(12, locations[1].intValue());
		Assert.assertEquals(20, locations[2].intValue());
	}

	public void testSequence001() {
		Assert.assertEquals("00000", StringUtils.sequence('0', 5));
	}

	public void testSequence002() {
		Assert.assertEquals("AAAAAA", StringUtils.sequence('A', 6));
	}

	public void testFormatColumns001() {
		// The value 1 becomes 00001 because the digits are padded on the left with zeros to fill
		// cols characters.
		Assert.assertEquals("00001", StringUtils.formatColumns(1, 5));
	}

	public void testFormatColumns002() {
		Assert.assertEquals("1234567", StringUtils.formatColumns(1234567, 7));
	}

	public void testFormatColumns003() {
		// A number wider than cols is returned unchanged, not cut.
		Assert.assertEquals("98765", StringUtils.formatColumns(98765, 4));
	}

	public void testChecks() {
		Assert.assertTrue(StringUtils.isEmpty(null));
		// A string of only whitespace counts as empty, while one with any visible character does
		// not.
		Assert.assertTrue(StringUtils.isEmpty(" \t"));
		Assert.assertFalse(StringUtils.isEmpty(" a "));
		Assert.assertTrue(StringUtils.isIntStr("-123"));
		// 2147483648 is one past Integer.MAX_VALUE, so it fails the int check yet passes the long
		// check.
		Assert.assertFalse(StringUtils.isIntStr("2147483648"));
		Assert.assertTrue(StringUtils.isLongStr("2147483648"));
		Assert.assertFalse(StringUtils.isLongStr("12a"));
	}

	public void testTrimAndRandomText() {
		// The tab and CR/LF are dropped outright rather than turned into spaces, while the
		// ordinary space stays.
		Assert.assertEquals("ab c", StringUtils.trimControlChars("a\tb c\r\n"));
		// Both the empty and the space-only entries are removed, and the rest keep their order.
		String[] lines = StringUtils.trimEmptyLines(new String[] {"a", "", "  ", "b"});
		Assert.assertEquals(Arrays.asList(new String[] {"a", "b"}), Arrays.asList(lines));
		Assert.assertEquals(10, StringUtils.randomText(10, true).length());
		// Lengths are random, so each bound is checked over 100 draws.
		for (int i = 0; i < 100; i++) {
			int length = StringUtils.randomText(50, false).length();
			Assert.assertTrue(length >= 1 && length <= 8);
			length = StringUtils.randomTextRange(3, 6).length();
			Assert.assertTrue(length >= 3 && length <= 6);
		}
	}

}
