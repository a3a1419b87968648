// Stand-in for the cropper's entry point: picks a picture and opens CropImageActivity on it.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.InputStream;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Offers only pictures picked through ACTION_GET_CONTENT, while the library's chooser also
        // lists camera capture.
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        // A null intent gives null here. The library instead returns its camera output URI when
        // the result came from the camera or carries no data.
        return data == null ? null : data.getData();
    }

    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {

        private final Intent mIntent = new Intent();

        ActivityBuilder(Uri source) {
            mIntent.putExtra("source", source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mIntent.putExtra("guidelines", guidelines.ordinal());
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            mIntent.putExtra("multiTouch", enabled);
            return this;
        }

        public void start(Activity activity) {
            mIntent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(mIntent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
