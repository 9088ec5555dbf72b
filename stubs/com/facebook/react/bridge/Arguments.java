// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
    /**
     * A map held in plain Java, where the host's bridge would build a native one.
     */
    public static WritableMap createMap() {
        return new WritableMap() {
            private final HashMap<String, Object> values = new HashMap<>();

            @Override
            public void putString(String key, String value) {
                values.put(key, value);
            }

            @Override
            public HashMap<String, Object> toHashMap() {
                return new HashMap<>(values);
            }

            @Override
            public String toString() {
                return values.toString();
            }
        };
    }
}
