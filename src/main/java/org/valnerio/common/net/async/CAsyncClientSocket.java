package org.valnerio.common.net.async;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * 接続を待ち受けするCAsyncServerSocketからの接続を処理する
 * クライアント側のソケットを実装する抽象クラスです
 *
 */
public abstract class CAsyncClientSocket extends CAsyncSocket {
    /** リモートホストアドレス */
    private final String remoteHost;
	/** ポート番号 */
	private int port;
	/**
	 * This field hides CAsyncSocket.listener. addEventListener and register use the inherited
	 * field, not this one.
	 */
	private AsyncEventListener listener = null;
	
	/**
	 * コンストラクタ
	 * @param ch	SocketChannelオブジェクト
	 * @throws IOException
	 */
	public CAsyncClientSocket(SocketChannel ch) throws IOException {
	    super();
		// Wraps an already connected channel, such as one from accept. No host is stored, and port
		// stays 0.
		this.remoteHost = ""; // 接続は行わない
		super.channel = ch;
	}
	
	/**
	 * コンストラクタ
	 * @param host			接続先ホスト
	 * @param portNumber	接続先ポート
	 * @throws IOException
	 */
	public CAsyncClientSocket(String host, int portNumber) throws IOException {
		super();
		this.remoteHost = host;
		this.port = portNumber;
		// SocketChannel.open with an address connects in blocking mode, so the connection is
		// complete, or has thrown, before the constructor returns.
		this.channel = SocketChannel.open(new InetSocketAddress(this.remoteHost, this.port));
	}
	
	/**
	 * コネクトの確立が完了したことを通知します。
	 * @param e	AsyncEvent
	 */
	public abstract void onConnect(AsyncEvent e);
	/**
	 * メッセージ受信の通知を受けて動作します。
	 * @param e	AsyncEvent
	 */
	public abstract void onReceive(AsyncEvent e);
	/**
	 * 送信完了の通知を受けて動作します。
	 * @param e	AsyncEvent
	 */
	public void onSend(AsyncEvent e) {
        super.onSend(e);
	}

	/** @see AsyncEventListener */
	public void onAccept(AsyncEvent e) {
		// 接続済みクライアントのソケットは実装しない
	}

}
