package common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades and shrinks a page as it leaves the centre.
 */
public final class MediaPageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - offset);
        page.setScaleX(1f - offset / 4);
        page.setScaleY(1f - offset / 4);
    }
}
