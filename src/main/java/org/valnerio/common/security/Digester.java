/*
 * Hashes strings with a MessageDigest chosen by algorithm name and returns the result as lowercase
 * hex. getDigest encodes the text as UTF-8, digests it in one call (which also resets the digest),
 * and writes each result byte as two hex digits. The method is synchronized because the single
 * MessageDigest instance holds state during the computation.
 */
package org.valnerio.common.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文字列のメッセージダイジェストを16進文字列で返します。
 */
public class Digester {

	private final MessageDigest md;

	/**
	 * コンストラクタ
	 */
	private Digester(MessageDigest md) {
		this.md = md;
	}

	/**
	 * 指定したアルゴリズムのDigesterを返します。
	 * @param algorithm アルゴリズム名(大文字小文字は問わない)
	 * @return Digester
	 * @throws IllegalArgumentException 知らないアルゴリズムの場合
	 */
	public static Digester getInstance(String algorithm) {
		try {
			return new Digester(MessageDigest.getInstance(algorithm));
		} catch (NoSuchAlgorithmException e) {
			// Only the message is kept; the original exception is not attached as the cause.
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * 文字列のUTF-8バイト列のダイジェストを返します。
	 * @param text 文字列
	 * @return 小文字の16進文字列
	 */
	public synchronized String getDigest(String text) {
		byte[] digest;
		try {
			digest = this.md.digest(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this branch is not expected to
			// run.
			throw new IllegalStateException(e.getMessage());
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// The mask removes sign extension. For the byte 0xA5 (-91), -91 >> 4 is -6, and -6 &
			// 0x0f is 10, giving 'a'. The low nibble is 5, so the pair is "a5".
			sb.append(Character.forDigit((digest[i] >> 4) & 0x0f, 16));
			sb.append(Character.forDigit(digest[i] & 0x0f, 16));
		}
		return sb.toString();
	}
}
