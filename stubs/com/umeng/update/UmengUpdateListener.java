// Stand-in for the Umeng update SDK: told the result of an update check.
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * Status 0: a newer build is offered in updateInfo; 1: none is available.
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
