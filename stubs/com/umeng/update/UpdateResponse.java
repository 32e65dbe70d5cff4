// Stand-in for the Umeng update SDK: a newer build that an update check offers.
package com.umeng.update;

public class UpdateResponse {
}
