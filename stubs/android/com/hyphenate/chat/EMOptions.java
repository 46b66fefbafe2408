// Stand-in for the IM SDK's (com.hyphenate) EMOptions: client settings. The stand-in always leaves
// invitations to be accepted by hand, as the app asks.
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }
}
