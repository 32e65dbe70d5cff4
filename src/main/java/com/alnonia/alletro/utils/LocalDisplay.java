package com.alnonia.alletro.utils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * The screen's measures, as the application reads them at its start.
 */
public class LocalDisplay extends PtrLocalDisplay {
}
