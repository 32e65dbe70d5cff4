// Stand-in for ShareSDK: hands out platforms by name and records every share.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** One "platformName {params}" entry per share, in order. */
    public static final List<String> SHARED = Collections.synchronizedList(new ArrayList<>());

    /** The stand-in needs no set-up or tear-down. */
    public static void initSDK(android.content.Context context) {
    }

    public static void stopSDK(android.content.Context context) {
    }

    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
