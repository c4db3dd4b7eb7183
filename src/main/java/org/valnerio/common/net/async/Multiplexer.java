/*
 * Owns one Selector and dispatches readiness on registered CAsyncSocket channels to the listener
 * attached to each key. The mode decides whether addChannel(int) asks the server factory for a
 * listening socket or the client factory for a connected one. Callers construct it, add channels,
 * then call doWork repeatedly. Each doWork blocks in select and routes each ready key to exactly
 * one callback. An accepted connection is wrapped by the client factory and registered as well.
 */
package org.valnerio.common.net.async;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TooManyListenersException;
import java.util.Vector;

public class Multiplexer {
	/** パラメータキー：サーバソケットファクトリ */
	public static final String KEY_SERVER_SOCKET_FACTORY = "serversocketfactory";
	/** パラメータキー：クライアントソケットファクトリ */
	public static final String KEY_CLIENT_SOCKET_FACTORY = "clientsocketfactory";
	/** パラメータキー：ポート番号 */
	public static final String KEY_PORT_NUMBER = "portnumber";
	/** パラメータキー：接続先、またはローカルホスト */
	public static final String KEY_REMOTE_HOST = "remotehost";
	
	/** クライアントモード */
	public static final int MPX_MODE_CLIENT = 1;
	/** サーバソケットのみモード */
	public static final int MPX_MODE_SERVER = 100;

	/** リスニングのデフォルトのタイムアウト期限 */
	public static final int DEFAULT_TIMEOUT_SEC = 60 * 1000;
	
	/**
	 * In server mode this is fixed to "localhost", and the remotehost parameter is not read.
	 */
	private final String remoteHost;
	private final int port;
	/**
	 * Every socket registered through addChannel, in order of registration; sockets created for
	 * accepted connections are appended during doWork.
	 */
	private Vector clientChannels = new Vector();
    private final Selector selector;
    private final int mpxMode;
    private int listeningSocketTimeout = DEFAULT_TIMEOUT_SEC;
    private final CAsyncServerSocketFactory serverSocketFactory;
    private final CAsyncClientSocketFactory clientSocketFactory;

    /**
     * コンストラクタ
     * @param mode
     * @param params
     *          "serversocketfactory" = CAsyncServerSocketFactory
     *          "clientsocketfactory" = CAsyncClientSocketFactory
     *          "portnumber"    = String
     *          "remotehost"    = String
     * @throws IOException
     */
	public Multiplexer(int mode, Map params) throws IOException {
		// A missing port entry makes Integer.parseInt fail here, but a missing factory stays null
		// and fails only when that factory is used.
		super();
		
		this.mpxMode = mode;
		
		// The mode is not checked here; an unknown mode is rejected only by addChannel(int).
		if (this.mpxMode == MPX_MODE_SERVER) {
			// サーバソケット単独のモードでは接続先に自ホストを設定
			this.remoteHost = "localhost";
		} else {
			// 最低接続先は必須項目とする
			this.remoteHost = (String) params.get(KEY_REMOTE_HOST);
		}
		
		// ポート番号は最低必須項目とする
		this.port = Integer.parseInt((String) params.get(KEY_PORT_NUMBER));
		// クライアントソケットファクトリ
		this.clientSocketFactory = (CAsyncClientSocketFactory) 
		        params.get(KEY_CLIENT_SOCKET_FACTORY);
		// サーバソケットファクトリ 
		this.serverSocketFactory = (CAsyncServerSocketFactory) 
				params.get(KEY_SERVER_SOCKET_FACTORY);
		
		// セレクタのオープン
		this.selector = SelectorProvider.provider().openSelector();
	}
	
	/**
	 * マルチプレクサに接続管理チャンネルを登録します。
	 * @param client		CAsyncSocketオブジェクト
	 * @param ops			選択オプション
	 * @throws TooManyListenersException
	 * @throws IOException
	 */
	public void addChannel(CAsyncSocket client, int ops) throws TooManyListenersException, IOException {
		// クライアント接続したソケットを、セレクタとリスナに登録して、同じ群の中で管理する
		client.addEventListener(client);
		// The channel must be non-blocking before register, because SelectableChannel.register
		// rejects a blocking channel.
		client.configureBlocking(false);
		// The socket was just made its own listener, so the key's attachment is the socket itself.
		// addEventListener has already thrown if the socket had a listener, so adding the same
		// socket twice fails before it is registered again.
		client.register(this.selector, ops);
		// Appended only after registration succeeded.
		this.clientChannels.addElement(client);
	}

	/**
	 * マルチプレクサに接続管理チャンネルを登録します。
	 * @param ops		選択オプション		
	 * @throws TooManyListenersException		既にリスナーが登録されています
	 * @throws IOException						IO例外です
	 */
	public void addChannel(int ops) throws TooManyListenersException, IOException {
		// Assigned by the mode switch below; any other mode throws before addChannel is reached.
		CAsyncSocket client = null;
		

		// コネクタの分岐
		switch (this.mpxMode) {
		case MPX_MODE_CLIENT:
			// 接続する
			client = this.clientSocketFactory.createClientSocket(this.remoteHost, this.port);
			break;

		case MPX_MODE_SERVER:
			// 自身のサーバソケットに関するチャンネルを作成
			client = this.serverSocketFactory.createServerSocket(this.port);
			break;
		
		default:
			// Reached for any mode other than MPX_MODE_CLIENT and MPX_MODE_SERVER.
			throw new IllegalArgumentException("マルチプレクサ: ソケットの作成に失敗");
		}
		
		// ソケットを管理下に登録する
		this.addChannel(client, ops);
	}
	
	/**
	 * マルチプレクサに登録されたチャンネルベクター(Vector＜CAsyncSocket＞)を返します。
	 * @return	管理接続ベクターオブジェクト
	 */
	public Vector getChannels() {
		// Returns the live Vector, not a copy, so callers see sockets that doWork adds later.
		return this.clientChannels;
	}

	/**
	 * マルチプレクサの事象を処理します。
	 * @throws Exception　各種想定外の問題
	 */
	public void doWork() throws Exception {

	    // Blocks until at least one key is ready or the selector is woken up, and returns how many
	    // keys were newly selected.
	    int nofk = this.selector.select();
	    
		// Zero can come back after a wakeup; doWork then returns without dispatching anything.
		if (nofk <= 0) {
			// 管理対象の準備完了が無かったときは無視
			return;
		}
		
		Set	readyKeys = this.selector.selectedKeys();
		Iterator it = readyKeys.iterator();
		
		while (it.hasNext()) {
			SelectionKey key = (SelectionKey) it.next();

			// セレクションキー対象のものは削除(しないと永久ループ)
			it.remove();

			AsyncEventListener callback;
			
			// The attachment is the listener the socket held when register was called.
			callback = (AsyncEventListener) key.attachment();
			
			// アタッチメントがnull、つまりリスナーがいないやつは無視
			if (callback == null) {
				// A socket registered without a listener leaves a null attachment, and its events
				// are skipped.
				continue;
			}
			
			// The else-if chain handles one kind of readiness per key per call. A key that is both
			// readable and writable gets only onReceive this time, and is reported as writable
			// again on a later select while OP_WRITE stays in its interest set.
			if (key.isConnectable()) {
				//--------------------------------------------------------------
				// 成立確認
				//--------------------------------------------------------------
				if ((key.channel() instanceof SocketChannel)) {
					// キーからチャンネル
				    SocketChannel sockch = (SocketChannel) key.channel();

					// チャンネルが接続プロセス中
					if (sockch.isConnectionPending()) {
						// Called only while a connect is still pending on a socket channel.
						sockch.finishConnect();

						// 接続完了イベントを通知
						callback.onConnect(new AsyncEvent(this, key.channel()));
					}
				}
			} else if (key.isReadable()) {
				//--------------------------------------------------------------
				// 受信確認
				//--------------------------------------------------------------
				
				// 受信完了イベントを通知
				//処理をcallbackに完全に委譲
				callback.onReceive(new AsyncEvent(this, key.channel()));
			} else if (key.isWritable()) {
				//--------------------------------------------------------------
				// 送信確認
				//--------------------------------------------------------------
				
				// 送信完了イベントを通知
				callback.onSend(new AsyncEvent(this, key.channel()));
			} else if (key.isAcceptable()) {
				//--------------------------------------------------------------
				// 接続受付確認
				//-------------------------------------------------------------- 
				ServerSocketChannel server = (ServerSocketChannel) key.channel();
				// The accepted channel goes to the client factory's channel constructor, and
				// addChannel then makes the new socket non-blocking, its own listener and
				// registered for read, write and connect. It therefore lands in getChannels after
				// the server socket.
				SocketChannel client = server.accept();
				// クライアントのオブジェクトは、接続されたチャンネルをコンストラクタに渡しているので、
				// マルチプレクサへの自動的な登録が行われない。明示的な追加操作が必要。
				this.addChannel(this.clientSocketFactory.createClientSocket(client), SelectionKey.OP_READ |
				        SelectionKey.OP_WRITE | SelectionKey.OP_CONNECT);
                // onAccept runs after the new socket is registered and receives the raw accepted
                // SocketChannel.
                callback.onAccept(new AsyncEvent(this, client));
			}
		}
	}
}
