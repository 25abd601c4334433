/*
 * Item event handler whose mode decides what the owner is. In mode 0 the owner is MainActivity: a
 * "getData" event shows a loading dialog and fetches the payload through DataFetcher, and any
 * other event type is ignored. In other modes the owner is a ListFragment, and every event opens
 * Show with the item position and the event type as extras.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.Intent;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.MainActivity;
import com.fenroro.instancedownload.ui.activity.Show;

import app.callback.ItemListener;
import app.ui.fragment.ListFragment;
import app.util.DataFetcher;

import java.io.Serializable;

public final class ItemActionListener implements ItemListener, Serializable {

    public final int mode;
    public final Object owner;

    public ItemActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemEvent(int position, String eventType, String payload) {
        switch (mode) {
            case 0:
                MainActivity idz = (MainActivity) owner;
                if (eventType.equals("getData")) {
                    ProgressDialog dialog = new ProgressDialog(idz);
                    dialog.setMessage(idz.getResources().getString(R.string.loading));
                    // The dialog cannot be cancelled by the user; only DataLoadCallback dismisses
                    // it, once the fetch reports back.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The dialog is handed to the callback so that the same instance shown here is
                    // the one later dismissed.
                    new DataFetcher(idz.getApplicationContext(), new DataLoadCallback(idz, dialog)).fetch(payload);
                }
                break;
            default:
                ListFragment fragment = (ListFragment) owner;
                // The event type is passed on unchanged as "type"; ShareClickListener in Show only
                // shares the values "image" and "video".
                fragment.startActivity(new Intent(fragment.getActivity(), Show.class)
                        .putExtra("position", position).putExtra("type", eventType));
                break;
        }
    }
}
