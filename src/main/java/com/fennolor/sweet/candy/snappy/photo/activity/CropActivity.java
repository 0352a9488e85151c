/*
 * Shows a crop screen for the image named by the "imageuri" extra. The image is loaded
 * synchronously, scaled to fit the layout, and placed in a cropper whose aspect ratio comes from a
 * horizontal bottom menu. onCreate must call initCrop first, because it binds the views and
 * fetches the loader used afterwards. Saving stores the crop on BaseActivity through a static
 * setter and hands an EditActivity intent to the Ads helper; closing, or having no crop, just
 * finishes.
 */
package com.fennolor.sweet.candy.snappy.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennolor.sweet.candy.snappy.photo.Interface.bottomMenuItemClickListener;
import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.adapter.BottomMenuAdapter;
import com.fennolor.sweet.candy.snappy.photo.app.Ads;
import com.fennolor.sweet.candy.snappy.photo.constants.Constants;
import com.fennolor.sweet.candy.snappy.photo.model.BottomMenuModel;
import com.fennolor.sweet.candy.snappy.photo.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    ImageView btnSave, btnClose;
    private ImageLoader imageLoader;
    CropImageView iv_cropimage;
    RelativeLayout main_layout;
    RelativeLayout rl_cropper_layout, rl_cropresize;

    Bitmap origBitmap;
    private Ads ads;

    private RelativeLayout ratio_free, ratio_1_1, ratio_3_2, ratio_9_16, ratio_16_9;

    public DisplayImageOptions options = Constants.options;

    private RecyclerView BottomMenuRecyclerView;
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private BottomMenuAdapter mbottomMenuAdapter;
    LinearLayoutManager horizontalLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The views and imageLoader stay null until initCrop assigns them, so this call must come
        // before any use of them.
        initCrop();

        ads = new Ads(getApplicationContext());

        // The loader must be configured before the loadImageSync calls further down.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no source image or no crop, the screen closes without opening the
                // editor.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null){
                    finish();
                    return;
                }

                // The crop is passed through a static setter on BaseActivity instead of as an
                // intent extra.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());

                Intent intent = new Intent(CropActivity.this, EditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The intent goes to the ads helper instead of startActivity, and this screen
                // finishes right after in either case.
                ads.showInterstitial(intent);
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String imageuri = getIntent().getStringExtra("imageuri");
        if (imageuri.contains("content")) {
            origBitmap = imageLoader.loadImageSync(imageuri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + imageuri, options);
        }

        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap == null) return;
        // Posting waits until the layout has been measured, because before that getWidth and
        // getHeight return 0.
        main_layout.post(new Runnable() {
            @Override
            public void run() {
                int h,w;
                // Fit the bitmap inside the main layout while keeping its aspect ratio
                if ((1.0f * main_layout.getWidth() / main_layout.getHeight()) > (1.0f * bitmap.getWidth() / bitmap
                        .getHeight())) {
                    // The layout is relatively wider than the image, so height is the limit. For
                    // example, a 1080x1500 layout and a 1000x2000 bitmap give 0.72 > 0.5, so h =
                    // 1500 and w = 1500*1000/2000 = 750.
                    h = main_layout.getHeight();
                    w = h * bitmap.getWidth() / bitmap.getHeight();

                } else {
                    // Here width is the limit. For example, a 1080x1500 layout and a 2000x1000
                    // bitmap give w = 1080 and h = 1080*1000/2000 = 540.
                    w = main_layout.getWidth();
                    h = w * bitmap.getHeight() / bitmap.getWidth();
                }
                // The cropper receives this display-size copy, scaled without filtering, and not
                // origBitmap at full resolution.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);

                // Sizing the container to the fitted image and centering it makes the crop area
                // match the picture's bounds.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rl_cropresize.setLayoutParams(layoutParams);

                iv_cropimage.setImageBitmap(resizedBitmap);
                rl_cropper_layout.setVisibility(View.VISIBLE);
                rl_cropper_layout.bringToFront();
            }
        });
    }

    public void initCrop() {
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);

        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);

        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);

        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        // The adapter wraps the list while it is still empty, so notifyDataSetChanged below
        // refreshes it after addAll.
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());

        mbottomMenuAdapter.notifyDataSetChanged();
    }

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter position of the tapped view is used only for scrolling; the switch below
            // uses the position passed in.
            int itemPosition = BottomMenuRecyclerView.getChildPosition(view);

            // Scroll so the tapped item ends up centered
            int scrollPosition = (BottomMenuRecyclerView.getWidth()/2)-(view.getWidth()/2);
            // The offset is measured from the recycler's left edge. For example, a 1080 px
            // recycler and a 200 px item give 540 - 100 = 440.
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, scrollPosition);

            // Id 1 frees the crop box, and ids 2 to 12 lock it to a width:height pair such as
            // 16:9. Any other id leaves the current ratio unchanged.
            switch (BottomMenuList.get(position).getItemId()){
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;

                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1,1);
                    break;

                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2,1);
                    break;

                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3,2);
                    break;

                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2,3);
                    break;

                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4,3);
                    break;

                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5,4);
                    break;

                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4,5);
                    break;

                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7,5);
                    break;

                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5,7);
                    break;

                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16,9);
                    break;

                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9,16);
                    break;
            }
        }
    };

    /**
     * Inserts the bitmap into the MediaStore images collection under the title "Title" and parses
     * the returned string as a Uri.
     */
    private Uri getImageUri(Context context, Bitmap bitmap) {
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }
}
