// Stand-in for the image cropper library (not served here): shows the source image with a Crop
// button, writes the crop (the whole image, or the largest centred part of the fixed aspect ratio)
// to a cache file and returns it as "CROP_IMAGE_EXTRA_RESULT": RESULT_OK, or 204 with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    public Uri source;
    public CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        try {
            image.setImageBitmap(decode());
        } catch (IOException ex) {
            image.setImageBitmap(null);
        }
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        setContentView(layout);
    }

    public Bitmap decode() throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            return bitmap;
        }
    }

    /**
     * Crops the whole image, or the largest centred region of the fixed aspect ratio, without any
     * adjustment, unlike the library's activity, where the user moves and resizes the crop window
     * before cropping.
     */
    public void crop() {
        try {
            Bitmap bitmap = decode();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (options.fixAspectRatio) {
                width = Math.min(width, bitmap.getHeight() * options.aspectRatioX / options.aspectRatioY);
                height = Math.min(height, width * options.aspectRatioY / options.aspectRatioX);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d.a_2(Uri.fromFile(out), null)));
        } catch (Exception ex) {
            setResult(204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d.a_2(null, ex)));
        }
        finish();
    }
}
