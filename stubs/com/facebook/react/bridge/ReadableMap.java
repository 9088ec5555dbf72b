// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A JavaScript object as the module reads it.
 */
public interface ReadableMap {
    /**
     * Only toHashMap is declared here; React Native's ReadableMap also has typed getters such as
     * hasKey and getString.
     */
    HashMap<String, Object> toHashMap();
}
