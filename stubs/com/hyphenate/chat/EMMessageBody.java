// Stand-in for the Easemob chat SDK: content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
