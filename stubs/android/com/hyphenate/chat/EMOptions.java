// Stand-in for the IM SDK's (com.hyphenate) EMOptions: client settings.
package com.hyphenate.chat;

public class EMOptions {
    boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
