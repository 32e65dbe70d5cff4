/*
 * Base handler whose year and game change hooks do nothing unless a subclass overrides them.
 */
package com.alnonia.alletro.model;

public abstract class DataBindingHandler {
    public void yearChange(int code){}
    public void gameChange(int code){}
}
