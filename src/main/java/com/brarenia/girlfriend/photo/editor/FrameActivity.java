/*
 * Opens as the frame chooser, a grid of the editor's frame drawables. A tap records the frame's
 * grid position in the shared Global application object and then starts EditActivity. Because the
 * record comes before the start, the editor already finds the new choice when it opens.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The launcher: shows the frames; the tapped one is stored in Global and the editor opens with it.
 */
public class FrameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        final Global mGlobal = (Global) getApplication();
        GridView grid = findViewById(R.id.grid_frame);
        grid.setAdapter(new Custom_gridboy_adapter(this, EditActivity.frameImages));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGlobal.setgirls(position);
                startActivity(new Intent(FrameActivity.this, EditActivity.class));
            }
        });
    }
}
