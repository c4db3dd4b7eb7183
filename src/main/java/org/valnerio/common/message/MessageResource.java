/*
 * Pairs a message code with the array of arguments that MessageBuilder.getMessage passes to
 * MessageFormat.format for that code.
 */
package org.valnerio.common.message;

/**
 * 置き換え文字列を持ったリソースメッセージを表します。
 *
 */
public class MessageResource
{
    private final String msgCode;
    private final Object[] parameters;
    
    /**
     * コンストラクタ
     */
    public MessageResource(String code)
    {
        super();
        this.msgCode = code;
        // Stores an empty array, not null, so formatting always gets an array when only a code is
        // given.
        this.parameters = new Object[0];
    }
    /**
     * コンストラクタ
     */
    public MessageResource(String code, Object arg1)
    {
        super();
        this.msgCode = code;
        this.parameters = new Object[] {arg1};
    }
    /**
     * コンストラクタ
     */
    public MessageResource(String code, Object arg1, Object arg2)
    {
        super();
        this.msgCode = code;
        this.parameters = new Object[] {arg1, arg2};
    }
    /**
     * コンストラクタ
     */
    public MessageResource(String code, Object arg1, Object arg2, Object arg3)
    {
        super();
        this.msgCode = code;
        this.parameters = new Object[] {arg1, arg2, arg3};
    }
    /**
     * コンストラクタ
     */
    public MessageResource(String code, Object[] params)
    {
        super();
        this.msgCode = code;
        // Keeps the caller's array itself, and getParameters returns that same array, so later
        // changes by the caller show up in formatting.
        this.parameters = params;
    }
    /**
     * メッセージコードを返します。
     * @return メッセージコード
     */
    public String getMsgCode()
    {
        return this.msgCode;
    }
    /**
     * パラメータオブジェクトの配列を返します。
     * @return パラメータオブジェクトの配列
     */
    public Object[] getParameters()
    {
        return this.parameters;
    }

}
