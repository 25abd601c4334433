// Stand-in for the image cropper library (not served here): a_2 is the crop result that travels
// back to the caller as the "CROP_IMAGE_EXTRA_RESULT" parcelable.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class d {

    private d() {
    }

    public static final class a_2 extends CropImageView.b_2 implements Parcelable {

        public a_2(Uri uri, Exception error) {
            super(uri, error);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(f, flags);
            dest.writeSerializable(g);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<a_2> CREATOR = new Creator<a_2>() {
            @Override
            public a_2 createFromParcel(Parcel in) {
                return new a_2(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
            }

            @Override
            public a_2[] newArray(int size) {
                return new a_2[size];
            }
        };
    }
}
