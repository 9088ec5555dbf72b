/*
 * Runs the ride-request module end to end and prints what JavaScript would see: how each promise
 * settles, the device events, and the card's state after show, hide, accept, reject and stop. It
 * builds a RideRequestHost and resumes an activity first, so start can bind the service. It idles
 * the main looper after start and after accept before reading results.
 */
package br.moby.driver.modules;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import br.moby.driver.R;

import br.moby.driver.modules.RideRequestHost.JsPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host loads the app's package and JavaScript calls "RideRequest" as the app does.
 * Run it with `mvn -B test -Dtest=RideRequestExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class RideRequestExample {
    @Test
    public void run() {
        RideRequestHost host = new RideRequestHost();
        host.resumeActivity();
        RideRequestModule rideRequest = host.module;
        System.out.println("NativeModules." + rideRequest.getName());

        // These calls come before start, so they show how the module answers when no service is
        // running.
        rideRequest.stop(new JsPromise("stop"));
        rideRequest.isStarted(new JsPromise("isStarted"));
        rideRequest.start();
        // start's binding completes only once the main looper runs, so isStarted is asked again
        // after idle.
        host.idle();
        rideRequest.isStarted(new JsPromise("isStarted"));

        rideRequest.show(RideRequestHost.ride("Rua das Flores, 120", "Av. Paulista, 1000", "7.4", "21.50"), new JsPromise("show"));
        // The card is fetched once and reused, because a later show rebinds the same window view.
        View card = host.card();
        printCard(card);
        rideRequest.isFloating(new JsPromise("isFloating"));
        rideRequest.hide(new JsPromise("hide"));
        rideRequest.isFloating(new JsPromise("isFloating"));

        rideRequest.show(RideRequestHost.ride("Praça da Sé, 1", "Rua Augusta, 500", "3.1", "12.00"), new JsPromise("show"));
        printCard(card);
        System.out.println("click accept");
        card.findViewById(R.id.buttonAccept).performClick();
        host.idle();
        printCard(card);
        System.out.println("activity started: " + shadowOf(host.app).getNextStartedActivity());

        rideRequest.show(RideRequestHost.ride("Rua Direita, 45", "Av. Ipiranga, 200", "2.0", "9.80"), new JsPromise("show"));
        System.out.println("click reject");
        card.findViewById(R.id.buttonReject).performClick();
        printCard(card);

        rideRequest.stop(new JsPromise("stop"));
        // After stop the card window is gone from the window manager, so card() gives null.
        System.out.println("card on screen: " + (host.card() != null));
        rideRequest.isStarted(new JsPromise("isStarted"));
    }

    /**
     * card must not be null, because text casts and reads views found under it.
     */
    private static void printCard(View card) {
        System.out.println("card " + (card.getVisibility() == View.VISIBLE ? "visible" : "hidden") + ": "
                + RideRequestHost.text(card, R.id.textOrigin) + " -> "
                + RideRequestHost.text(card, R.id.textDestination) + ", "
                + RideRequestHost.text(card, R.id.rideInfo));
    }
}
