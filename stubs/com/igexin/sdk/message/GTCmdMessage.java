// Stand-in for the Getui push SDK: the result of a command, as the intent service receives it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
