/*
 * Maps inflated layouts to their binding classes for the data binding runtime. getDataBinder finds
 * the layout id in a small table, checks the root view's tag, and builds a RideRequestBindingImpl
 * only for ride_request tagged layout/ride_request_0. getLayoutId and convertBrIdToString work the
 * other way, from tag to layout id and from variable id to name, using nested tables filled when
 * first used. collectDependencies adds the base adapters mapper so its layouts are also resolved.
 */
package br.moby.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.moby.driver.databinding.RideRequestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_RIDEREQUEST = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_request, LAYOUT_RIDEREQUEST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, so any layout outside this table falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null)
                throw new RuntimeException("view must have a tag");
            if (localizedLayoutId != LAYOUT_RIDEREQUEST)
                return null;
            // The tag must match exactly; a different suffix or another layout's tag throws rather
            // than binding the wrong view.
            if ("layout/ride_request_0".equals(tag))
                return new RideRequestBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for ride_request is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-view layout is bound here; a known layout id whose first view has no tag still
        // fails fast.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null)
            return 0;
        // An unknown tag yields 0, the same result as a null tag.
        Integer integer = InnerLayoutIdLookup.sKeys.get(tag);
        return (integer != null) ? integer : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.ride, "ride");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/ride_request_0", R.layout.ride_request);
        }
    }
}
