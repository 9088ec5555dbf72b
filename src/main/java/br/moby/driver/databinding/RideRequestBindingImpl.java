/*
 * Fills the ride request views from a map of ride fields. setRide and invalidateAll raise bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings then takes and clears
 * those bits under the same lock and, if any were set, writes origin, destination and a distance
 * and price line into three text views. The constructor gathers views with mapBindings, clears
 * their tags and schedules a first full bind.
 */
package br.moby.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.moby.driver.BR;
import br.moby.driver.R;

import java.util.HashMap;

public class RideRequestBindingImpl extends RideRequestBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 4 to 8 of the bindings array; slots 0 to 3 hold the root and the
     * three text views that receive data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 0: ride changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.originPin, 5);
        sViewsWithIds.put(R.id.destinationPin, 6);
        sViewsWithIds.put(R.id.buttonAccept, 7);
        sViewsWithIds.put(R.id.buttonReject, 8);
    }

    public RideRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, one slot for each view index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RideRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button)bindings[7], (Button)bindings[8], (View)bindings[6], (View)bindings[5], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[4]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.rideInfo.setTag(null);
        this.textDestination.setTag(null);
        this.textOrigin.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills every text view even if
        // no ride was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the ride bit, which does no harm because bit 1
            // alone passes the 0x3 mask.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.ride is accepted; a wrong map type throws ClassCastException on the cast.
        if (BR.ride == variableId) {
            setRide((HashMap)variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRide(HashMap ride) {
        this.mRide = ride;
        synchronized (this) {
            // OR-ed under the lock so a pending invalidate-all bit is kept.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ride);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HashMap ride = this.mRide;
        String rideInfoText = null;
        String destinationText = null;
        String originText = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            Object finalAddress = null;
            Object estPrice = null;
            Object startAddress = null;
            Object estDistance = null;
            if (ride != null) {
                finalAddress = ride.get("request_final_address");
                estPrice = ride.get("est_price");
                startAddress = ride.get("request_start_address");
                estDistance = ride.get("est_distance");
            }
            // These casts throw ClassCastException if the map holds an address that is not a
            // String.
            destinationText = (String)finalAddress;
            originText = (String)startAddress;
            // Missing keys or a null ride print as null: with distance 12.5 and price 30 the line
            // reads 12.5 km - R$ 30, and with no ride it reads null km - R$ null.
            rideInfoText = estDistance + " km - R$ " + estPrice;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.rideInfo, rideInfoText);
            TextViewBindingAdapter.setText(this.textDestination, destinationText);
            TextViewBindingAdapter.setText(this.textOrigin, originText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
