/*
 * Shows the shared working image in a square preview, fills a row of 23 thumbnails with one effect
 * each, and applies the tapped thumbnail's effect to the main image. onCreate loads a full-screen
 * ad and a banner ad from one request, finds the thumbnails and registers this activity as their
 * click listener, previews every effect, then reads the image from the Global application object.
 * Thumbnail taps reach onClick, which picks the effect by view id. Save captures the main image
 * view's drawing as a bitmap, stores it back in Global and opens ShareActivity, showing the
 * full-screen ad only if it has finished loading.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Effect_acivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created once in onCreate and used both to preview effects on the thumbnails and to apply the
     * chosen one to the main image.
     */
    public Effects effects;
    /**
     * galarypic_image1 is the large preview; effect_01 and effect_1 to effect_22 are the
     * thumbnails, each paired by id with one Effects method.
     */
    ImageView galarypic_image1, effect_01, effect_1, effect_2, effect_3, effect_4, effect_5, effect_6, effect_7, effect_8, effect_9,
            effect_10, effect_11, effect_12, effect_13, effect_14, effect_15, effect_16, effect_17, effect_18, effect_19,
            effect_20, effect_21, effect_22;

    HorizontalScrollView effect_scroll;
    LinearLayout effect_linearlayout;
    RelativeLayout effect_relative;
    ImageView effect_back_btn1, effectsave_btn, like;
    /**
     * Application object shared across screens; its getfinalImage and setfinalImage calls are how
     * the working image reaches this screen and leaves it.
     */
    Global mGlobal;

//    code for ads implementation

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * One request object serves both the interstitial and the banner.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_acivity);


        // The interstitial is loaded here but shown only from the save handler, so it has the
        // whole editing session to finish loading.
        mInterstitialAd = new InterstitialAd(Effect_acivity.this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // The listener has an empty body, so a finished load triggers nothing; isLoaded is checked
        // on save instead.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {


            }
        });
        mAdView = findViewById(R.id.adView3);
        mAdView.loadAd(adRequest);

        // The cast succeeds only if the manifest names Global as the application class; otherwise
        // this line throws ClassCastException.
        mGlobal = (Global) getApplication();

        effects = new Effects();

        // Must run before effect_imageview, because the thumbnail fields stay null until
        // findViewById fills them here.
        init_effect_imageview();

        effect_imageview();


        like = findViewById(R.id.like3);
        galarypic_image1 = findViewById(R.id.effect_image1);
        effect_back_btn1 = findViewById(R.id.effect_back_btn1);
        effectsave_btn = findViewById(R.id.effectsave_btn);


        effect_relative = findViewById(R.id.effect_relative);

        // Shows the image left by the previous screen; if Global holds null, the view is simply
        // empty.
        galarypic_image1.setImageBitmap(mGlobal.getfinalImage());


        // make the image area square, using its width for both sides
        effect_relative.post(new Runnable() {
            @Override
            public void run() {
                // post delays this until the layout has been measured, so getWidth returns the
                // real width instead of 0.
                int width = effect_relative.getWidth();
                int height = effect_relative.getWidth();
                // Replacing the params with plain width and height drops any rules set in the XML
                // for this layout.
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
                effect_relative.setLayoutParams(parms);
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens a fixed web page in whatever app handles ACTION_VIEW for that address.
                Intent intentFB = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.studio/"));
                startActivity(intentFB);
            }
        });
        effect_back_btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing returns to the previous screen without writing anything to Global, so
                // the effect applied here is discarded.
                Effect_acivity.this.finish();
            }
        });
        effectsave_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Invalidating before building the cache makes sure the most recently applied
                // effect is what gets captured.
                galarypic_image1.invalidate();
                galarypic_image1.buildDrawingCache();
                // The cache belongs to the view; createScaledBitmap below makes a separate bitmap
                // that can be stored after the view is gone.
                Bitmap b = galarypic_image1.getDrawingCache();
                // The copy has the view's current size, for example a 1080 by 1080 view gives a
                // 1080 by 1080 bitmap, whatever the size of the image originally loaded.
                Bitmap final_bitmap = Bitmap.createScaledBitmap(b, galarypic_image1.getWidth(), galarypic_image1.getHeight(), true);
                // Written before ShareActivity starts, so the next screen reads the image with
                // this effect.
                mGlobal.setfinalImage(final_bitmap);
                startActivity(new Intent(Effect_acivity.this, ShareActivity.class));

                // If the ad has not loaded, saving still goes ahead and only a log line is
                // written.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });

    }

    /**
     * Each thumbnail gets the same Effects call that onClick later uses for the matching id, so
     * the preview matches the result.
     */
    private void effect_imageview()// preview each effect on its thumbnail
    {
        // effect_01 is paired with applyEffectNone rather than a numbered effect.
        effects.applyEffectNone(effect_01);
        effects.applyEffect1(effect_1);
        effects.applyEffect2(effect_2);
        effects.applyEffect3(effect_3);
        effects.applyEffect4(effect_4);
        effects.applyEffect5(effect_5);
        effects.applyEffect6(effect_6);
        effects.applyEffect7(effect_7);
        effects.applyEffect8(effect_8);
        effects.applyEffect9(effect_9);
        effects.applyEffect10(effect_10);
        effects.applyEffect11(effect_11);
        effects.applyEffect12(effect_12);
        effects.applyEffect13(effect_13);
        effects.applyEffect14(effect_14);
        effects.applyEffect15(effect_15);
        effects.applyEffect16(effect_16);
        effects.applyEffect17(effect_17);
        effects.applyEffect18(effect_18);
        effects.applyEffect19(effect_19);
        effects.applyEffect20(effect_20);
        effects.applyEffect21(effect_21);
        effects.applyEffect22(effect_22);


    }

    private void init_effect_imageview() //initialization of view
    {
        // Both the scroll view and its inner row are made visible here, whatever visibility the
        // layout file gives them.
        effect_scroll = findViewById(R.id.lin_font1);
        effect_scroll.setVisibility(View.VISIBLE);
        effect_linearlayout = findViewById(R.id.effect_linearlayout1);
        effect_linearlayout.setVisibility(View.VISIBLE);
        effect_01 = findViewById(R.id.effect01);
        effect_1 = findViewById(R.id.effect1);
        effect_2 = findViewById(R.id.effect2);
        effect_3 = findViewById(R.id.effect3);
        effect_4 = findViewById(R.id.effect4);
        effect_5 = findViewById(R.id.effect5);
        effect_6 = findViewById(R.id.effect6);
        effect_7 = findViewById(R.id.effect7);
        effect_8 = findViewById(R.id.effect8);
        effect_9 = findViewById(R.id.effect9);
        effect_10 = findViewById(R.id.effect10);
        effect_11 = findViewById(R.id.effect11);
        effect_12 = findViewById(R.id.effect12);
        effect_13 = findViewById(R.id.effect13);
        effect_14 = findViewById(R.id.effect14);
        effect_15 = findViewById(R.id.effect15);
        effect_16 = findViewById(R.id.effect16);
        effect_17 = findViewById(R.id.effect17);
        effect_18 = findViewById(R.id.effect18);
        effect_19 = findViewById(R.id.effect19);
        effect_20 = findViewById(R.id.effect20);
        effect_21 = findViewById(R.id.effect21);
        effect_22 = findViewById(R.id.effect22);


        // All 23 thumbnails share this activity as listener, so every tap goes through the single
        // onClick switch.
        effect_01.setOnClickListener(this);
        effect_1.setOnClickListener(this);
        effect_2.setOnClickListener(this);
        effect_3.setOnClickListener(this);
        effect_4.setOnClickListener(this);
        effect_5.setOnClickListener(this);
        effect_6.setOnClickListener(this);
        effect_7.setOnClickListener(this);
        effect_8.setOnClickListener(this);
        effect_9.setOnClickListener(this);
        effect_10.setOnClickListener(this);
        effect_11.setOnClickListener(this);
        effect_12.setOnClickListener(this);
        effect_13.setOnClickListener(this);
        effect_14.setOnClickListener(this);
        effect_15.setOnClickListener(this);
        effect_16.setOnClickListener(this);
        effect_17.setOnClickListener(this);
        effect_18.setOnClickListener(this);
        effect_19.setOnClickListener(this);
        effect_20.setOnClickListener(this);
        effect_21.setOnClickListener(this);
        effect_22.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case applies its effect to the main image; each call is made on the image view as
        // it stands, and there is no undo apart from choosing effect01. An id with no case does
        // nothing.
        switch (view.getId()) {
            // effect01 calls applyEffectNone, the same call its thumbnail preview uses.
            case R.id.effect01:
                effects.applyEffectNone(galarypic_image1);
                break;
            case R.id.effect1:
                effects.applyEffect1(galarypic_image1);
                break;
            case R.id.effect2:
                effects.applyEffect2(galarypic_image1);
                break;
            case R.id.effect3:
                effects.applyEffect3(galarypic_image1);
                break;
            case R.id.effect4:
                effects.applyEffect4(galarypic_image1);
                break;
            case R.id.effect5:
                effects.applyEffect5(galarypic_image1);
                break;
            case R.id.effect6:
                effects.applyEffect6(galarypic_image1);
                break;
            case R.id.effect7:
                effects.applyEffect7(galarypic_image1);
                break;
            case R.id.effect8:
                effects.applyEffect8(galarypic_image1);
                break;
            case R.id.effect9:
                effects.applyEffect9(galarypic_image1);
                break;
            case R.id.effect10:
                effects.applyEffect10(galarypic_image1);
                break;
            case R.id.effect11:
                effects.applyEffect11(galarypic_image1);
                break;
            case R.id.effect12:
                effects.applyEffect12(galarypic_image1);
                break;
            case R.id.effect13:
                effects.applyEffect13(galarypic_image1);
                break;
            case R.id.effect14:
                effects.applyEffect14(galarypic_image1);
                break;
            case R.id.effect15:
                effects.applyEffect15(galarypic_image1);
                break;
            case R.id.effect16:
                effects.applyEffect16(galarypic_image1);
                break;
            case R.id.effect17:
                effects.applyEffect17(galarypic_image1);
                break;
            case R.id.effect18:
                effects.applyEffect18(galarypic_image1);
                break;
            case R.id.effect19:
                effects.applyEffect19(galarypic_image1);
                break;
            case R.id.effect20:
                effects.applyEffect20(galarypic_image1);
                break;
            case R.id.effect21:
                effects.applyEffect21(galarypic_image1);
                break;
            case R.id.effect22:
                effects.applyEffect22(galarypic_image1);
                break;
        }
    }
}
