package app.ui.listeners;

import android.content.DialogInterface;

import com.fenroro.instancedownload.ui.activity.Show;

/**
 * Any button press calls deleteCurrentItem, since the button index is ignored.
 */
public final class ShowDialogListener implements DialogInterface.OnClickListener {

    public final Show show;

    public ShowDialogListener(Show show) {
        this.show = show;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        show.deleteCurrentItem();
    }
}
