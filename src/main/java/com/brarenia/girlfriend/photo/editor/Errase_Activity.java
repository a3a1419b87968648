/*
 * Shows the shared image inside a MyCustomeView and saves what that view draws. onCreate loads a
 * full-screen ad and a banner ad from one request, wires the back, link and save buttons, then
 * adds a MyCustomeView built from the image held by Global to the erase_relative layout. Save
 * renders that whole layout, including the custom view, to a bitmap, stores it in Global and opens
 * ShareActivity, showing the full-screen ad only if it has loaded.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Errase_Activity extends AppCompatActivity {
    ImageView back, save;
    ImageView like;
    RelativeLayout relativeLayout1;

    Global mGlobal;
    Bitmap bmp;
    ImageView img;


    //    code for ads implementation

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errase_);


        // Loaded now and shown only from the save handler.
        mInterstitialAd = new InterstitialAd(Errase_Activity.this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {


            }
        });
        mAdView = findViewById(R.id.adView_errase);
        mAdView.loadAd(adRequest);

        // The cast succeeds only if Global is the app's application class.
        mGlobal = (Global) getApplication();
        relativeLayout1 = findViewById(R.id.erase_relative);
        back = findViewById(R.id.errase_back_btn1);
        like = findViewById(R.id.erase_like3);
        save = findViewById(R.id.errase_save_btn);


        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves without touching Global, so the image stays as it was before this screen.
                Errase_Activity.this.finish();
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intentFB = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.studio/"));
                startActivity(intentFB);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The capture covers the whole layout rather than the custom view alone, so
                // anything else inside erase_relative is included.
                relativeLayout1.invalidate();
                relativeLayout1.buildDrawingCache();
                Bitmap b = relativeLayout1.getDrawingCache();
                // Copies the cache at the layout's current size, so the stored image no longer
                // depends on the view's cache.
                Bitmap final_bitmap = Bitmap.createScaledBitmap(b, relativeLayout1.getWidth(), relativeLayout1.getHeight(), true);
                // Written before ShareActivity starts, so the next screen reads the edited image.
                mGlobal.setfinalImage(final_bitmap);
                startActivity(new Intent(Errase_Activity.this, ShareActivity.class));

                // A missing ad only produces a log line; saving has already happened.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });


        // Built from the image Global holds now, that is, the output of the previous screen.
        MyCustomeView myCustomeView = new MyCustomeView(this, mGlobal.getfinalImage());

        // Added after all listeners are set; the custom view becomes part of what save captures.
        relativeLayout1.addView(myCustomeView);
    }


}
