// Stand-in for ShareSDK: a share target; share() records the params in ShareSDK and reports
// completion on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Single sign-on has no meaning for the stand-in.
     */
    public void SSOSetting(boolean disable) {
    }

    /** Following an account has no meaning for the stand-in. */
    public void followFriend(String account) {
    }

    public void share(ShareParams params) {
        ShareSDK.SHARED.add(name + " " + params);
        PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> target.onComplete(this, ACTION_SHARE, new HashMap<>()));
        }
    }

    public static class ShareParams {

        private final Map<String, Object> values = new TreeMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
