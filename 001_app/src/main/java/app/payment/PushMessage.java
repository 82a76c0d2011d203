/*
 * Mutable holder for the fields of one push message: an id, a timestamp, and text fields for
 * content, links and images. The setters store values exactly as given, with no checks, and the
 * getters return them unchanged. Every string field starts as null until its setter is called, and
 * the timestamp starts at zero. The id alone has its own default, so a caller can tell whether it
 * was ever assigned.
 */
package app.payment;

public class PushMessage {

    private long msgId;
    private long timestamp;
    private String url;
    private String linkUrl;
    private String imageUrl;
    private String pushTag;
    private String body;
    private String iconUrl;
    private String title;
    private String message;
    private String summary;
    private String payload;
    private String extra;
    private String subtitle;
    private String detail;
    private String category;
    private String sender;

    public PushMessage()
    {
        // An id of -1 marks a message whose id has not been set yet; setMsgId replaces it with any
        // long, including -1 itself.
        msgId = -1L;
    }

    public String getBody()
    {
        return body;
    }

    public String getCategory()
    {
        return category;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getExtra()
    {
        return extra;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getMessage()
    {
        return message;
    }

    public long getMsgId()
    {
        return msgId;
    }

    public String getPayload()
    {
        return payload;
    }

    public String getPushTag()
    {
        return pushTag;
    }

    public String getSender()
    {
        return sender;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getSummary()
    {
        return summary;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public void setBody(String s)
    {
        body = s;
    }

    public void setCategory(String s)
    {
        category = s;
    }

    public void setDetail(String s)
    {
        detail = s;
    }

    public void setExtra(String s)
    {
        extra = s;
    }

    public void setIconUrl(String s)
    {
        iconUrl = s;
    }

    public void setImageUrl(String s)
    {
        imageUrl = s;
    }

    public void setLinkUrl(String s)
    {
        linkUrl = s;
    }

    public void setMessage(String s)
    {
        message = s;
    }

    public void setMsgId(long l)
    {
        msgId = l;
    }

    public void setPayload(String s)
    {
        payload = s;
    }

    public void setPushTag(String s)
    {
        pushTag = s;
    }

    public void setSender(String s)
    {
        sender = s;
    }

    public void setSubtitle(String s)
    {
        subtitle = s;
    }

    public void setSummary(String s)
    {
        summary = s;
    }

    public void setTimestamp(long l)
    {
        timestamp = l;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public void setUrl(String s)
    {
        url = s;
    }
}
