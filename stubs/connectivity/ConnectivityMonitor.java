// Stand-in for InternetAvailabilityChecker (com.treebo.internetavailabilitychecker). Its
// init/getInstance/add/remove are inlined in ExploreActivity, which reads and writes these
// fields directly; the monitor itself only keeps the state and tells the listeners.
// "Connected" means ConnectivityManager has a connected active network (no ping is made).
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ConnectivityMonitor {
    public static volatile ConnectivityMonitor instance;
    public static final Object lock = new Object();

    public final WeakReference<Context> contextRef;
    public final ArrayList<WeakReference<ConnectivityListener>> listeners = new ArrayList<>();
    public ConnectivityReceiver receiver;
    public boolean registered;
    public boolean connected;

    public ConnectivityMonitor(Context context) {
        Context app = context.getApplicationContext();
        contextRef = new WeakReference<>(app != null ? app : context);
        connected = isConnected(context);
    }

    /** Tells every live listener the state; cleared references are dropped. */
    public void notifyListeners(boolean isConnected) {
        for (WeakReference<ConnectivityListener> ref : new ArrayList<>(listeners)) {
            ConnectivityListener listener = ref == null ? null : ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.updateConnectionState(isConnected);
            }
        }
    }

    /** Unregisters the connectivity receiver if it is registered. */
    public void unregister() {
        Context context = contextRef.get();
        if (context != null && receiver != null && registered) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException notRegistered) {
                // already gone
            }
            receiver.monitorRef = null;
        }
        receiver = null;
        registered = false;
    }

    static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
