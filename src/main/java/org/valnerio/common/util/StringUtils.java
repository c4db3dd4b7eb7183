package org.valnerio.common.util;

import java.util.ArrayList;

import org.valnerio.common.lang.Random;

/**
 * 文字列関係のユーティリティ機能を提供します。
 */
public class StringUtils {

	/**
	 *  ランダムテキストのシード
	 */
	public static final String RANDOM_TEXT_SEED = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/**
	 * コンストラクタ
	 */
	private StringUtils() {
	}

	/**
	 * 文字列が空かどうかをチェックします。
	 * @param msg メッセージ
	 * @return null/空白のみの場合はtrue、それ以外はfalse
	 */
	public static final boolean isEmpty(String msg) {
		if (msg == null || msg.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 文字列が空でないかどうかをチェックします。
	 * @param msg メッセージ
	 * @return 空でなければtrue、null/空白のみの場合はfalse
	 */
	public static final boolean isNotEmpty(String msg) {
		if (!isEmpty(msg)) {
			return true;
		}
		return false;
	}

	/**
	 * 文字列に変換します。
	 * @param str 文字列
	 * @return 文字列（nullの場合は空文字列）
	 */
	public static final String toString(String str) {
		return (str != null)
				? str
				: "";
	}

	/**
	 * 文字列が整数値かどうかをチェックします。
	 * @param msg 文字列
	 * @return 整数値ならtrue、それ以外はfalse
	 */
	public static final boolean isIntStr(String msg) {
		boolean rc = true;
		try {
			// A null or out-of-range string also throws NumberFormatException, so it reports
			// false.
			Integer.parseInt(msg);
		} catch(NumberFormatException ne) {
			rc = false;
		} finally {
			return rc;
		}
	}

	/**
	 * 文字列がlong値かどうかをチェックします。
	 * @param msg 文字列
	 * @return long値ならtrue、それ以外はfalse
	 */
	public static final boolean isLongStr(String msg) {
		boolean rc = true;
		try {
			Long.parseLong(msg);
		} catch(NumberFormatException ne) {
			rc = false;
		} finally {
			return rc;
		}
	}

	/**
	 * 制御文字を省きます。（0x20以上の文字のみ残ります）
	 * @param str 文字列
	 * @return 制御文字を削除した文字列
	 */
	public static final String trimControlChars(String str) {
	        StringBuffer sb = new StringBuffer();
	        char[] characters = str.toCharArray();
	        for(int i = 0; i < characters.length; i++) {
	        	// Tab, CR and LF fall below 0x20 and are dropped; DEL and non-ASCII characters are
	        	// kept. A null str throws NullPointerException.
	        	if (characters[i] >= 0x20) {
	        		sb.append(characters[i]);
	        	}
	        }
	        return sb.toString();
	}
	
    /**
     * 空行を削除します。
     * @param lines 文字列配列
     * @return 空行を削除した文字列配列
     */
    public static final String[] trimEmptyLines(String[] lines) {
    	ArrayList l = new ArrayList();
    	for(int i = 0; i < lines.length; i++) {
    		// Lines holding only whitespace count as empty and are dropped too.
    		if (!isEmpty(lines[i])) {
    			l.add(lines[i]);
    		}
    	}
    	return (String[]) l.toArray(new String[0]);
    }

    /**
     * テキストの中の単語の位置の一覧を検索します。
     * @param text テキスト
     * @param word 単語
     * @return 単語が含まれるテキストの位置の配列
     */
    public static Integer[] searchWordIndexes(String text, String word) {
        int bgn = 0;
        ArrayList locations = new ArrayList();
        do {
            // Restarting one past each hit counts overlapping matches, so "aa" in "aaa" gives 0
            // and 1. An empty word matches at every index below the text length, then the bound
            // check ends the loop.
            bgn = text.indexOf(word, bgn);
            if (bgn >= 0 && bgn < text.length()) {
                locations.add(new Integer(bgn));
                bgn++;
            } else {
                break;
            }
        } while (bgn >= 0);
        return (Integer[]) locations.toArray(new Integer[0]);
    }

    /**
     * 指定した長さ（fixedがfalseの場合は1～8文字）のランダムテキストの文字列を取得します。
     * @param length 文字数
     * @param fixed 指定した文字数を使う場合はtrue
     * @return ランダム文字列
     */
    public static final String randomText(int length, boolean fixed) {
    	StringBuffer sb = new StringBuffer();
    	if (!fixed) {
    		// Math.random() is below 1, so this gives 1 to 8 and the length argument is ignored.
    		length = ((int) (Math.random() * 8)) + 1;
    	}
    	for(int i = 0; i < length; i++) {
    		sb.append(RANDOM_TEXT_SEED.charAt((int) (Math.random() * RANDOM_TEXT_SEED.length())));
    	}
    	return sb.toString();
    }

    public static final Random r = new Random(Random.PLUS_OR_ZERO);
    /**
     * 指定した長さの範囲での、ランダムテキストの文字列を取得します。
     * @param minlength 最小文字数
     * @param maxlength 最大文字数
     * @return ランダム文字列
     */
    public static final String randomTextRange(int minlength, int maxlength) {
    	// maxlength must exceed minlength, otherwise the modulus is zero and ArithmeticException
    	// is thrown.
    	int range = r.nextInt() % (maxlength - minlength) + 1;
    	int length = r.nextInt() % range + minlength;
    	StringBuffer sb = new StringBuffer();
    	for(int i = 0; i < length; i++) {
    		sb.append(RANDOM_TEXT_SEED.charAt(r.nextInt() % RANDOM_TEXT_SEED.length()));
    	}
    	return sb.toString();
    }

    /**
     * 同一の文字の繰り返しが、指定された桁数の文字を返します。
     * @param c 文字
     * @param count 桁数
     * @return 指定された桁数の文字
     */
    public static final String sequence(char c, int count) {
    	StringBuffer sb = new StringBuffer();
    	String cc = new StringBuffer("").append(c).append(c).toString();
    	// Two characters are appended per pass, leaving count at 0 or 1 for positive input; 5
    	// gives two pairs plus one. Zero or negative count yields an empty string.
    	while(count > 1) {
    		sb.append(cc);
    		count -= 2;
    	}
    	if (count % 2 == 1) {
    		sb.append(c);
    	}
    	return sb.toString();
    }

    /**
     * 桁数の整合を行います。
     * 指定された桁数に満たない場合は、先頭に0を表示します。
     * 指定された桁数以上の場合は、そのまま表示されます。
     * @param num 数値
     * @param cols 桁数
     * @return 指定された桁数になるように整合した数値文字列
     */
    public static final String formatColumns(long num, int cols) {
    	String n = new StringBuffer("").append(num).toString();
    	if (n.length() >= cols) {
    		return n;
    	} 
    	// Pads with cols-1 zeros and keeps the last cols characters: 42 with cols 5 gives
    	// "000042", cut to "00042". Only a one-character number already has exactly cols
    	// characters.
    	String base = new StringBuffer(sequence('0', cols - 1)).append(n).toString();
    	if (base.length() == cols) {
    		return base;
    	} else {
    		return base.substring(base.length() - cols);
    	}
    }

    /**
     * 桁数の整合を行います。
     * 指定された桁数に満たない場合は、先頭に0を表示します。
     * 指定された桁数以上の場合は、そのまま表示されます。
     * @param num 数値
     * @param cols 桁数
     * @return 指定された桁数になるように整合した数値文字列
     */
    public static final String formatColumns(int num, int cols) {
    	String n = new StringBuffer("").append(num).toString();
    	if (n.length() >= cols) {
    		return n;
    	} 
    	// Same padding as the long overload; 123 with cols 5 gives "0000123", cut to "00123".
    	String base = new StringBuffer(sequence('0', cols - 1)).append(n).toString();
    	if (base.length() == cols) {
    		return base;
    	} else {
    		return base.substring(base.length() - cols);
    	}
    }

}
