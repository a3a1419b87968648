/*
 * Builds one plain TextView per row in code. On each bind it loads the typeface from the asset
 * path at that position and shows the same sample word, so rows differ only in font. The length of
 * the path array sets the row count, and the adapter itself handles no taps.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text dialog's font list: one item per asset font file, a sample word in that font.
 */
public class Recycle_adapter extends RecyclerView.Adapter<Recycle_adapter.ViewHolder> {
    private final Context context;
    private final String[] fonts;

    public Recycle_adapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding is in raw pixels, while the plain float given to setTextSize is in scaled
        // pixels.
        textView.setPadding(24, 16, 24, 16);
        textView.setTextSize(20);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The typeface is created from the asset on every bind, including when a scrolled-off row
        // is reused.
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        holder.textView.setText("Text");
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
