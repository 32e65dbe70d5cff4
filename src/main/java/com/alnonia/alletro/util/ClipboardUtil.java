package com.alnonia.alletro.util;

/**
 * Text checks of the ButterKnife-era screens.
 */
public class ClipboardUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
