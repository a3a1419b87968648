// Stand-in for the cropper's crop screen: a CropImageView and a "Crop" button saving a PNG.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity implements View.OnClickListener {

    private CropImageView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("source"))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // bitmap stays null and the screen closes
        }
        if (bitmap == null) {
            finish();
            return;
        }
        mCropView = new CropImageView(this, bitmap);
        mCropView.setGuidelines(CropImageView.Guidelines.values()[intent.getIntExtra("guidelines", 1)]);
        mCropView.setMultiTouchEnabled(intent.getBooleanExtra("multiTouch", false));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mCropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(crop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // Every crop overwrites this one fixed PNG in the cache directory. By default the library
        // writes a JPEG at quality 90 to a new file in the cache.
        File file = new File(getCacheDir(), "cropped.png");
        try (OutputStream out = new FileOutputStream(file)) {
            mCropView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            // the result stays RESULT_CANCELED
        }
        finish();
    }
}
