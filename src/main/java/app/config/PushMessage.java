/*
 * Plain holder for a parsed push message; a new instance starts with status 1 and type 0 until the
 * setters fill in msgId, content and type.
 */
package app.config;

/**
 * Push message data parsed from an intent.
 */
public class PushMessage {
    public long msgId;

    public String content;

    public int status;

    public int type;

    public PushMessage() {
        status = 1;
        type = 0;
    }

    public String getContent() {
        return content;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
