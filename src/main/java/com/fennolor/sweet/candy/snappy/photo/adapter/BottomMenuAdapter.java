/*
 * Binds a list of BottomMenuModel entries to icon-and-title rows of a RecyclerView and keeps one
 * row highlighted. The selected index lives in pos. It is set either by a tap inside the adapter
 * or by setSel from outside, and both paths trigger a full rebind so onBindViewHolder repaints
 * every row from pos.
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
import android.widget.TextView;

import com.fennolor.sweet.candy.snappy.photo.Interface.bottomMenuItemClickListener;
import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    Context context;
    /**
     * Index of the highlighted row; -1 matches no adapter position, so no row starts highlighted.
     */
    int pos = -1;
    bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> menuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = menuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The click handler is attached once per created holder and reads the holder's current
        // position at click time, so it stays correct after the view is recycled for another row.
        // Example: pos is 2 and row 0 is tapped; the listener gets 0, pos becomes 0, and the
        // rebind paints row 0 black_02 and row 2 white.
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
        holder.imageView.setImageResource(BottomMenuList.get(i).getImage());
        holder.txtview.setText(BottomMenuList.get(i).getTitle());
        // Both branches set a color because recycled holders keep the background of the row they
        // showed before.
        if (pos == i) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Lets callers move or clear the highlight, e.g. setSel(-1) turns every row white.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout iv_bg;
        TextView txtview;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }
}
