package com.alnonia.alletro.app;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Start it through intent(context).
 */
public final class AboutActivity_ extends AboutActivity {

    public static AboutActivity_.IntentBuilder intent(Context context) {
        return new AboutActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<AboutActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof android.app.Activity) {
                ((android.app.Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
