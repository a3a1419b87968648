/*
 * On creation it takes the finished bitmap from Global, shows it, and writes it once as a PNG
 * under a fixed name in the app's private files folder, replacing any earlier file. The share
 * button then turns that file into a content URI through a FileProvider and offers it in a chooser
 * to apps that accept image/png.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the finished picture from Global, writes it as a PNG file in the app's storage and shares
 * that file.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        Bitmap bitmap = ((Global) getApplication()).getfinalImage();
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(bitmap);

        final File file = new File(getFilesDir(), "photo_editor.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the shared file decodes to the
            // same pixels; the save test relies on this.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a FileProvider declared for this package whose paths
                // cover the files folder; otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".fileprovider", file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI without holding a storage
                // permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
