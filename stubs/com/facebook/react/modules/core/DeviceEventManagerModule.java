// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /**
     * JavaScript's device event emitter: emit hands an event to its listeners.
     */
    public interface RCTDeviceEventEmitter {
        /**
         * In React Native this interface extends JavaScriptModule; here it stands alone.
         */
        void emit(String eventName, Object data);
    }
}
