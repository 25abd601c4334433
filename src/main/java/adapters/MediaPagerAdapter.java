/*
 * Feeds a ViewPager one page per file, inflating page_media and loading the file into its image
 * view with Glide. Each page key is the inflated view itself, so instantiateItem must add it to
 * the container, isViewFromObject compares by identity and destroyItem removes that same view. The
 * file list is held by reference, so after the caller changes it and calls notifyDataSetChanged,
 * getItemPosition's POSITION_NONE makes every page rebuild from the list as it now stands.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.VideoPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * Show's pages, one per file. A video page has a play control that opens VideoPlayer on the file.
 * Every page is rebuilt when the data changes, so a deleted file's page goes.
 */
public final class MediaPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final ArrayList<File> files;
    /**
     * Compared with equals, so it must not be null; only exactly "video" shows the play button,
     * and any other value hides it.
     */
    public final String type;

    public MediaPagerAdapter(Activity activity, ArrayList<File> files, String type) {
        this.activity = activity;
        this.files = files;
        this.type = type;
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.page_media, container, false);
        // The lambda below captures this File, so the play button opens the file the page was
        // built for even if the list shifts later.
        File file = files.get(position);
        Glide.with(activity).load(file).into((ImageView) page.findViewById(R.id.imageView_page));
        View play = page.findViewById(R.id.button_play_page);
        if (type.equals("video")) {
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(v -> activity.startActivity(
                    new Intent(activity, VideoPlayer.class).putExtra("link", file.getPath())));
        } else {
            play.setVisibility(View.GONE);
        }
        // ViewPager needs instantiateItem to attach the page itself; returning the view without
        // adding it would leave the page blank.
        container.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
