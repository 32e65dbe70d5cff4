// Stand-in for LogUtils: switches and minimum level of LogUtils output.
package com.apkfuns.logutils;

public class LogConfig {

    boolean allowLog = true;
    boolean showBorders;
    int level = 1;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    /**
     * Messages below this android.util.Log priority are dropped.
     */
    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}
