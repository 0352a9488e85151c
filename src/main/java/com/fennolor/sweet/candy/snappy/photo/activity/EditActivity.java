/*
 * On creation shows the shared crop, lists the sticker categories from assets in a horizontal
 * strip, and fills the sticker grid with the first category. Tapping a category calls the strip's
 * listener, which reloads the same grid adapter with that category's files. Both lists come from
 * listAssets, which turns an unreadable folder into an empty list.
 */
package com.fennolor.sweet.candy.snappy.photo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fennolor.sweet.candy.snappy.photo.Interface.stickersMenuItemClickListener;
import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.adapter.StickersMenuAdapter;
import com.fennolor.sweet.candy.snappy.photo.adapter.stickerItemsAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor: shows the crop that BaseActivity holds, with the sticker category strip and the
 * grid of the chosen category's stickers.
 */
public class EditActivity extends BaseActivity {
    private List<String> stickerMenuList;
    private stickerItemsAdapter mstickerItemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((ImageView) findViewById(R.id.iv_edit)).setImageBitmap(getFinalCropedImage());

        // Category icons are assets/sticker/<name>.png; their stickers are assets/stickers/<name>/.
        stickerMenuList = listAssets("sticker");
        RecyclerView stickersMenuRecyclerView = findViewById(R.id.rv_stickers_menu);
        stickersMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickersMenuRecyclerView.setAdapter(new StickersMenuAdapter(this, stickerMenuList, stickerListener));

        mstickerItemsAdapter = new stickerItemsAdapter(this);
        // Needs at least one category asset, since loadStickers reads position 0 of the category
        // list.
        loadStickers(0);
        ((GridView) findViewById(R.id.gv_stickers)).setAdapter(mstickerItemsAdapter);
    }

    /**
     * Handed to the category strip's adapter; the position it receives indexes stickerMenuList,
     * the same list that adapter shows.
     */
    stickersMenuItemClickListener stickerListener = new stickersMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            loadStickers(position);
        }
    };

    private void loadStickers(int position) {
        // Maps an icon to its folder by dropping .png: hearts.png gives stickers/hearts, whose
        // file names become the grid's list.
        String path = "stickers/" + stickerMenuList.get(position).replace(".png", "");
        mstickerItemsAdapter.setpath(path);
        mstickerItemsAdapter.addList(listAssets(path));
    }

    private List<String> listAssets(String path) {
        try {
            // The returned list is fixed-size and backed by the array from AssetManager; an
            // IOException yields an empty list instead.
            return Arrays.asList(getAssets().list(path));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
