package com.alnonia.alletro.app;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.facebook.soloader.SoLoader;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The manifest's application for Robolectric: Fresco's SoLoader needs test mode there, because
 * the sandbox has no native library folder. After each test it closes the screens the test left
 * open.
 */
public class TestAlleTroApplication extends AlleTroApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ScreenDriver.closeScreens();
    }
}
