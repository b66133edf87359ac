// Stand-in for AdMob's RequestConfiguration (R8 name z6.n_2), built from the test device ids.
package z6;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public final List<String> testDeviceIds;

    public n_2(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
