/*
 * Handler passed as va.r_2.a_2. a() prints a completion line. b() passes 1 to data.c when data.b()
 * is null; otherwise it passes that value back and posts data.a() as text to statusView, then
 * returns va.r_2.a(data).
 */
package app.wallpapers;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class TransactionTextHandler implements va.r_2.a_2 {
    public final TextView statusView;

    public TransactionTextHandler(TextView textView) {
        this.statusView = textView;
    }

    @Override
    public final void a() {
        System.out.println("Transaction completed");
    }

    @Override
    public final va.r_2.b_2 b(va.l_2 data) {
        try {
            // A non-Integer value makes this cast throw ClassCastException, which the catch
            // rethrows unchanged.
            Integer current = (Integer) data.b();
            if(current == null) {
                data.c(1);
            } else {
                data.c(current);
                Handler handler = new Handler(Looper.getMainLooper());
                // The text view is updated on the main thread.
                handler.post(() -> {
                    TextView textView = this.statusView;
                    textView.setText(data.a().toString());
                });
            }
        }
        catch(Exception exception) {
            throw exception;
        }

        return va.r_2.a(data);
    }
}
