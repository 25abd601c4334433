/*
 * Dialog button handler with an empty body, for buttons that need a listener but no action of
 * their own.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // No operation
    }
}
