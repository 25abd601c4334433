/*
 * Supplies a ViewPager2 with ListFragments through FragmentStateAdapter, which creates them and
 * saves their state. The page count is whatever the caller passes in; position 0 gets "image" and
 * every other position "video", so a count above 2 repeats the video list.
 */
package p5;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.fragment.ListFragment;

/**
 * The home screen's pages: page 0 lists the images, page 1 the videos.
 */
public final class MediaPagerAdapter extends FragmentStateAdapter {

    public final int count;

    public MediaPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int count) {
        super(fragmentManager, lifecycle);
        this.count = count;
    }

    @Override
    public final Fragment createFragment(int position) {
        return ListFragment.newInstance(position == 0 ? "image" : "video");
    }

    @Override
    public final int getItemCount() {
        return count;
    }
}
