/*
 * Tests RideRequestModule as JavaScript calls it through RideRequestHost. start binds only when
 * the host has a current activity, and show adds a card window at the bottom of the screen, then
 * reuses it. hide, accept and reject each hide the card; accept also sends JavaScript an event and
 * brings the app's activity forward. stop, or the host's destroy, unbinds the service and removes
 * the card. Each test gets a fresh host from its field, and most reach a bound service through
 * started().
 */
package br.moby.driver.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import br.moby.driver.R;

import br.moby.driver.modules.RideRequestHost.JsPromise;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The module's calls through the app's package, as JavaScript makes them. RideRequestService
 * keeps its state in statics: each test starts the service anew through the module's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class RideRequestModuleTest {
    private final RideRequestHost host = new RideRequestHost();

    /**
     * Order matters: the activity must be current before start, and the looper must run before the
     * service counts as started.
     */
    private Activity started() {
        Activity activity = host.resumeActivity();
        host.module.start();
        host.idle();
        return activity;
    }

    /**
     * Only the origin varies; the card comes back as the window found on screen, or null.
     */
    private View shown(String origin) {
        host.module.show(RideRequestHost.ride(origin, "Av. B, 200", "5.2", "18.90"), new JsPromise("show"));
        return host.card();
    }

    @Test
    public void packageHandsTheHostTheRideRequestModule() {
        RideRequestPackage ridePackage = new RideRequestPackage();
        assertEquals("RideRequest", ridePackage.createNativeModules(host.context).get(0).getName());
        assertEquals(Collections.emptyList(), ridePackage.createViewManagers(host.context));
    }

    @Test
    public void startBindsTheServiceOnlyWithACurrentActivity() {
        // No activity has been resumed yet, so start leaves isStarted false and starts no service.
        host.module.start();
        host.idle();
        assertEquals(false, RideRequestHost.settle(host.module::isStarted));
        assertNull(shadowOf(host.app).getNextStartedService());

        started();
        assertEquals(true, RideRequestHost.settle(host.module::isStarted));
        assertEquals(RideRequestService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());

        assertNotNull(shown("Rua A, 10"));
        // A second start while a card is showing leaves no card on screen.
        started();
        assertNull(host.card());
    }

    @Test
    public void showPutsTheCardAtTheBottomAndASecondShowRebindsIt() {
        started();
        View card = shown("Rua A, 10");
        assertEquals("Rua A, 10", RideRequestHost.text(card, R.id.textOrigin));
        assertEquals("Av. B, 200", RideRequestHost.text(card, R.id.textDestination));
        assertEquals("5.2 km - R$ 18.90", RideRequestHost.text(card, R.id.rideInfo));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) card.getLayoutParams();
        // The height is 230 dp converted to pixels with rounding: at density 1.5, 230 * 1.5 + 0.5
        // = 345.5, which the cast cuts to 345.
        assertEquals((int) (230 * card.getResources().getDisplayMetrics().density + 0.5f), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.START, params.gravity);

        // Hiding first shows that show makes the card visible again, as well as filling it.
        RideRequestHost.settle(host.module::hide);
        // The second show reuses the existing window view instead of adding another one.
        assertSame(card, shown("Rua C, 30"));
        assertEquals("Rua C, 30", RideRequestHost.text(card, R.id.textOrigin));
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void hideHidesTheCardAndIsFloatingFollows() {
        started();
        View card = shown("Rua A, 10");
        assertEquals(true, RideRequestHost.settle(host.module::isFloating));
        // hide resolves true, and isFloating then follows the card's visibility.
        assertEquals(true, RideRequestHost.settle(host.module::hide));
        assertEquals(View.INVISIBLE, card.getVisibility());
        assertEquals(false, RideRequestHost.settle(host.module::isFloating));
    }

    @Test
    public void acceptHidesTheCardTellsJavaScriptAndBringsTheAppForward() {
        Activity activity = started();
        shown("Rua A, 10").findViewById(R.id.buttonAccept).performClick();
        assertEquals(View.INVISIBLE, host.card().getVisibility());
        // JavaScript gets exactly one RideRequestServiceAction event, whose map carries
        // action=accept.
        assertEquals(Collections.singletonList("RideRequestServiceAction {action=accept}"), host.events);
        Intent app = shadowOf(host.app).getNextStartedActivity();
        assertEquals(activity.getComponentName(), app.getComponent());
        // CLEAR_TOP with SINGLE_TOP brings the existing activity forward instead of stacking a new
        // copy.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, app.getFlags());
    }

    @Test
    public void rejectHidesTheCardAndTellsJavaScript() {
        started();
        shown("Rua A, 10").findViewById(R.id.buttonReject).performClick();
        assertEquals(View.INVISIBLE, host.card().getVisibility());
        assertEquals(Collections.singletonList("RideRequestServiceAction {action=reject}"), host.events);
        // Unlike accept, reject starts no activity.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void stopUnbindsAndRemovesTheCard() {
        started();
        assertNotNull(shown("Rua A, 10"));
        assertEquals(true, RideRequestHost.settle(host.module::stop));
        assertNull(host.card());
        // No service connection stays bound once stop resolves.
        assertTrue(shadowOf(host.app).getBoundServiceConnections().isEmpty());
        assertEquals(false, RideRequestHost.settle(host.module::isStarted));
    }

    @Test
    public void hostDestroyUnbindsAStartedService() {
        started();
        assertNotNull(shown("Rua A, 10"));
        // The context's destroy tells its lifecycle listeners; the asserts show the module then
        // unbinds and removes the card, just as stop does.
        host.context.onHostDestroy();
        assertNull(host.card());
        assertTrue(shadowOf(host.app).getBoundServiceConnections().isEmpty());
        assertEquals(false, RideRequestHost.settle(host.module::isStarted));
    }
}
