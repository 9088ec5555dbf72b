// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

/**
 * The JavaScript promise that a module method settles.
 */
public interface Promise {
    void resolve(Object value);

    void reject(String code, Throwable throwable);
}
