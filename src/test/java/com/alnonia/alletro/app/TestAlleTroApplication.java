package com.alnonia.alletro.app;

import com.facebook.soloader.SoLoader;

/**
 * The manifest's application for Robolectric: Fresco's SoLoader needs test mode there, because
 * the sandbox has no native library folder.
 */
public class TestAlleTroApplication extends AlleTroApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
