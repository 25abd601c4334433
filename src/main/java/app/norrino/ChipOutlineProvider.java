/*
 * Supplies a view's outline from the chip's own drawable, so elevation shadow and clipping follow
 * the chip's drawn shape; when the chip has no drawable, the outline is made fully transparent
 * instead.
 */
package app.norrino;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    super();
    this.chip = chip;
  }

  /**
   * The view argument is not used; the outline always comes from the chip given at construction.
   */
  @TargetApi(21)
  @Override
  public final void getOutline(View view, Outline outline) {
        ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
  }
}
