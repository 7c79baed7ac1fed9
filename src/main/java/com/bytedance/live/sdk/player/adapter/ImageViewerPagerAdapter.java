/*
 * Pages through a list of image URLs, building one ImageView per page that loads its picture and
 * forwards taps to an optional listener. A long press offers to save the displayed bitmap to the
 * album. Each page object is the view itself, which isViewFromObject and destroyItem rely on.
 */
package com.bytedance.live.sdk.player.adapter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ImageUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;

public class ImageViewerPagerAdapter extends PagerAdapter {
    private AlertDialog.Builder builder;
    /**
     * The page count follows this list, and a null list means zero pages.
     */
    private final List<String> mImageUrlList;
    private View.OnClickListener imageClickListener;

    public ImageViewerPagerAdapter(List<String> mImageUrlList) {
        this.mImageUrlList = mImageUrlList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        onClickEvent(imageView);
        UIUtil.loadImage(imageView, mImageUrlList.get(position));
        // The view is added before its layout params are read because the container supplies
        // default params in addView; reading them earlier could return null.
        container.addView(imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private void onClickEvent(ImageView itemView) {
        itemView.setOnClickListener(view -> {
            // The field is read at tap time, so a listener set after pages exist still applies,
            // and a null listener makes taps do nothing.
            View.OnClickListener imageClickListener = this.imageClickListener;
            if (imageClickListener != null) {
                imageClickListener.onClick(view);
            }
        });
        itemView.setLongClickable(true);
        // Long press offers saving the shown picture to the album
        itemView.setOnLongClickListener(view -> {
            // One builder is created lazily and reused for every page. setItems runs again on each
            // long press, so the save action refers to the pressed view.
            if (builder == null) {
                builder = new AlertDialog.Builder(view.getContext(), R.style.TvuAlertDialog);
            }
            String saveStr = LanguageManager.getInstance().getI18nString("save_picture");
            String[] items = {saveStr};
            builder.setItems(items, (dialogInterface, i) -> {
                Drawable drawable = itemView.getDrawable();
                // Only a BitmapDrawable can be saved; any other drawable, or none, returns
                // silently.
                if (!(drawable instanceof BitmapDrawable)) {
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    ImageUtils.save2AlbumWithPermission(bitmap, Bitmap.CompressFormat.JPEG, saveFile -> {
                        // A null file means nothing was saved, so no toast is shown.
                        if (saveFile != null) {
                            ToastUtil.displayToast(LanguageManager.getInstance().getI18nString("save_picture_success"));
                        }
                    });
                }
            });
            builder.show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getCount() {
        return mImageUrlList == null ? 0 : mImageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setImageClickListener(View.OnClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
