// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.uimanager;

/**
 * A native view that JavaScript can place; the app's package declares none.
 */
public abstract class ViewManager {
}
