/*
 * Supplies a GridView with one ImageView per drawable id in the array it is given, in array order;
 * FrameActivity uses it for the frame grid. A view that the grid hands back for reuse keeps the
 * size settings it got when it was made, and only its picture is replaced.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of drawables: the item at each position shows the drawable id at that position.
 */
public class Custom_gridboy_adapter extends BaseAdapter {
    private final Context context;
    private final Integer[] images;

    public Custom_gridboy_adapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // A GridView child needs AbsListView layout params. The width fills the column and,
            // with the adjust-view-bounds setting below, the height follows the image's aspect
            // ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
