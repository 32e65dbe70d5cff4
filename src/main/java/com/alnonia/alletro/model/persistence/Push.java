package com.alnonia.alletro.model.persistence;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;

/**
 * Push_ beside it is this interface's generated preferences class, kept as the one copy.
 */
public interface Push {
    @DefaultBoolean(false)
    boolean start();
}
