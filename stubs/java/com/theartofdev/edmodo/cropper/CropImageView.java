// Stand-in for the image cropper library (not served here): only the crop result type b_2 that the
// app reads (f = the cropped image's uri, g = the error).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {

    private CropImageView() {
    }

    public static class b_2 {
        public final Uri f;
        public final Exception g;

        public b_2(Uri uri, Exception error) {
            this.f = uri;
            this.g = error;
        }
    }
}
