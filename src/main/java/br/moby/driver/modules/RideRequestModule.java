/*
 * Exposes a React Native module named RideRequest that lets JavaScript start, query, show, hide
 * and stop the floating ride-request overlay run by RideRequestService. start must come first: it
 * passes the current activity's class, the React context and a callback to
 * RideRequestService.create, and the callback stores the connected service once binding completes.
 * show, hide, isFloating and stop reach the service through the static getService, while isStarted
 * and onHostDestroy use the field the callback fills. Accepting a ride in the overlay calls back
 * here to bring the current activity to the front.
 */
package br.moby.driver.modules;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class RideRequestModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Static, so the context of the most recently constructed module is the one kept; it is handed
     * to the service, which casts it to emit events to JavaScript.
     */
    static ReactApplicationContext RCTContext;
    /**
     * Filled asynchronously by the created callback once binding completes, and cleared by stop
     * and onHostDestroy.
     */
    RideRequestService rideRequestService;

    public RideRequestModule(ReactApplicationContext context) {
        super(context);

        RCTContext = context;
        // Registering here makes onHostDestroy run when the host is destroyed, which is when the
        // service gets unbound.
        RCTContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "RideRequest";
    }

    private WritableMap makeErrorPayload(Exception ex) {
        WritableMap error = Arguments.createMap();
        error.putString("message", ex.getMessage());
        return error;
    }

    @ReactMethod
    public void isStarted(final Promise p) {
        // Resolves false between start and the service connecting, because the field is only
        // filled from the bind callback.
        p.resolve(rideRequestService != null);
    }

    @ReactMethod
    public void start() {
        try {
            Activity ctx = getCurrentActivity();
            // With no foreground activity the call does nothing, and JavaScript sees no error
            // because start returns no promise.
            if (ctx == null) return;

            RideRequestService.create(ctx.getClass(), RCTContext, new IRideRequestService() {
                @Override
                public void created(RideRequestService service) {
                    rideRequestService = service;
                }

                @Override
                public void onAccept() {
                    startAppActivity();
                }

                @Override
                public void onShowHide(boolean visible) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void stop(Promise p) {
        try {
            // Throws if no service has ever connected, since getService then returns null; the
            // promise is then rejected with the exception message.
            RideRequestService.getService().unbind();
            p.resolve(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            p.reject("ERROR", new Error(ex.getMessage()));
        } finally {
            // Runs on success and on failure alike, so isStarted reports false afterwards even if
            // unbinding threw.
            rideRequestService = null;
        }
    }

    @ReactMethod
    public void isFloating(Promise p) {
        try {
            // The service is not used; isFloating itself reads a static flag and does not need
            // it.
            RideRequestService.getService();
            p.resolve(RideRequestService.isFloating());
        } catch (Exception ex) {
            ex.printStackTrace();
            p.reject("ERROR", new Error(ex.getMessage()));
        }
    }

    @ReactMethod
    public void show(final ReadableMap ride, Promise p) {
        try {
            // After stop the static instance is still set but no longer bound, so show resolves
            // true here without drawing anything.
            RideRequestService.getService().show(ride);
            p.resolve(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            p.reject("ERROR", new Error(ex.getMessage()));
        }
    }

    @ReactMethod
    public void hide(Promise p) {
        try {
            RideRequestService.getService().hide();
            p.resolve(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            p.reject("ERROR", new Error(ex.getMessage()));
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Nothing to release when start never connected or stop already ran.
        if (rideRequestService == null) return;

        try {
            // Errors are swallowed so teardown of the host continues.
            rideRequestService.unbind();
        } catch (Exception ignored) {
        }

        rideRequestService = null;
    }

    private void startAppActivity() {
        Activity ctx = getCurrentActivity();
        if (ctx == null) {
            Log.e(getName(), "Activity doesn't exist");
            return;
        }
        try {
            // Targets the class of the activity currently shown; CLEAR_TOP with SINGLE_TOP brings
            // an existing instance forward instead of stacking a new one.
            Intent activityIntent = new Intent(ctx, ctx.getClass());
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pending = PendingIntent.getActivity(ctx, 0, activityIntent, 0);
            // Failures, such as a cancelled PendingIntent, are only logged.
            pending.send();
        } catch (Exception e) {
            Log.e(getName(), "Error Launching App");
        }
    }
}
