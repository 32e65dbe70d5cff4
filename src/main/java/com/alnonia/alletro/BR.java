package com.alnonia.alletro;

/**
 * Ids of the data-binding variables and bindable properties. _all (0) is the id
 * notifyChange reports, meaning every property changed. The bindings pass their
 * other ids as literals (30 is the view model).
 */
public class BR {
    public static final int _all = 0;
}
