/*
 * Converts byte, short, int and long values to big-endian byte arrays, most significant byte
 * first, and reads int and long back from such arrays. Each convert shifts the value right by
 * multiples of eight and masks off the low byte. The getters rebuild the value starting from index
 * 0.
 */
package org.valnerio.common.util;

/**
 * プリミティブ型とByteStream型とを変換します
 * 
 *
 */
public class ByteStreamConverter {

	/**
	 * バイト型をバイトストリームにコンバートします.
	 * @param b
	 * @return
	 */
	public static final byte[] convert(byte b){
		return(new byte[]{b});
	}
	
	/**
	 * 16ビット短整数をバイトストリームにコンバートします.
	 * @param s
	 * @return
	 */
	public static final byte[] convert(short s){
		byte a = (byte)(s & 0xff);
		byte b = (byte)((s >> 8) & 0xff);
		// Example: s = 0x1234 gives a = 0x34 and b = 0x12, so the result is {0x12, 0x34}.
		return(new byte[]{b,a});
	}

	/**
	 * 32ビット整数をバイトストリームにコンバートします.
	 * @param i
	 * @return
	 */
	public static final byte[] convert(int i){
		byte a = (byte)(i & 0xff);
		byte b = (byte)((i >> 8) & 0xff);
		byte c = (byte)((i >> 16) & 0xff);
		byte d = (byte)((i >> 24) & 0xff);
		return(new byte[]{d,c,b,a});
	}

	/**
	 * 64ビット長整数をバイトストリームにコンバートします.
	 * @param l
	 * @return
	 */
	public static final byte[] convert(long l){
		byte a = (byte)(l & 0xff);
		byte b = (byte)((l >> 8) & 0xff);
		byte c = (byte)((l >> 16) & 0xff);
		byte d = (byte)((l >> 24) & 0xff);
		byte e = (byte)((l >> 32) & 0xff);
		byte f = (byte)((l >> 40) & 0xff);
		byte g = (byte)((l >> 48) & 0xff);
		byte h = (byte)((l >> 56) & 0xff);
		return(new byte[]{h,g,f,e,d,c,b,a});
	}
	
	/**
	 * バイトストリームから32ビット整数を取り出す.
	 * @return 取り出された整数
	 */
	public static int getInt(byte[] b){
		// Reads only b[0] to b[3]. A shorter array throws ArrayIndexOutOfBoundsException, and
		// extra bytes are ignored. The 0xff masks stop sign extension, so {0x00,0x00,0x00,0xFF}
		// gives 255, not -1.
		return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | b[3] & 0xff ;
	}
	
	/**
	 * バイトストリームから64ビット長整数を取り出す.
	 * @return 取り出された長整数
	 */
	public static long getLong(byte[] b){
		// Each byte is widened to long before the shift, because an int shifted by 32 or more
		// would wrap the shift distance.
		return (long)(b[0] & 0xff) << 56 | (long)(b[1] & 0xff) << 48 | (long)(b[2] & 0xff) << 40 | (long)(b[3] & 0xff) << 32 | (long)(b[4] & 0xff) << 24 | (long)(b[5] & 0xff) << 16 | (long)(b[6] & 0xff) << 8 | (long)(b[7] & 0xff); 
	}

	
}
