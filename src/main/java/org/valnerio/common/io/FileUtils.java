/*
 * Joins path pieces into one string with a backslash between them, adding the backslash only where
 * the text built so far doesn't already end with one.
 */
package org.valnerio.common.io;

/**
 * ファイル関係のユーティリティ機能を提供します。
 */
public class FileUtils {

	/**
	 * パスの区切り文字
	 */
	public static final char SEPARATOR = '\\';

	/**
	 * コンストラクタ
	 */
	private FileUtils() {
	}

	/**
	 * パスの要素を区切り文字で連結します。
	 * 要素が既に区切り文字で終わっている場合は追加しません。
	 * @param elements パスの要素
	 * @return 連結したパス
	 */
	public static final String concat(String[] elements) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < elements.length; i++) {
			// The check is skipped while nothing has been appended, so {"", "b"} gives "b", and
			// {"a\\", "b", "c"} gives "a\\b\\c" with no doubled separator.
			if (sb.length() > 0 && sb.charAt(sb.length() - 1) != SEPARATOR) {
				sb.append(SEPARATOR);
			}
			sb.append(elements[i]);
		}
		return sb.toString();
	}
}
