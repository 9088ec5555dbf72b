/*
 * Callback contract the overlay service uses to report its connection, a ride acceptance and
 * changes in visibility.
 */
package br.moby.driver.modules;

public interface IRideRequestService {
    void created(RideRequestService service);

    void onAccept();

    void onShowHide(boolean visible);
}
