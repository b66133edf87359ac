/*
 * Increments a stored integer. b reads the current value, stores 1 if it is null or value + 1
 * otherwise, and in the latter case shows the new value in the text view. a prints a completion
 * message.
 */
package app.wallpapers;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class TextUpdateTransactionListener implements va.r_2.a_2 {
    public final TextView textView;

    public TextUpdateTransactionListener(TextView textView) {
        this.textView = textView;
    }

    public va.r_2.b_2 b(final va.l_2 mutableData) {
        try {

            // A stored value that is not an Integer throws ClassCastException, which is rethrown.
            Integer value = (Integer) mutableData.b();

            if (value == null) {
                // The first increment, from null to 1, leaves the text view unchanged.
                mutableData.c(1);
            } else {
                mutableData.c(value.intValue() + 1);
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    public void run() {
                        textView.setText(mutableData.a().toString());
                    }
                });
            }

            return va.r_2.a(mutableData);
        } catch (Exception e) {
            throw e;
        }
    }

    public void a() {
        System.out.println("Transaction completed");
    }
}
