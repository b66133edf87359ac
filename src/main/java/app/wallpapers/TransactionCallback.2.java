package app.wallpapers;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class TransactionCallback implements va.r_2.a_2 {
    public final TextView textView;

    public TransactionCallback(TextView textView2) {
        textView = textView2;
    }

    @Override
    public final va.r_2.b_2 b(final va.l_2 transaction) {
        try {
            // Throws ClassCastException if the stored value is not an Integer.
            Integer num = (Integer) transaction.b();
            if (num == null) {
                // A missing value starts at 1, and the text view is not updated in that case.
                transaction.c(1);
            } else {
                transaction.c(num);
                // A TextView must only be touched on the main thread, so the update is posted
                // there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        textView.setText(transaction.a().toString());
                    }
                });
            }
            return va.r_2.a(transaction);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final void a() {
        System.out.println("Transaction completed");
    }
}
