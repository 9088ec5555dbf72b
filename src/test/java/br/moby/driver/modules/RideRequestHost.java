package br.moby.driver.modules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.moby.driver.R;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Plays the React Native host and Android's system side around the module: the context over the
 * application, a JavaScript side that prints the device events it gets, the module from the
 * app's package, and the service that Android would bind.
 */
class RideRequestHost {
    final Application app = RuntimeEnvironment.getApplication();
    final ReactApplicationContext context = new ReactApplicationContext(app);
    final List<String> events = new ArrayList<>();
    final RideRequestModule module;
    final RideRequestService service;

    RideRequestHost() {
        // Each event the module emits lands here as "name data", for example
        // "RideRequestServiceAction {action=accept}"; tests compare against this list.
        context.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class, (eventName, data) -> {
            events.add(eventName + " " + data);
            System.out.println("JS event: " + eventName + " " + data);
        });
        RideRequestModule found = null;
        // The module comes from the app's package, as the host would get it.
        for (NativeModule nativeModule : new RideRequestPackage().createNativeModules(context)) {
            if ("RideRequest".equals(nativeModule.getName())) found = (RideRequestModule) nativeModule;
        }
        module = found;
        // A fresh app process: no service left from an earlier test's environment.
        RideRequestService.mService = null;
        service = Robolectric.setupService(RideRequestService.class);
        // A bindService for RideRequestService then connects the module to this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RideRequestService.class), service.onBind(null));
    }

    Activity resumeActivity() {
        // The module starts its service only while a current activity is set, so tests resume one
        // first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        return activity;
    }

    void idle() {
        // Work posted to the main looper, such as the service connection, runs only when it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ride-request card among the windows on screen, or null when none is there. */
    View card() {
        // The card is a window added through the service's window manager; it is told apart by its
        // rideInfo view.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windowManager.getViews()) {
            if (window.findViewById(R.id.rideInfo) != null) return window;
        }
        return null;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static ReadableMap ride(String origin, String destination, String distance, String price) {
        WritableMap ride = Arguments.createMap();
        ride.putString("request_start_address", origin);
        ride.putString("request_final_address", destination);
        ride.putString("est_distance", distance);
        ride.putString("est_price", price);
        return ride;
    }

    /** Calls a module method as JavaScript would: what its promise resolves, or its rejection code. */
    static Object settle(Consumer<Promise> call) {
        JsPromise promise = new JsPromise("call");
        call.accept(promise);
        // A rejection wins over a value: a rejected call returns its code, such as "ERROR".
        return promise.code != null ? promise.code : promise.value;
    }

    /** A JavaScript promise that prints and keeps how it settled. */
    static class JsPromise implements Promise {
        final String call;
        Object value;
        String code;

        JsPromise(String call) {
            this.call = call;
        }

        @Override
        public void resolve(Object value) {
            this.value = value;
            System.out.println(call + " resolved: " + value);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            this.code = code;
            System.out.println(call + " rejected: " + code + " (" + throwable.getMessage() + ")");
        }
    }
}
