package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/hx/isOrNotMyFriend/: content is true when the two users are already friends.
 */
public class IsMyFriends {
    private boolean content;

    public boolean isContent() {
        return content;
    }
}
