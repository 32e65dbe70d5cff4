package com.alnonia.alletro.model.persistence;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface Push {
    @DefaultBoolean(false)
    boolean start();
}
