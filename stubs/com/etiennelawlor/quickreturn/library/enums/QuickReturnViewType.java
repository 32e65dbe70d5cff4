// Stand-in for the QuickReturn library: which view of a list returns on scroll.
package com.etiennelawlor.quickreturn.library.enums;

public enum QuickReturnViewType {
    FOOTER
}
