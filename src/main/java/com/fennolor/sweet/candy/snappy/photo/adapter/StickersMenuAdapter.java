/*
 * Shows sticker thumbnails in a RecyclerView, one per file name in the list, loading each image
 * from the app's assets through the Universal Image Loader singleton. Highlighting works like a
 * single selection: pos holds the tapped or setSel index, and every change rebinds all rows so
 * only the matching row gets the Stickers_Background color. The list holds bare file names, and
 * the asset folder is added at bind time.
 */
package com.fennolor.sweet.candy.snappy.photo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennolor.sweet.candy.snappy.photo.Interface.stickersMenuItemClickListener;
import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    /**
     * Display options shared through Constants, so these thumbnails load with the same settings as
     * other adapters that use them.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    int pos = -1;
    stickersMenuItemClickListener listener;
    private ImageLoader imageLoader;
    private List<String> stickersMenuList;

    public StickersMenuAdapter(Context context, List<String> stickersMenuList, stickersMenuItemClickListener listener) {
        this.stickersMenuList = stickersMenuList;
        this.context = context;
        this.listener = listener;
        // ImageLoader is a process-wide singleton, and init is called with a default configuration
        // before any displayImage call in onBindViewHolder.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The position is read from the holder at click time and stored only after the listener
        // runs, so the listener sees the tap before the highlight moves.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, final int i) {
        imageLoader.displayImage("assets://sticker/" + stickersMenuList.get(i), holder.imageView, options);
        // Both colors are set on every bind because recycled holders keep their previous
        // background.
        if (pos == i) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Sets the highlighted index from outside, e.g. -1 leaves every row white.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return stickersMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }
}
