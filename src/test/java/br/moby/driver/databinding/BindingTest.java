/*
 * Checks the generated data binding classes for the ride_request and launch_screen layouts under
 * Robolectric. The tests inflate through the static factories, and setRide fills the card's texts
 * from a plain map. Bind refuses views whose tag is missing or names another layout, and the app's
 * mapper answers from its layout and BR tables. All inflation goes through one application-wide
 * LayoutInflater.
 */
package br.moby.driver.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import br.moby.driver.DataBinderMapperImpl;
import br.moby.driver.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void rideRequestBindsByLayoutTagAndFillsTheTexts() {
        RideRequestBinding binding = RideRequestBinding.inflate(inflater);
        assertTrue(binding instanceof RideRequestBindingImpl);

        // These keys are the same ones RideRequestHost.ride puts in the JavaScript-side map, so
        // the binding reads the same names either way.
        HashMap<String, Object> ride = new HashMap<>();
        ride.put("request_start_address", "Rua A, 10");
        ride.put("request_final_address", "Av. B, 200");
        ride.put("est_distance", "5.2");
        ride.put("est_price", "18.90");
        binding.setRide(ride);

        assertEquals("Rua A, 10", binding.textOrigin.getText().toString());
        assertEquals("Av. B, 200", binding.textDestination.getText().toString());
        assertEquals("5.2 km - R$ 18.90", binding.rideInfo.getText().toString());
        // The field holds the very view in the inflated tree, not one found elsewhere.
        assertSame(binding.getRoot().findViewById(R.id.buttonAccept), binding.buttonAccept);

        // Inflating plainly and then binding the finished view must reach the same generated class
        // as inflate does.
        View view = inflater.inflate(R.layout.ride_request, null);
        assertTrue(RideRequestBinding.bind(view) instanceof RideRequestBindingImpl);
    }

    @Test
    public void viewsWithoutTheLayoutTagAreRefused() {
        View untagged = inflater.inflate(R.layout.ride_request, null);
        // With the root's layout tag cleared, bind has nothing to match against.
        untagged.setTag(null);
        RuntimeException noTag = assertThrows(RuntimeException.class, () -> RideRequestBinding.bind(untagged));
        // The message is compared exactly, so any change to that text breaks this test.
        assertEquals("view must have a tag", noTag.getMessage());

        View otherTag = inflater.inflate(R.layout.ride_request, null);
        // A tag that names another layout fails with IllegalArgumentException, a different failure
        // from a missing tag.
        otherTag.setTag("layout/launch_screen_0");
        assertThrows(IllegalArgumentException.class, () -> RideRequestBinding.bind(otherTag));

        View launchScreen = inflater.inflate(R.layout.launch_screen, null);
        // launch_screen is not in the data binding mapper's tables (its tag maps to 0 below), so
        // the generic bind finds no binder and returns null.
        assertNull(DataBindingUtil.bind(null, launchScreen, R.layout.launch_screen));
    }

    @Test
    public void mapperAnswersFromItsTables() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.ride_request, mapper.getLayoutId("layout/ride_request_0"));
        // 0 means no such layout; the merged mapper treats 0 from a mapper as a miss and asks the
        // next one.
        assertEquals(0, mapper.getLayoutId("layout/launch_screen_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // BR ids: 0 is _all and 1 is the ride variable, and an id past the table, such as 2, gives
        // null.
        assertEquals("ride", mapper.convertBrIdToString(1));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(2));
    }

    @Test
    public void launchScreenBindingGivesItsRoot() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true, the root is added to parent, so it becomes parent's first
        // child.
        LaunchScreenBinding binding = LaunchScreenBinding.inflate(inflater, parent, true);
        assertTrue(binding.getRoot() instanceof LinearLayout);
        assertSame(parent.getChildAt(0), binding.getRoot());

        assertTrue(LaunchScreenBinding.inflate(inflater).getRoot() instanceof LinearLayout);
        // Bind with a null root throws NullPointerException rather than returning null.
        assertThrows(NullPointerException.class, () -> LaunchScreenBinding.bind(null));
    }
}
