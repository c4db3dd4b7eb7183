/*
 * Concrete ArrayListByteStream whose elements are StringByteStream objects. Each constructor
 * passes straight to the parent.
 */
package org.valnerio.common.util;

import org.valnerio.common.io.ByteStream;
import org.valnerio.common.lang.StringByteStream;

/**
 * StringByteStreamクラスのリストを作る
 *
 */
public class ArrayListByteStreamTestImpl extends ArrayListByteStream {

	/**
	 * コンストラクタ
	 */
	public ArrayListByteStreamTestImpl(){
		super();
	}
	
	/**
	 * コンストラクタ
	 * @param bs リストを構築する初期ByteStreamオブジェクト
	 */
	public ArrayListByteStreamTestImpl(ByteStream[] bs){
		super(bs);
	}
	
	/**
	 * コンストラクタ
	 * コンストラクタ時にbstreamから作られたオブジェクトがリストの初期値として登録されます(わかりにくい...)
	 * @param bstream
	 */
	public ArrayListByteStreamTestImpl(byte[] bstream){
		super(bstream);
	}
	
	
	/**
	 * Called once per length-prefixed body while the superclass constructor decodes, so it must
	 * not rely on fields of this class.
	 */
	protected ByteStream buildByteStreamObject(byte[] bstream){
		return(new StringByteStream(bstream));
	}
}
