// Stand-in for the Easemob chat SDK: raised when a message lacks what was asked of it.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
