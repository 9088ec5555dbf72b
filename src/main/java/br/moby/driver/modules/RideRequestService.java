/*
 * Runs a service that is both started and bound, drawing a ride-request card as a system overlay
 * window at the bottom of the screen and reporting the driver's choice. All coordination lives in
 * static fields: create records the activity class, context and callback, then starts and binds
 * the service, and the connection publishes the instance and calls the callback's created and
 * onShowHide. show inflates the card on first use and afterwards only rebinds the ride data, hide
 * makes it invisible, and removeFromScreen or unbind take it off the window. The accept and reject
 * buttons emit a RideRequestServiceAction event to JavaScript, and accept also calls the
 * callback's onAccept.
 */
package br.moby.driver.modules;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import br.moby.driver.R;
import br.moby.driver.databinding.RideRequestBinding;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RideRequestService extends Service {
    /**
     * Must be a ReactApplicationContext, since the button handlers cast it to emit events; it is
     * also used to bind, unbind and load font assets.
     */
    static Context context;

    /**
     * True from onServiceConnected until unbind or a system disconnect; show and hide do nothing
     * while it is false.
     */
    static boolean mbound;
    /**
     * Set on connection and never cleared in this code, so after unbind it still points at the
     * stopped instance.
     */
    static RideRequestService mService;
    /**
     * Activity class that startAppActivity opens in a new task.
     */
    static Class mainActivity;
    /**
     * Replaced on each create; the connection and the button handlers call whichever callback was
     * registered last.
     */
    static IRideRequestService callback;
    static Intent intent;

    /**
     * Mirrors whether the overlay is meant to be visible; set by show and hide only while bound,
     * cleared when the overlay is removed.
     */
    public static boolean  isFloating;

    WindowManager windowManager;
    /**
     * Null until floatApp first inflates the card and again after removeFromScreen; show uses this
     * to choose between inflating and only rebinding.
     */
    View mView = null;
    RideRequestBinding binding;
    /**
     * Latest ride passed to show; floatApp reads it, so it must be set before the first inflation.
     */
    ReadableMap ride;

    /**
     * Returned to every bind so the connection can reach this instance directly, which works
     * because the binder stays in the same process.
     */
    Binder binder = new FloatBinder();

    private static ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("AppFloater", "Connected to service");
            // The cast depends on the binder being local; this instance becomes the static one the
            // module reaches through getService.
            mService = ((FloatBinder) iBinder).getService();
            mbound = true;

            callback.created(mService);
            // Reports the flag's state at connection time so the callback starts in sync.
            callback.onShowHide(isFloating);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("AppFloat", "Disconnected from service");
            // Only marks the service as unbound; mService and the card are left as they are.
            mbound = false;
        }
    };

    public static void create(Class mainActivity, Context context, IRideRequestService callback) {
        // A second create first tears down the earlier instance by unbinding it and removing its
        // card, ignoring errors so the new start still proceeds.
        if (mService != null) {
            Log.d("RideRequestService", "Already exists");
            try {
                context.unbindService(mConnection);
            } catch (Exception ignored) {
            }

            try {
                mService.removeFromScreen();
                mService.stopSelf();
            } catch (Exception ignored) {
            }
        }

        // The statics are assigned before binding because onServiceConnected uses callback as soon
        // as the connection arrives.
        RideRequestService.mainActivity = mainActivity;
        RideRequestService.callback = callback;
        RideRequestService.context = context;

        intent = new Intent(context, RideRequestService.class);
        // Starting as well as binding keeps the service alive after it is unbound until stopSelf
        // runs; BIND_AUTO_CREATE creates it if it does not exist yet.
        context.startService(intent);
        context.bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    public static RideRequestService getService() {
        return mService;
    }

    public static boolean isFloating() {
        return isFloating;
    }

    public void show(final ReadableMap ride) {
        this.ride = ride;

        // Before connection, or after unbind, the ride is stored but nothing is drawn and no
        // callback fires.
        if (mbound) {
            isFloating = true;
            if (mView == null) {
                // On the first show, or the first after removeFromScreen, the card is built and
                // added; floatApp reads the ride stored above.
                mService.floatApp();
            } else {

                // The card is already in the window, so only the bound ride fields are refreshed
                // and the view is revealed without adding it again.
                binding.setRide(ride.toHashMap());
                mView.setVisibility(View.VISIBLE);
            }

            callback.onShowHide(true);
        }
    }

    public void hide() {
        // Acts only while bound; INVISIBLE leaves the card attached to the window so the next show
        // only flips visibility back.
        if (mbound) {
            isFloating = false;
            // mView is null before the first show and after removeFromScreen.
            if (mView != null) mView.setVisibility(View.INVISIBLE);
            callback.onShowHide(false);
        }
    }


    /**
     * Order matters: the card is removed first, then the connection is dropped, then the service
     * stops itself. unbindService throws if the connection is not registered, and that exception
     * reaches the caller.
     */
    public void unbind() {
        Log.d("RideRequestServiceer", "Unbinding");
        removeFromScreen();
        context.unbindService(mConnection);
        try {
            stopSelf();
        } catch (Exception ignored) {
        }
        mbound = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The card is added and removed through this same instance.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AppFloat", "Service started with null intent");
        // START_STICKY asks the system to recreate the service after it is killed, possibly
        // passing a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("AppFloat", "onTaskRemoved");
        // When the app's task is swiped away the card is removed, and if still bound the callback
        // is told the card is hidden.
        removeFromScreen();
        if (mbound) callback.onShowHide(false);
    }

    public class FloatBinder extends Binder {
        RideRequestService getService() {
            return RideRequestService.this;
        }
    }

    /**
     * Never consumes a touch; returning false lets the view's default handling proceed.
     */
    private View.OnTouchListener handleTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
     */
    private void startAppActivity() {
        Intent activityIntent = new Intent(this, mainActivity);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.setAction(Intent.ACTION_MAIN);
        activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(activityIntent);
    }

    private void setWindowParams(WindowManager.LayoutParams params, int height, int width) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Above API 25 an overlay must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        params.type = (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input and the keyboard stay with whatever app is behind the card.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.START | Gravity.TOP;
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 230 dp at density 2.75 gives 632.5 + 0.5 = 633 px.
        return (int) (dp * density + 0.5f);
    }

    public void floatApp() {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The plain inflation only supplies a LinearLayout parent so the binding inflation gets
        // matching layout params; mView is then replaced by the binding root.
        LinearLayout tempLayout = (LinearLayout) (mView = layoutInflater.inflate(R.layout.ride_request, null));
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ride_request, tempLayout, false);
        // Throws if show has not stored a ride first.
        binding.setRide(ride.toHashMap());

        mView = binding.getRoot();
        mView.setOnTouchListener(handleTouch);

        final View originPin = mView.findViewById(R.id.originPin);
        originPin.getBackground().setTint(Color.BLACK);

        // The fonts are loaded from the app's assets through the stored context each time the card
        // is inflated.
        final Typeface bambinoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Bambino-Regular.otf");
        final Typeface bambinoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Bambino-Light.otf");
        final Typeface bambinoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Bambino-Bold.otf");

        ((TextView) mView.findViewById(R.id.textView)).setTypeface(bambinoLight);
        ((TextView) mView.findViewById(R.id.textOrigin)).setTypeface(bambinoRegular);
        ((TextView) mView.findViewById(R.id.textDestination)).setTypeface(bambinoRegular);
        ((TextView) mView.findViewById(R.id.rideInfo)).setTypeface(bambinoRegular);

        final Button buttonAccept = mView.findViewById(R.id.buttonAccept);
        buttonAccept.setTypeface(bambinoBold);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is hidden before JavaScript is notified.
                hide();
                try {
                    WritableMap event = Arguments.createMap();
                    // The event carries the action accept on the same RideRequestServiceAction
                    // name that reject uses.
                    event.putString("action", "accept");
                    ((ReactApplicationContext) context).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("RideRequestServiceAction", event);

                    Log.d("RideRequestService", "accept");
                } catch (Exception ex) {
                    // A failed emit, such as one from a context that is not a
                    // ReactApplicationContext, is only logged.
                    Log.e("RideRequestService", ex.getMessage());
                }
                // Runs even if the emit failed, so the module still brings its activity forward.
                callback.onAccept();
            }
        });

        Button buttonReject = mView.findViewById(R.id.buttonReject);
        buttonReject.setTypeface(bambinoBold);
        buttonReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject mirrors accept but never calls onAccept.
                hide();
                try {
                    WritableMap event = Arguments.createMap();
                    event.putString("action", "reject");
                    ((ReactApplicationContext) context).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("RideRequestServiceAction", event);
                    Log.d("RideRequestService", "reject");
                } catch (Exception ex) {
                    Log.e("RideRequestService", ex.getMessage());
                }
            }
        });


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // The display width read here makes the card span the full screen.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        setWindowParams(params, 0, 0);
        // These override the WRAP_CONTENT size and top gravity from setWindowParams: full width,
        // 230 dp high, anchored to the bottom-left.
        params.width = metrics.widthPixels;
        params.height = dpToPx(230);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // Added through the windowManager obtained in onCreate, the same one removeFromScreen
        // uses.
        this.windowManager.addView(mView, params);
    }

    public void removeFromScreen() {
        // Does nothing when no card is attached, so unbind, create and onTaskRemoved can all call
        // it after the card is already gone.
        if (mView != null) {
            windowManager.removeView(mView);
            mView = null;
            // isFloating is cleared only when a card was actually removed.
            isFloating = false;
        }
    }

    @Override
    public void onDestroy() {
        // Only logs; the card is removed by unbind, create or onTaskRemoved rather than here.
        Log.v("AppFloat", "destroy svc");
        super.onDestroy();
    }

}
