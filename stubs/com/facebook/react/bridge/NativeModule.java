// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

/**
 * A native module, known to JavaScript by its name.
 */
public interface NativeModule {
    String getName();
}
