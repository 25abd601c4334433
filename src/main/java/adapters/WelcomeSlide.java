/*
 * Pages a ViewPager through an array of layout resource ids, inflating layouts[position] into the
 * container and using that inflated view as the page key, so isViewFromObject is an identity check
 * and destroyItem removes the same view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per slide layout, in the given order.
 */
public final class WelcomeSlide extends PagerAdapter {

    public final Context context;
    public final int[] layouts;

    public WelcomeSlide(Context context, int[] layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @Override
    public final int getCount() {
        // The page count is the array length; an empty array gives no pages.
        return layouts.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(layouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
