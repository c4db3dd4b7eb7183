package org.valnerio.common.net.async;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;

/**
 * 接続を待ち受けする、サーバ側のソケットを実装する抽象クラスです。
 *
 */
public abstract class CAsyncServerSocket extends CAsyncSocket {
	/** リッスンモード */
	private boolean listening = false;
	/** ポート番号 */
	private final int port_;
	
	/**
	 * コンストラクタ
	 * @param port		ポート番号
	 * @throws IOException
	 */
	public CAsyncServerSocket(int port) throws IOException {
	    super();
		this.port_ = port;
		// Binds on all local addresses with a backlog of 512 and listens from then on. A port
		// already in use throws here, at construction.
		this.channel = ServerSocketChannel.open();
		try {
		    ((ServerSocketChannel) this.channel).socket().bind(
		            new InetSocketAddress(port), 512);
		} catch (IOException e) {
		    this.channel.close();
		    throw e;
		}
		this.listening = true;
	}
		
	/**
	 * リッスンモード中か確認します。
	 * @return 	true:リッスンモード中
	 */
	public boolean isListening() {
		return this.listening;
	}

	/**
	 * リッスンモードを終了します。
	 * @throws IOException
	 */
	public void close() throws IOException {
		// Closes the bound socket once; a second call does nothing.
		if (this.listening) {
            ((ServerSocketChannel) this.channel).socket().close();
			this.listening = false;
		}
	}
	
	/** リスンポート番号を返します。
	 * @return
	 */
	public int getPort() {
		return this.port_;
	}

	/** @see AsyncEventListener */
	public void onConnect(AsyncEvent e) {
        // リッスンしているのみなので何もしない
    }

	/** @see AsyncEventListener */
	public abstract void onReceive(AsyncEvent e);

	/** @see AsyncEventListener */
	public void onSend(AsyncEvent e) {
        super.onSend(e);
	}

	/** @see AsyncEventListener */
	public abstract void onAccept(AsyncEvent e);
}
