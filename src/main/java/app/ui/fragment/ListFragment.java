/*
 * Builds a three-column grid of one media type's files. onCreateView reads the "type" argument,
 * reloads DownloadQueue and binds the adapter to that type's shared list, so later refills of the
 * list show without rebinding. Each cell is an item_media view loaded by Glide. The fragment
 * registers on the default EventBus when its view is made and unregisters when the view is
 * destroyed, and onMediaChanged only asks the adapter to redraw.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.instancedownload.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.listeners.ItemActionListener;
import app.util.DownloadQueue;
import common.MediaChangedEvent;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the downloaded files of one type ("image" or "video"). A tap opens Show on it, and the
 * grid refreshes whenever a MediaChangedEvent is posted.
 */
public final class ListFragment extends Fragment {

    public String type;
    public ArrayList<File> files;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * The type goes into the arguments Bundle rather than a constructor, so it survives the system
     * recreating the fragment.
     */
    public static ListFragment newInstance(String type) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = requireArguments().getString("type");
        DownloadQueue.load(requireContext());
        // Any type other than "image", including "video", gets otherFiles.
        files = type.equals("image") ? DownloadQueue.imageFiles : DownloadQueue.otherFiles;
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ItemActionListener opener = new ItemActionListener(1, this);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(ListFragment.this).load(files.get(position)).into((ImageView) holder.itemView);
                // The position is read at click time, so a cell that moved after binding reports
                // where it is now; the event passes the type as its kind and no payload.
                holder.itemView.setOnClickListener(
                        v -> opener.onItemEvent(holder.getBindingAdapterPosition(), type, null));
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        };
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        return recyclerView;
    }

    @Subscribe
    public void onMediaChanged(MediaChangedEvent event) {
        // Redraws from the shared list as it stands; this method reads nothing from disk.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register in onCreateView, so the bus stops calling a fragment whose view
        // is gone before the next onCreateView registers it again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
