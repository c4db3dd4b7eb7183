/*
 * JUnit 3 tests for ArrayListByteStream through a subclass based on StringByteStream. They cover
 * adding and reading back in order, building from an array, and writing the list to bytes and then
 * rebuilding a new list from them. The round trip checks that the length-prefixed form keeps both
 * the count and the order of the strings.
 */
package org.valnerio.common.util;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.valnerio.common.io.ByteStream;
import org.valnerio.common.lang.StringByteStream;

public class ArrayListByteStreamTest extends TestCase {

	/**
	 * Constructor for ArrayListByteStreamTest.
	 * @param arg0
	 */
	public ArrayListByteStreamTest(String arg0) {
		super(arg0);
	}

	/*
	 * Test for void add()
	 */
	public void testInOut(){
		ArrayListByteStream array = new ArrayListByteStreamTestImpl();
		array.add(new StringByteStream("あああ"));
		array.add(new StringByteStream("いいい"));
		array.add(new StringByteStream("ううう"));
		// The cast of the typed array works only because every element added is a
		// StringByteStream.
		StringByteStream[] strings = (StringByteStream[])array.toArray(new StringByteStream[0]);
		Assert.assertEquals(3, strings.length);
		Assert.assertEquals("あああ",strings[0].getStringObject());
		Assert.assertEquals("いいい",strings[1].getStringObject());
		Assert.assertEquals("ううう",strings[2].getStringObject());
	}
	

	/*
	 * Test for the ByteStream[] constructor: the list is built from the array
	 */
	public void testFromArray(){
		ArrayListByteStream array = new ArrayListByteStreamTestImpl(new ByteStream[] {
				new StringByteStream("あああ"), new StringByteStream("いいい")});
		Assert.assertEquals(2, array.size());
		// Index 1 checks that the order of the array is kept, not just the count.
		Assert.assertEquals("いいい", ((StringByteStream)array.get(1)).getStringObject());
	}
	
	/*
	 * Test for byteStream() and restoring from the byte stream
	 */
	public void testSerializeUnSerialize(){
		ArrayListByteStream array = new ArrayListByteStreamTestImpl();
		
		array.add(new StringByteStream("あああ"));
		array.add(new StringByteStream("いいい"));
		array.add(new StringByteStream("ううう"));
		
		byte[] bstream = array.byteStream();
		
		// The byte[] constructor reads each 4-byte length and hands the body that follows to
		// buildByteStreamObject of the test subclass.
		ArrayListByteStream array2 = new ArrayListByteStreamTestImpl(bstream);
		StringByteStream[] strings = (StringByteStream[])array2.toArray(new StringByteStream[0]);
		Assert.assertEquals(3, strings.length);
		Assert.assertEquals("あああ",strings[0].getStringObject());
		Assert.assertEquals("いいい",strings[1].getStringObject());
		Assert.assertEquals("ううう",strings[2].getStringObject());
	}

}
