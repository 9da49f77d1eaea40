package com.meldatix.dlapp;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs this before it makes each test's environment and then empties the main looper:
 * requests that the last test left on their way are answered first, so that their answers reach no
 * other test and what they change in the backend is done before the next test reads it.
 */
public final class LateAnswers implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 15000;
        while (!AppRun.quiet() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
