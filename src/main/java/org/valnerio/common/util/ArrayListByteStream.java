package org.valnerio.common.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.valnerio.common.io.ByteStream;
import org.valnerio.common.io.ExpandableBuffer;

/**
 * ArrayListByteStream is ArrayList of ByteStream objects which can serialize contained ByteStream objects into byte stream and de-serialize it.<br><br> 
 * Usage:<br><br>
 * 1. extends this class<br><br>
 * 2. overwrite buildByteStreamObject() so as to return an object(ByteStream) which byte[] parameter's object peculiar.<br><br>
 * For example, if byte[] parameter is String object's byte stream, buildByteStreamObject() builds and returns StringByteStream object.<br><br>
 * Implementation:<BR><BR>
 * * add a new object          ---- add()<br>
 * * remove a registered object---- remove(), clear()<br>
 * * get all registered objects---- toArray<br>
 * * get size                  ---- size<BR><BR>
 * 
 */
public abstract class ArrayListByteStream extends ArrayList implements ByteStream {
	
	public ArrayListByteStream(){ super(); }
	
	/**
	 * Construct ArrayListByteStream with initial ByteStream object(s).
	 * @param bstream array of ByteStream objects.
	 */
	public ArrayListByteStream(ByteStream[] bstream){
		super();
		if(bstream != null){
			// A null array leaves the list empty.
			addAll(Arrays.asList(bstream));
		}
	}
	
	/**
	 * Construct ArrayListByteStream with byte stream of ByteStream objects.
	 * @param bstream 
	 */
	public ArrayListByteStream(byte[] bstream){
		super();
		// Runs before the subclass constructor body, so buildByteStreamObject must not depend on
		// subclass fields.
		byteStreamToObject(bstream);
	}
	
	
	/**
	 * Convert contained ByteStream object to byte stream array.
	 * Each object is written as a 4 byte big endian length followed by its body.
	 * @return
	 */
	public byte[] byteStream(){
		// Layout per element, in list order: a 4-byte big-endian length, then the body. A 300-byte
		// body gets the prefix 00 00 01 2C.
		ExpandableBuffer buffer = new ExpandableBuffer();
		try{
			// Holding this list's monitor keeps other code that synchronizes on it from changing
			// the list mid-write.
			synchronized(this){
				byte[] bstream = null;
				for(Iterator it = this.iterator(); it.hasNext();){
					ByteStream bs = (ByteStream)it.next();
					bstream = bs.byteStream();
					buffer.write((bstream.length >> 24) & 0xff);
					buffer.write((bstream.length >> 16) & 0xff);
					buffer.write((bstream.length >> 8) & 0xff);
					buffer.write(bstream.length & 0xff);
					buffer.write(bstream);
				}
			}
		}
		catch(IOException ioe){
			// On an IOException the bytes written so far are still returned.
			ioe.printStackTrace();
		}
		return(buffer.byteStream());
	}
	
	/**
	 * Convert byte array into contained ByteStream objects.<br>
	 * The byte array must represent series of ByteStream objects.<br>
	 * For example, byte array of ByteStream object 1, ByteStream object 2 and ByteStream object 3 can be converted, but only 1 and 2 cannot be converted.<br>
	 * @param bstream byte array representing series of ByteStream objects.
	 */
	protected void byteStreamToObject(byte[] bstream){
		// Big-endian to match the length prefixes from byteStream(). An empty array leaves the
		// list unchanged; a truncated last frame makes getInt or get throw
		// BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.allocate(bstream.length).order(ByteOrder.BIG_ENDIAN);
		buffer.put(bstream);
		buffer.rewind();
		while(buffer.hasRemaining()){
			int len = buffer.getInt();
			byte[] body = new byte[len];
			buffer.get(body);
			this.add(buildByteStreamObject(body));
		}
	}
	
	/**
	 * Build ByteStream specific object from byte array, and returns it.<br><br>
	 * Subclass must implement this method for building its peculiar objects.<br>
	 * @param bstream byte array to be converted into ByteStream object.
	 * @return ByteStream object which requires for this ArrayListByteStream.
	 */
	abstract protected ByteStream buildByteStreamObject(byte[] bstream) ;
	
}
