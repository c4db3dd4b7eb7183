package org.valnerio.common.message;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.valnerio.common.util.StringUtils;

/**
 * リソースバンドルから文字列を取り出して整形します。
 *
 */
public class MessageBuilder
{
    /**
     * Base name given to ResourceBundle.getBundle, which looks up "message" and its locale
     * variants on the class path.
     */
    public static final String DEFAULT_MESSAGE_RESOURCE = "message";
    private ResourceBundle rb = null;
    /**
     * コンストラクタ
     */
    public MessageBuilder()
    {
        this(DEFAULT_MESSAGE_RESOURCE);
    }
    
    /**
     * コンストラクタ
     */
    public MessageBuilder(String resourceName)
    {
        super();
        // The bundle is loaded once here. A missing bundle throws MissingResourceException from
        // the constructor, not from getMessage.
        this.rb = ResourceBundle.getBundle(resourceName);
    }

    /**
     * リソースバンドルから文字列を取り出して置き換えし、返します。
     * @param resource
     * @return
     */
    public String getMessage(MessageResource resource)
    {
        // An unknown code makes getString throw MissingResourceException instead of returning an
        // empty string.
        String format = this.rb.getString(resource.getMsgCode());
        if (StringUtils.isEmpty(format)) {
            return "";
        }
        
        // MessageFormat fills {0}, {1}, ... from the parameters and treats single quotes as
        // escapes, so a literal apostrophe in the pattern must be doubled.
        return MessageFormat.format(format, resource.getParameters());
    }
    /**
     * @param code
     * @return
     * @see MessageBuilder#getMessage(MessageResource)
     */
    public String getMessage(String code)
    {
        return this.getMessage(new MessageResource(code));
    }
    /**
     * @param code
     * @param arg1
     * @return
     * @see MessageBuilder#getMessage(MessageResource)
     */
    public String getMessage(String code, Object arg1)
    {
        return this.getMessage(new MessageResource(code, arg1));
    }
    /**
     * @param code
     * @param arg1
     * @param arg2
     * @return
     * @see MessageBuilder#getMessage(MessageResource)
     */
    public String getMessage(String code, Object arg1, Object arg2)
    {
        return this.getMessage(new MessageResource(code, arg1, arg2));
    }
    /**
     * @param code
     * @param arg1
     * @param arg2
     * @param arg3
     * @return
     * @see MessageBuilder#getMessage(MessageResource)
     */
    public String getMessage(String code, Object arg1, Object arg2, Object arg3)
    {
        return this.getMessage(new MessageResource(code, arg1, arg2, arg3));
    }
    /**
     * @param code
     * @param objects
     * @return
     * @see MessageBuilder#getMessage(MessageResource)
     */
    public String getMessage(String code, Object[] objects)
    {
        return this.getMessage(new MessageResource(code, objects));
    }

}
