// Stand-in for the IM SDK's (com.hyphenate) EMMessageBody: the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
