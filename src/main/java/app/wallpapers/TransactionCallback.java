package app.wallpapers;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class TransactionCallback implements va.r_2.a_2 {
    public final TextView textView;

    public TransactionCallback() {
        this(null);
    }

    public TransactionCallback(TextView textView2) {
        textView = textView2;
    }

    @Override
    public va.r_2.b_2 b(final va.l_2 mutableData) {

        try {
            // The stored value must be an Integer or null, since any other type throws
            // ClassCastException. Null yields 0 and any other value yields one less, for example 3
            // gives 2.
            Integer favStatus = (Integer) mutableData.b();
            if (favStatus == null) {
                mutableData.c(0);
            } else {
                mutableData.c(favStatus - 1);
                if (textView != null) {
                    // A TextView must only be touched on the main thread, so the update is posted
                    // there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            textView.setText(mutableData.a().toString());
                        }
                    });
                }
            }
            return va.r_2.a(mutableData);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void a() {
        System.out.println("Transaction completed");
    }
}
