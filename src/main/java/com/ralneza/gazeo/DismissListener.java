/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.ralneza.gazeo;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
