package com.alnonia.alletro.model;

/**
 * Told when an article's points change; Article keeps the one set on it.
 */
public interface PointChangeListener {
}
