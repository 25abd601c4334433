/*
 * Handles the two media buttons on the Show screen, chosen by mode. Both act on the file at the
 * view pager's current index. Mode 0 bounces the wallpaper button and sends that file's URI, with
 * CropImageOptions, to CropImageActivity, waiting for a result. Any other mode shares the file: it
 * builds a FileProvider content URI and sends it through a chooser with a MIME type that matches
 * the screen's type. Types other than "image" and "video" only show a toast.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.Show;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import app.util.ToastHelper;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {

    public final int mode;
    public final Show show;

    public ShareClickListener(Show show, int mode) {
        this.mode = mode;
        this.show = show;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                show.setAsWallImage.startAnimation(show.bounceAnimation);
                // The current pager index must be a valid index into mediaFiles.
                Uri uri = Uri.fromFile(show.mediaFiles.get(show.viewPager.getCurrentItem()));
                CropImageOptions options = new CropImageOptions();
                options.l();
                options.l();
                Intent intent = new Intent();
                intent.setClass(show, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // The activity is started for a result, so the crop outcome comes back to Show
                // under this request code.
                show.startActivityForResult(intent, 203);
                break;
            }
            default: {
                show.shareImage.startAnimation(show.bounceAnimation);
                String type = show.type;
                String mediaType;
                if (!type.equals("image")) {
                    mediaType = "video";
                    if (!type.equals("video")) {
                        Toast.makeText(show, show.getResources().getString(R.string.share), 0).show();
                        return;
                    }
                } else {
                    mediaType = "image";
                }
                ToastHelper helper = show.activityHelper;
                String path = show.mediaFiles.get(show.viewPager.getCurrentItem()).toString();
                Activity helperActivity = helper.activity;
                File file = new File(path);
                // The authority must match a FileProvider declared by the app, and the file must
                // lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(helperActivity, "com.example.instancedownload.fileprovider", file);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType(mediaType.equals("image") ? "image/*" : "video/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Placing the URI in ClipData as well lets the permission grant below reach the
                // app chosen in the chooser, not only the chooser itself.
                intent.setClipData(ClipData.newRawUri("", uri));
                // Grant read and write access to the shared content URI
                intent.addFlags(3);
                intent.putExtra("android.intent.extra.TEXT",
                        helper.activity.getResources().getString(R.string.play_more_app));
                Activity chooserActivity = helper.activity;
                chooserActivity.startActivity(Intent.createChooser(intent,
                        chooserActivity.getResources().getString(R.string.share_to)));
                // The toast appears as soon as the chooser is launched, whether or not the user
                // goes on to share.
                Toast.makeText(show, show.getResources().getString(R.string.share), 0).show();
                break;
            }
        }
    }
}
