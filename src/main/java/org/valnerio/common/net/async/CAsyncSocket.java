package org.valnerio.common.net.async;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.TooManyListenersException;

import org.valnerio.common.net.ReadWriteBuffer;

/**
 * Java1.4の非同期ソケットのラッパーです。
 * 
 *
 */
public abstract class CAsyncSocket implements AsyncEventListener {
	/** 送信バッファサイズ */
	public static final int SEND_BUFFER_SIZE = 4096;
	/** 受信バッファサイズ */
	public static final int RECEIVE_BUFFER_SIZE = 4096;
    
	/**
	 * Set by subclasses: a SocketChannel for clients, a ServerSocketChannel for servers.
	 */
	protected SelectableChannel channel = null;
	protected AsyncEventListener listener = null;

    /** 送信バッファ */
    private ReadWriteBuffer sendBuffer = new ReadWriteBuffer();
    /** 受信バッファ */
    private ReadWriteBuffer receiveBuffer = new ReadWriteBuffer();

    /**
	 * 非同期ソケットイベント受信リスナーを登録します。
	 * @param eventListener		AsyncEventListenerオブジェクト
	 * @throws TooManyListenersException	既にリスナーが登録されています
	 */
	public void addEventListener(AsyncEventListener eventListener) throws TooManyListenersException {
		// One listener per socket. A second add throws until removeEventListener clears the first.
		if (this.listener != null) {
			throw new TooManyListenersException("AsyncEventListenerは既に登録されています");
		}
		this.listener = eventListener;
	}

	/**
	 * 非同期ソケットイベント受信リスナーを削除します。
	 */
	public void removeEventListener() {
		this.listener = null;
	}
	
	/**
	 * 非同期ソケットをセレクタに登録します。
	 * @param selector	Selectorオブジェクト
	 * @param ops		Channel.OP_XXX
	 * @return
	 * @throws ClosedChannelException
	 */
	public SelectionKey register(Selector selector, int ops) throws ClosedChannelException {
		// Attaches whatever listener is set at this moment, so addEventListener must run first. A
		// null attachment makes the Multiplexer skip this key.
		SelectionKey skey = this.channel.register(selector, ops);
		// AsyncEventListenerをキーに添付する。
		// 為すべき処理として、
		//	1.オブジェクトにキャストする
		//	2.当該AsyncEventListenerのメソッドを呼び出す
		// 
		skey.attach(this.listener);
		return skey;
	}

	/**
	 * 内部のチャンネルモードを指定したフラグに設定します。
	 * @param mode		Channel.configureBlockingのtrueまたはfalse
	 * @throws IOException
	 * @throws IllegalBlockingModeException
	 */
	public void configureBlocking(boolean mode) throws IOException {
		// Does nothing while no channel is set.
		if (channel != null) {
			channel.configureBlocking(mode);
		}
	}

	public SelectableChannel getSelectableChannel(){
		return this.channel;
	}
	
	
	/**
	 * 実際にSocketChannelからの受信データ処理を行う
	 * @param src
	 */
	protected void readMessage(SocketChannel src) {
        ByteBuffer rb = ByteBuffer.allocate(RECEIVE_BUFFER_SIZE);

        try {
	        // バッファに受信データを取り込みます
            src.read(rb);

            // 受信したデータを文字列化する場合

			rb.flip();
			Charset charset = Charset.forName("MS932");
			CharsetDecoder csdecoder = charset.newDecoder();
			csdecoder.decode(rb);
            
        } catch (IOException e) {
            // nothing to do
        }
    }
	
    /**
     * 送信オブジェクトに、送信メッセージをセットします。
     * @param bytes	送信メッセージ
     */
    public void sendMessage(byte[] bytes) {
        this.sendBuffer.write(bytes);
        // Buffers first, then flushes at once through onSend; what the channel cannot take yet
        // waits for a writable key.
        this.onSend(new AsyncEvent(this, this.channel));
	}

    /**
     * メッセージ受信の通知を受けて動作します。
     * @param event	AsyncEvent
     */
	public void onReceive(AsyncEvent event) {
	    try {
            SocketChannel channel = (SocketChannel) event.getChannel();
            ByteBuffer bb = ByteBuffer.allocate(SEND_BUFFER_SIZE);
        } catch (Exception e) {
            // nothing to do
        }
	}
	
    /**
     * 送信完了の通知を受けて動作します。
     * @param event	AsyncEvent
     */
	public void onSend(AsyncEvent event) {
        byte[] sendbuf = new byte[SEND_BUFFER_SIZE];
        int sendsize = 0;
        
        // Drains sendBuffer in chunks of up to 4096 bytes and stops as soon as read returns a
        // count that is not positive, or the channel takes only part of a chunk.
        while ((sendsize = this.sendBuffer.read(sendbuf)) > 0) {
            ByteBuffer bb = null;
            try {
                // 送信データをByteBufferでラップします
                bb = ByteBuffer.wrap(sendbuf, 0, sendsize);
                // バッファの内容を送信
                ((SocketChannel) event.getChannel()).write(bb);
                // 送り切れなかった分は送信バッファの先頭に戻し、次の送信通知で送る
                if (bb.hasRemaining()) {
                    this.sendBuffer.unread(sendbuf, bb.position(), bb.remaining());
                    break;
                }
            } catch (Exception e) {
                // The caller learns that the send failed; the chunks after this one stay buffered.
                throw new RuntimeException(e);
            } finally {
                if (bb != null) {
                    bb.clear();
                    bb = null;
                }
            }
        }
	}
}
