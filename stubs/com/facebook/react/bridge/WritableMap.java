// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

/**
 * A JavaScript object that the module builds.
 */
public interface WritableMap extends ReadableMap {
    /**
     * Only string values can be put in this stub; React Native's WritableMap also has putInt,
     * putBoolean, putMap and others.
     */
    void putString(String key, String value);
}
