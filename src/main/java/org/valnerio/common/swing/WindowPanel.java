/*
 * Abstract Swing panel that remembers the JFrame it belongs to. The frame is set from outside and
 * read back only by subclasses, which supply their own init().
 */
package org.valnerio.common.swing;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * アプリケーション組み立ての為のSwingコンポーネント
 * 
 */
public abstract class WindowPanel extends JPanel{

	/**
	 * Stays null until setParentFrame is called, so getParentFrame returns null before then.
	 */
	private JFrame parent = null;
	
	/**
	 * パレントフレームをセットします
	 * @param f
	 */
	public void setParentFrame(JFrame f){ parent = f; }
	
	/**
	 * 所属するのパレントフレームを返します.
	 * @return
	 */
	protected JFrame getParentFrame(){ return(parent); }
	
	/**
	 * Panel固有の初期化をします.
	 * 
	 */
	protected abstract void init();
}
