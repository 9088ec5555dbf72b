package br.moby.driver.modules;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls before any service was ever started; surefire runs each test class in a fresh JVM, so
 * RideRequestService's statics are as the app finds them at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class RideRequestNotStartedTest {
    @Test
    public void callsThatNeedTheServiceRejectAndIsFloatingIsFalse() {
        // With no service started, calls that need it reject with "ERROR", while isFloating
        // resolves false instead of rejecting.
        RideRequestModule module = new RideRequestHost().module;
        assertEquals("ERROR", RideRequestHost.settle(module::stop));
        assertEquals("ERROR", RideRequestHost.settle(promise -> module.show(RideRequestHost.ride("Rua A", "Rua B", "1", "2"), promise)));
        assertEquals("ERROR", RideRequestHost.settle(module::hide));
        assertEquals(false, RideRequestHost.settle(module::isFloating));
    }
}
