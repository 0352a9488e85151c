/*
 * Click callback that passes the tapped view and its position.
 */
package com.fennolor.sweet.candy.snappy.photo.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int position);
}
