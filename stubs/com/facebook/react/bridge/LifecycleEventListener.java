// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
