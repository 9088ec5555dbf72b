// Stand-in for the React Native host program, whose bridge is native code that this JVM cannot load.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's context as the host hands it to modules: it tracks the current activity,
 * tells lifecycle listeners of the host's resume, pause and destroy, and gives the JavaScript
 * modules that the host's side registered.
 */
public class ReactApplicationContext extends ContextWrapper {
    private final List<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> jsModules = new HashMap<>();

    private Activity currentActivity;

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener listener : lifecycleEventListeners) listener.onHostResume();
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleEventListeners) listener.onHostPause();
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : lifecycleEventListeners) listener.onHostDestroy();
        currentActivity = null;
    }

    /**
     * The host's side: what JavaScript answers to calls on the given module interface.
     */
    public <T> void registerJSModule(Class<T> moduleInterface, T module) {
        jsModules.put(moduleInterface, module);
    }

    /**
     * An unregistered interface throws here; the host builds a JavaScript proxy for any interface.
     */
    public <T> T getJSModule(Class<T> moduleInterface) {
        T module = moduleInterface.cast(jsModules.get(moduleInterface));
        if (module == null) throw new IllegalStateException(moduleInterface.getSimpleName() + " is not registered by the host");
        return module;
    }
}
