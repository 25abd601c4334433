/*
 * Handles a compound button's checked change in one of two ways, chosen by the mode fixed at
 * construction. Any mode other than 0 treats the target as the Setting screen and stores the new
 * checked state under the key "isDelete" in that screen's settings store.
 */
package app.norrino;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.fenroro.instancedownload.ui.activity.Setting;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final int mode;
  public final KeyEvent.Callback target;

  public CompoundCheckListener(KeyEvent.Callback target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The mode decides which type the target is cast to, so each mode must be paired with a
    // matching target.
    switch (mode) {
      case 0:
        Chip chip = (Chip) target;
        chip.getClass();
        CompoundButton.OnCheckedChangeListener listener = null; // Chip 1.6.0 keeps its own listener private
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
        break;
      default:
        // This cast throws ClassCastException if a non-zero mode was given a target that is not a
        // Setting.
        Setting setting = (Setting) target;
        setting.settingsStore.editor.putBoolean("isDelete", isChecked);
        setting.settingsStore.editor.commit();
        break;
    }
  }
}
