/*
 * Click callback for sticker menu items, passing the tapped view and its position.
 */
package com.fennolor.sweet.candy.snappy.photo.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v, int position);
}
