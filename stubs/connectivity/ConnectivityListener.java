// Stand-in for InternetAvailabilityChecker's InternetConnectivityListener.
package connectivity;

public interface ConnectivityListener {
    /** onInternetConnectivityChanged(isConnected). */
    void updateConnectionState(boolean isConnected);
}
