/*
 * Feeds an AdapterView with sticker images read from one asset folder. Callers set the folder with
 * setpath and supply file names with addList, which replaces the contents and refreshes the view.
 * getView joins the two into an assets URI for each row at bind time, so the folder must be set
 * before the list is shown. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.fennolor.sweet.candy.snappy.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * Asset folder under the assets root; getView inserts "/" between it and each file name.
     */
    String path;
    int pos;
    Context context;
    private List<String> items;
    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    /**
     * Only the inflater and the image loader are set up here; items stays null until addList is
     * called.
     */
    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is no view to recycle; otherwise the holder
        // stored in its tag is reused, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sticker_item, null);
            holder.image = convertView.findViewById(R.id.ivSticker);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image,
                options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The file name is stored on the image view, so a click handler can tell which sticker was
        // picked from the view alone.
        holder.image.setTag(items.get(position));
        return convertView;
    }

    /**
     * Empties the list in place; no refresh is requested here.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    static class ViewHolder {

        public ImageView image;

    }

    public List<String> getList() {
        return items;
    }

    /**
     * A non-empty list is cleared in place, while a null or empty one is replaced by a new
     * ArrayList. A reference obtained earlier from getList therefore keeps tracking the contents
     * only when the old list had items. notifyDataSetChanged then redraws with the new names.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int pos) {
        this.pos = pos;

    }
}
