/*
 * Runs the photo editing screen: a background photo is decoded from a URI saved in preferences,
 * and a StickerView on top starts with a frame drawable and then takes text and image stickers.
 * The photo is replaced by a pick-then-crop flow. onActivityResult receives the picked URI, asks
 * for read permission if needed, starts cropping, and writes the cropped URI back to the same
 * preference key that onCreate reads. Text stickers come from a dialog whose font index and colour
 * are read from and written to the application object, while bold and italic live in fields of
 * this activity and so carry over between dialogs. Save, erase and effect each render the sticker
 * view to a bitmap, hand it to the application object and start another screen.
 */
package com.brarenia.girlfriend.photo.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class EditActivity extends AppCompatActivity {
    /**
     * These views are wired in onCreate. img displays the decoded background photo, while image
     * opens the picker; the rest are toolbar buttons.
     */
    ImageView back,save,img,image,girls,erase,text,sticker1,like,effect;
    boolean doubleBackToExitPressedOnce1=false;
    /**
     * dialog1 points at the most recent text dialog and dialog at the most recent sticker grid.
     * Each is replaced by a new Dialog every time its method runs.
     */
    Dialog  dialog1,dialog,dialog2,dialog3;
    public StickerView stickerView;
    public static final int PERM_RQST_CODE = 110;
    /**
     * Holds a picked URI while the read-permission request is pending, so
     * onRequestPermissionsResult can go on to cropping with it.
     */
    private Uri mCropImageUri;
    Global mGlobal;
    private TextSticker sticker;
    /**
     * bmp holds the last decoded photo. If opening the stream throws, it keeps its previous value,
     * which is null on the first load.
     */
    Bitmap bmp,final_bitmap;
    RelativeLayout relativeLayout;
    /**
     * textstickeralpha is the opacity bar's progress. It is reset from the bar each time a text
     * dialog opens and passed to the new sticker's setAlpha on OK.
     */
    int frameIndex,textstickeralpha;
    GridView grid;
    AdRequest adRequest;
    /**
     * Loaded once in onCreate and shown only after a sticker is picked from the grid, and only if
     * loading has finished by then.
     */
    private InterstitialAd mInterstitialAd;
    Custom_gridboy_adapter adapter;
    /**
     * bool_bold and bool_italic are activity fields, not dialog locals, so a style chosen in one
     * text dialog is applied when the next one opens.
     */
    boolean bool_bold=false, bool_italic=false,recycle_bool=false;
    SeekBar seekBar;
    private static final String TAG = EditActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_edit);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();

        // The ad request starts right away, so the ad has time to load before the user first picks
        // a sticker.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }



        });


        // The cast throws ClassCastException unless the manifest declares Global as the
        // application class. Every later use of mGlobal depends on it.
        mGlobal=(Global)getApplication();
        stickerView = findViewById(R.id.sticker_view);
        relativeLayout=findViewById(R.id.main_relative);
        back = findViewById(R.id.edit_back);
        like = findViewById(R.id.like2);
        save = findViewById(R.id.edit_menu);
        img = findViewById(R.id.iv_sc);
        image=findViewById(R.id.image1);
        girls=findViewById(R.id.girls);
        erase=findViewById(R.id.errase);
        text=findViewById(R.id.edit_text);
        sticker1=findViewById(R.id.sticker);
        effect=findViewById(R.id.effact);


        // The key "resulturi" is shared with onActivityResult, which overwrites it after each
        // successful crop. The photo shown here is therefore the last cropped one.
        String file_url = PreferenceUtil.getData(getApplicationContext()).getString("resulturi", null);

        // With no saved URI, only a toast appears and img stays empty. The sticker setup below
        // still runs.
        if (file_url == null) {
            Toast.makeText(getApplicationContext(), "Please Select Image", Toast.LENGTH_SHORT).show();
        } else {

            Uri uri2=Uri.parse(file_url);
            try {
                // openInputStream throws FileNotFoundException, an IOException, when the URI no
                // longer resolves. The catch then leaves bmp unchanged and img shows whatever bmp
                // held.
                InputStream in = getApplicationContext().getContentResolver().openInputStream(uri2);
                bmp=BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            img.setImageBitmap(bmp);

        }


        // Each icon pairs a drawable with a corner and an event. Delete sits at top left, scale at
        // bottom right and horizontal flip at top right.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditActivity.this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditActivity.this,R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditActivity.this, R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());


        // These three icons are drawn on whichever sticker is currently selected.
        stickerView.setIcons( Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        // When unlocked, stickers respond to drag, zoom and icon taps.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        // Every callback only logs, except the double tap, which reopens a text sticker for
        // editing.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Double tapping a text sticker reopens it in the text dialog for editing
                if (sticker instanceof TextSticker) {


                    // Storing the tapped text also changes what the text button prefills later,
                    // because that button reads gettext.
                    mGlobal.settext(((TextSticker) sticker).getText());
                    // The original sticker is replaced only when the dialog is confirmed with
                    // non-empty text; cancelling keeps it.
                    text_dialog(((TextSticker) sticker).getText(), sticker);
                }

                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });



        // getgirls() indexes frameImages, which has 35 entries (0 to 34); any other value throws
        // ArrayIndexOutOfBoundsException before the screen finishes building.
        frameIndex=mGlobal.getgirls();
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), frameImages[frameIndex]);
        // The frame is added as an ordinary sticker, so it can be moved, scaled, flipped or
        // deleted like any other.
        stickerView.addSticker(new DrawableSticker(drawable));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes. Nothing is saved.
                finish();
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio/"));
                startActivity(browserIntent);

            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // createBitmap renders the sticker view's current content. The application object
                // carries that bitmap to the share screen.
                mGlobal.setfinalImage(stickerView.createBitmap());
                startActivity(new Intent(EditActivity.this,ShareActivity.class));
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectImageClick(v);
            }
        });
        girls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes after starting the frame chooser, so pressing back there
                // does not return to this instance.
                startActivity(new Intent(getApplicationContext(),FrameActivity.class));
                finish();
            }
        });

        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The erase screen receives the same rendered snapshot that save produces.
                mGlobal.setfinalImage(stickerView.createBitmap());
                startActivity(new Intent(EditActivity.this,Errase_Activity.class));

            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing null as the edited sticker means OK only adds a new sticker.
                text_dialog(mGlobal.gettext(), null);

            }
        });
        sticker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sticker_dialog();
            }
        });

        effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The effect screen gets a snapshot taken at the moment of the tap. Stickers added
                // later are not in it.
                mGlobal.setfinalImage(stickerView.createBitmap());
                startActivity(new Intent(EditActivity.this,Effect_acivity.class));
            }
        });

    }

    /**
     * Builds and shows a new text dialog on every call, prefilled with the given text. OK adds a
     * TextSticker built from the current font, style and colour, in place of the edited sticker
     * if one is given.
     */
    private void text_dialog(String text, final Sticker edited) {

        // This flag is reset each time a text dialog opens.
        doubleBackToExitPressedOnce1 = false;

        // A fresh dialog is built on every call, so no view state, such as panel visibility or
        // seek position, survives from an earlier one.
        dialog1 = new Dialog(EditActivity.this);
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.new_text_dialog);
        final RecyclerView text_recyclerview =dialog1.findViewById(R.id.text_recycler);
        final SeekBar seektext_opacity=dialog1.findViewById(R.id.seektext_opacity);
        // Opacity is reset to the bar's starting progress, so unlike bold and italic it does not
        // carry over from the previous dialog.
        textstickeralpha = seektext_opacity.getProgress();
        ImageView text_font=dialog1.findViewById(R.id.text_font);
        ImageView text_color=dialog1.findViewById(R.id.text_color);
        ImageView text_bold=dialog1.findViewById(R.id.text_bold);
        ImageView text_italic=dialog1.findViewById(R.id.text_italic);
        ImageView text_opacity=dialog1.findViewById(R.id.text_opacity);
        TextView textView_cancel=dialog1.findViewById(R.id.textView_cancel);
        TextView textview_ok=dialog1.findViewById(R.id.textview_ok);
        final HSLColorPicker colorPicker=dialog1.findViewById(R.id.colorPicker);
        final ImageView image_color=dialog1.findViewById(R.id.image_color);

        final EditText textUserInput = dialog1.findViewById(R.id.text_user_input1);

        // The font list and the colour picker with its swatch start hidden; the opacity bar's
        // starting visibility comes from the layout. Each toolbar icon below shows one panel and
        // hides the others.
        text_recyclerview.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        image_color.setVisibility(View.GONE);
        // The preview is coloured with the stored colour so that it matches what OK will apply.
        textUserInput.setTextColor(mGlobal.getColor());

        // getPosition() must be 0 to 19, the index range of style, or this lookup throws.
        Typeface face = Typeface.createFromAsset(getAssets(),
                style[mGlobal.getPosition()]);

        // The style is chosen from the two flags. For example, bold true and italic false gives
        // Typeface.BOLD, and both true give BOLD_ITALIC.
        if (bool_bold && bool_italic) {
            textUserInput.setTypeface(face,Typeface.BOLD_ITALIC);}
        else if (bool_bold) {
            textUserInput.setTypeface(face,Typeface.BOLD);} else if (bool_italic) {
            textUserInput.setTypeface(face,Typeface.ITALIC);}
        else{
            textUserInput.setTypeface(face);
        }
        // The stored font is now shown, so the bold and italic toggles keep it.
        recycle_bool=true;

        // Setting the text after the typeface means the prefilled text appears already styled.
        textUserInput.setText(text);

        // This listener is attached only when the opacity panel is first opened from its icon.
        // Progress changes made before then do not update textstickeralpha.
        SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                textstickeralpha = i;
                // The float division maps progress to view alpha, e.g. 255 gives 1.0 and 128 about
                // 0.5. The sticker added on OK takes the same opacity.
                textUserInput.animate().alpha(i / 255f).setDuration(300);

            }
        };



        // The adapter is built from style, so a tapped position is a direct index into that array.
        text_recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {



                // The position is stored in the application object because OK and the bold and
                // italic toggles all read the font back through getPosition.
                mGlobal.setPosition(position);
                recycle_bool=true;

                // The font is reloaded from assets on each tap, and the current bold and italic
                // flags are reapplied to it.
                Typeface face = Typeface.createFromAsset(getAssets(), style[position]);
                if (bool_bold && bool_italic) {
                    textUserInput.setTypeface(face,Typeface.BOLD_ITALIC);}
                else if (bool_bold) {
                    textUserInput.setTypeface(face,Typeface.BOLD);} else if (bool_italic) {
                    textUserInput.setTypeface(face,Typeface.ITALIC);}
                else{
                    textUserInput.setTypeface(face);
                }
            }
        }));
        // The colour goes to the application object, which OK reads, and to the preview text. The
        // swatch background is tinted with MULTIPLY so it shows the choice.
        colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                mGlobal.setColor(color);
                textUserInput.setTextColor(color);
                image_color.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        });
        // A first tap hides the colour and opacity panels and shows the font list. A second tap
        // hides it.
        text_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (text_recyclerview.getVisibility()==View.GONE)
                {
                    if (colorPicker.getVisibility()==View.VISIBLE)
                    {

                        colorPicker.setVisibility(View.GONE);
                        image_color.setVisibility(View.GONE);
                    }
                    if (seektext_opacity.getVisibility()==View.VISIBLE)
                    {
                        seektext_opacity.setVisibility(View.GONE);

                    }
                    text_recyclerview.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are set each time the list opens.
                    Recycle_adapter font_adapter = new Recycle_adapter(getApplicationContext(), style);
                    text_recyclerview.setAdapter(font_adapter);
                    LinearLayoutManager horizontalLayoutManagaer=new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    text_recyclerview.setLayoutManager(horizontalLayoutManagaer);
                }
                else
                {

                    text_recyclerview.setVisibility(View.GONE);

                }
            }
        });

        // Works like the font toggle, but shows the colour picker together with its swatch.
        text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (colorPicker.getVisibility()==View.GONE)
                {
                    if (seektext_opacity.getVisibility()==View.VISIBLE)
                    {
                        seektext_opacity.setVisibility(View.GONE);

                    }
                    if (text_recyclerview.getVisibility()==View.VISIBLE)
                    {
                        text_recyclerview.setVisibility(View.GONE);

                    }

                    colorPicker.setVisibility(View.VISIBLE);
                    image_color.setVisibility(View.VISIBLE);
                }
                else
                {


                    colorPicker.setVisibility(View.GONE);
                    image_color.setVisibility(View.GONE);
                }
            }
        });

        // Flips bool_bold, then reapplies the typeface with the style for the new flag pair.
        text_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // recycle_bool is set once the dialog shows the stored font, so the bold and
                // italic toggles below apply their style to that font, the one that OK uses.
                if (!bool_bold)
                {
                    // For example, with italic already on, turning bold on gives BOLD_ITALIC on
                    // the stored font.
                    bool_bold=true;
                    if (bool_italic)
                    {
                        if (recycle_bool)
                        {
                            Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(face,Typeface.BOLD_ITALIC);}
                        else
                        {
                            textUserInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }

                    }
                    else
                    {if (recycle_bool)
                    {
                        Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                        textUserInput.setTypeface(face,Typeface.BOLD);
                     }
                    else
                    {
                        textUserInput.setTypeface(null, Typeface.BOLD);
                    }}
                }
                else
                {
                    // Turning bold off keeps italic if bool_italic is set, otherwise the plain
                    // face is restored.
                    bool_bold=false;

                    if (bool_italic)
                    {
                        if (recycle_bool)
                        {
                            Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(face,Typeface.ITALIC);}
                        else
                        {
                            textUserInput.setTypeface(null, Typeface.ITALIC);
                        }

                    }
                    else
                    {
                        if (recycle_bool)
                        {
                            Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(face);}
                        else
                        {textUserInput.setTypeface(null,Typeface.NORMAL);

                        }

                    }

                }


            }
        });

        // Mirrors the bold toggle with the roles of the two flags swapped.
        text_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bool_italic)
                {
                    // For example, with bold already on, turning italic on gives BOLD_ITALIC.
                    bool_italic=true;

                    if (bool_bold)
                    {
                        if (recycle_bool)
                        {
                            Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(face,Typeface.BOLD_ITALIC);}
                        else
                        {
                            textUserInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }

                    }
                    else
                    {    if (recycle_bool)
                    {
                        Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                        textUserInput.setTypeface(face,Typeface.ITALIC);}
                    else
                    {
                        textUserInput.setTypeface(null, Typeface.ITALIC);
                    }

                    }
                }
                else
                {
                    bool_italic=false;
                    if (bool_bold)
                    {
                        if (recycle_bool)
                        {
                            Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(face,Typeface.BOLD);}
                        else
                        {
                            textUserInput.setTypeface(null, Typeface.BOLD);
                        }

                    }
                    else
                    {      if (recycle_bool)
                    {
                        Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                        textUserInput.setTypeface(face);}
                    else
                    {
                        textUserInput.setTypeface(null, Typeface.NORMAL);
                    }


                    }
                }

            }
        });

        // Opening this panel hides the other two and attaches the opacity listener to the bar.
        text_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (seektext_opacity.getVisibility()==View.GONE)
                {
                    if (colorPicker.getVisibility()==View.VISIBLE)
                    {

                        colorPicker.setVisibility(View.GONE);
                        image_color.setVisibility(View.GONE);
                    }
                    if (text_recyclerview.getVisibility()==View.VISIBLE)
                    {
                        text_recyclerview.setVisibility(View.GONE);

                    }
                    seektext_opacity.setVisibility(View.VISIBLE);
                    seektext_opacity.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
                }
                else
                {
                    seektext_opacity.setVisibility(View.GONE);

                }

            }
        });

        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the sticker view untouched, including any sticker being
                // edited.
                dialog1.cancel();
            }
        });

        textview_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                String text = textUserInput.getText().toString();
                // matches("") is true only for an empty string, so text made only of spaces is
                // accepted.
                if (text.matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    textUserInput.setCursorVisible(false);
                    // The replacement is a new TextSticker object, so the edited sticker's
                    // position, scale and rotation are not carried over to it.
                    stickerView.remove(edited);

                    // The font is read from the stored position, not from the preview, so the new
                    // sticker uses the last font tapped in any dialog.
                    Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);

                    // All four bold/italic combinations use the opacity bar's value, the same size
                    // cap, colour and placement flag.
                    if (bool_bold&& bool_italic)
                    {
                        stickerView.addSticker(new TextSticker(getApplicationContext()).setText(text)
                                .setTypeface(Typeface.create(face,Typeface.BOLD_ITALIC)).setAlpha(textstickeralpha)
                                .setMaxTextSize(30)
                                .setTextColor(mGlobal.getColor())
                                .resizeText(), 2);
                    }
                    else if (bool_bold)
                    {
                        stickerView.addSticker(new TextSticker(getApplicationContext()).setText(text)
                                .setTypeface(Typeface.create(face,Typeface.BOLD)).setAlpha(textstickeralpha)
                                .setMaxTextSize(30)
                                .setTextColor(mGlobal.getColor())
                                .resizeText(), 2);
                    }
                    else if (bool_italic)
                    {
                        stickerView.addSticker(new TextSticker(getApplicationContext()).setText(text)
                                .setTypeface(Typeface.create(face,Typeface.ITALIC)).setAlpha(textstickeralpha)
                                .setMaxTextSize(30)
                                .setTextColor(mGlobal.getColor())
                                .resizeText(), 2);
                    }

                    else
                    {stickerView.addSticker(new TextSticker(getApplicationContext()).setText(text)
                            .setTypeface(face).setAlpha(textstickeralpha)
                            .setMaxTextSize(30)
                            .setTextColor(mGlobal.getColor())
                            .resizeText(), 2);


                    }

                    // The dialog closes only after a sticker is added. Empty input keeps it open
                    // with the toast shown.
                    dialog1.dismiss();
                }

            }
        });


        // Shown last, after every listener is attached, so no tap can reach a view without a
        // handler.
        dialog1.show();

    }


    private void sticker_dialog()
    {

        // A new grid dialog is built on each call and replaces the reference in the dialog field.
        dialog = new Dialog(EditActivity.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.grid_dialog);

       grid= dialog.findViewById(R.id.grid_boy);
        // Grid positions map one-to-one onto stickerImages (31 entries), so the adapter and the
        // click handler must use the same array.
        adapter = new Custom_gridboy_adapter(EditActivity.this,stickerImages);
        // The activity is passed as the adapter's context.
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped grid position indexes stickerImages directly, and each tap adds a new
                // sticker, so picking the same image twice gives two stickers.
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), stickerImages[position]);
                stickerView.addSticker(new DrawableSticker(drawable));

                // The ad is shown only if it has finished loading; otherwise the pick goes ahead
                // without it. loadAd is called only in onCreate within this class.
                if (mInterstitialAd.isLoaded())
                {

                    mInterstitialAd.show();

                }
                else
                {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                // The dialog closes after one pick, so adding several stickers takes several
                // openings.
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Frame drawables, 35 entries indexed by the value from mGlobal.getgirls(). The array is
     * static, so it is shared by every instance of the activity.
     */
    static Integer[] frameImages = new Integer[]{
            R.drawable.boy1g,R.drawable.boy2g,R.drawable.boy3g,R.drawable.boy4g,
            R.drawable.boy5g,R.drawable.boy6g,R.drawable.boy7g,R.drawable.boy8g,R.drawable.boy9g,R.drawable.boy10g,
            R.drawable.boy11g,R.drawable.boy12g,R.drawable.boy13g,R.drawable.boy14g,
            R.drawable.boy15g,R.drawable.boy16g,R.drawable.boy17g,R.drawable.boy18g,R.drawable.boy19g,R.drawable.boy20g,
            R.drawable.boy21g,R.drawable.boy22g,R.drawable.boy23g,R.drawable.boy24g,
            R.drawable.boy25g,R.drawable.boy26g,R.drawable.boy27g,R.drawable.boy28g,R.drawable.boy29g,R.drawable.boy30g,
            R.drawable.boy31g,R.drawable.boy32g,R.drawable.boy33g,R.drawable.boy34g,R.drawable.boy35g

    };

    /**
     * Sticker drawables, 31 entries. The grid adapter and the click handler both index this array.
     */
    Integer[] stickerImages = new Integer[]{
            R.drawable.sd1,R.drawable.sd2,R.drawable.sd3,R.drawable.sd4,
            R.drawable.sd5,R.drawable.sd6,R.drawable.sd7,R.drawable.sd8,R.drawable.sd9,R.drawable.sd10,
            R.drawable.sd11,R.drawable.sd12,R.drawable.sd13,R.drawable.sd14,
            R.drawable.sd15,R.drawable.sd16,R.drawable.sd17,R.drawable.sd18,R.drawable.sd19,R.drawable.sd20,
            R.drawable.sd21,R.drawable.sd22,R.drawable.sd23,R.drawable.sd24,
            R.drawable.sd25,R.drawable.sd26,R.drawable.sd27,R.drawable.sd28,R.drawable.sd29,R.drawable.sd30,
            R.drawable.sd31,

    };

    /**
     * Font asset file names, 20 entries, loaded with Typeface.createFromAsset. Font list positions
     * and the stored position index this array.
     */
    String[] style = new String[]{
            "ic_edtfont_text1.ttf",
            "ic_edtfont_text2.ttf",
            "ic_edtfont_text3.ttf",
            "ic_edtfont_text4.ttf",
            "ic_edtfont_text5.ttf",
            "ic_edtfont_text6.ttf",
            "ic_edtfont_text7.ttf",
            "ic_edtfont_text8.ttf",
            "ic_edtfont_text9.ttf",
            "ic_edtfont_text10.ttf",
            "ic_edtfont_text11.ttf",
            "ic_edtfont_text12.ttf",
            "ic_edtfont_text13.ttf",
            "ic_edtfont_text14.ttf",
            "ic_edtfont_text15.ttf",
            "ic_edtfont_text16.ttf",
            "ic_edtfont_text17.ttf",
            "ic_edtfont_text18.ttf",
            "ic_edtfont_text19.ttf",
            "ic_edtfont_text20.ttf",

    };


    /**
     * Turns single taps on RecyclerView rows into item clicks with the tapped row's adapter
     * position, while leaving scrolling to the RecyclerView.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        public interface OnItemClickListener { public void onItemClick(View view, int position); }



        GestureDetector mGestureDetector;
        private OnItemClickListener mListener;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true makes the detector's onTouchEvent report true only for
            // the up event of a tap. Down, move and fling events return false.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // Report a tap on a child item without consuming the touch stream
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                // The position is the child's adapter position, so it matches the index the
                // adapter was built with.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false means the listener never takes over the gesture, so the list still
            // scrolls.
            return false;
        }

        /**
         * This is empty because intercept never returns true, and RecyclerView routes events here
         * only after it does.
         */
        @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


    private void onSelectImageClick(View view) {
        // Image chooser
        CropImage.startPickImageActivity(this);
    }

    /**
     * requestPermissions on Activity exists only from API 23, and the annotation silences the lint
     * check on that call.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two request codes are checked in separate ifs, because the chooser result starts
        // cropping and the crop result then returns here under the other code.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {


            // getPickImageResultUri resolves the picked URI from the returned intent.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // When read permission is needed, the URI is parked in mCropImageUri and cropping
            // starts from onRequestPermissionsResult once it is granted.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                // Request code 0 is used here, and onRequestPermissionsResult reads the first
                // grant result without checking the code.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }
        // Results of the crop screen are read as CropImage results; the URI inside is used
        // only when resultCode is RESULT_OK.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {


            // The result is read before resultCode is checked, but its URI is used only on
            // success.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(resultCode == RESULT_OK){
                //the image URI

                Uri resultUri = result.getUri();

                // The cropped URI is saved under the key onCreate reads, so later openings of this
                // screen show the cropped photo.
                PreferenceUtil.putData(getApplicationContext()).putString("resulturi",String.valueOf(resultUri)).apply();

                String file_url = PreferenceUtil.getData(getApplicationContext()).getString("resulturi", null);


                // The URI is decoded the same way onCreate does it, so any IOException leaves bmp
                // as it was.
                Uri uri2=Uri.parse(file_url);
                try {
                    InputStream in = getApplicationContext().getContentResolver().openInputStream(uri2);
                    bmp=BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Only the background ImageView changes. Stickers already placed stay where they
                // are.
                img.setImageBitmap(bmp);

            }



        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once reading is granted, the URI parked in onActivityResult goes on to cropping.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // If the user denies permission, nothing happens and the parked URI stays in
            // mCropImageUri.
            startCropImageActivity(mCropImageUri);
        }
    }

    private void startCropImageActivity(Uri imageUri) {

        // Opens the crop screen with guidelines on and multi-touch enabled. start(this) sends its
        // result to onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);



    }


    @Override
    protected void onResume() {
        // Only the superclass call runs; the photo is reloaded on resume neither here nor anywhere
        // else, only after a crop result.
        super.onResume();

    }
}
