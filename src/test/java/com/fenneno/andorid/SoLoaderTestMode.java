package com.fenneno.andorid;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part, not the app's: Robolectric gives no native library dir, so SoLoader (called by
 * Fresco.initialize in DApplication) is put in test mode before the Application is created.
 */
public class SoLoaderTestMode implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
