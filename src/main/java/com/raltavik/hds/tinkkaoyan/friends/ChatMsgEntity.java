/*
 * Mutable holder for one chat row. It is filled through setters and read by the list adapter,
 * which uses it to choose a side and fill the text views.
 */
package com.raltavik.hds.tinkkaoyan.friends;

/**
 * 聊天列表的一条消息: 名字、时间、内容; msgType 为 true 是收到的 (左边), false 是自己发的 (右边)
 */
public class ChatMsgEntity {
    private String name;
    private String date;
    private String message;
    /**
     * This defaults to false, so an entity whose type is never set shows as sent by the user, on
     * the right.
     */
    private boolean msgType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }
}
