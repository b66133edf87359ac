// Stand-in for InternetAvailabilityChecker's NetworkChangeReceiver: on each
// android.net.conn.CONNECTIVITY_CHANGE broadcast it reads the state from ConnectivityManager
// and hands it to the monitor in monitorRef, which tells its listeners.
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class ConnectivityReceiver extends BroadcastReceiver {
    public WeakReference<ConnectivityMonitor> monitorRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityMonitor monitor = monitorRef == null ? null : monitorRef.get();
        if (monitor == null) {
            return;
        }
        boolean isConnected = ConnectivityMonitor.isConnected(context);
        monitor.connected = isConnected;
        monitor.notifyListeners(isConnected);
    }
}
