/*
 * Declares the binding for the ride_request layout: the eight views it exposes as fields and the
 * ride map variable. Every static bind and inflate overload passes the ride_request layout id to
 * the library's bind or inflateInternal, which pick the concrete subclass through the data binder
 * mapper. Overloads without a component use DataBindingUtil's default one. getRide reads the
 * stored map, while setRide is left to the subclass so it can mark bindings dirty.
 */
package br.moby.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.moby.driver.R;

import java.util.HashMap;

public abstract class RideRequestBinding extends ViewDataBinding {
    public final Button buttonAccept;

    public final Button buttonReject;

    public final View destinationPin;

    public final View originPin;

    public final TextView rideInfo;

    public final TextView textDestination;

    public final TextView textOrigin;

    public final TextView textView;

    /**
     * Raw map of ride fields; the subclass reads string keys from it when it rebinds.
     */
    @Bindable
    protected HashMap mRide;

    /**
     * localFieldCount is the number of observable fields the binding tracks; the view arguments
     * are stored as given.
     */
    protected RideRequestBinding(Object bindingComponent, View root, int localFieldCount, Button buttonAccept, Button buttonReject, View destinationPin, View originPin, TextView rideInfo, TextView textDestination, TextView textOrigin, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAccept = buttonAccept;
        this.buttonReject = buttonReject;
        this.destinationPin = destinationPin;
        this.originPin = originPin;
        this.rideInfo = rideInfo;
        this.textDestination = textDestination;
        this.textOrigin = textOrigin;
        this.textView = textView;
    }

    @Deprecated
    public static RideRequestBinding bind(View view, Object component) {
        return (RideRequestBinding)bind(component, view, R.layout.ride_request);
    }

    public static RideRequestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RideRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RideRequestBinding)inflateInternal(inflater, R.layout.ride_request, root, attachToRoot, component);
    }

    /**
     * Same as inflating with no parent and no attach, using the default component.
     */
    public static RideRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RideRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RideRequestBinding inflate(LayoutInflater inflater, Object component) {
        return (RideRequestBinding)inflateInternal(inflater, R.layout.ride_request, null, false, component);
    }

    public HashMap getRide() {
        return this.mRide;
    }

    public abstract void setRide(HashMap ride);
}
