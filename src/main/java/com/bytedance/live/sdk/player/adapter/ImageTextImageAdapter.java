/*
 * Shows a list of image URLs as image rows and opens an ImageViewerDialog at the tapped image.
 * Each holder keeps the shared URL list and its own bound position, and the click listener set in
 * the holder constructor reads both when tapped.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.ImageViewerDialog;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ImageTextImageAdapter extends RecyclerView.Adapter<ImageTextImageAdapter.ImageTextImageHolder> {

    private List<String> mImageUrls;
    private EventBus mEventBus;

    public ImageTextImageAdapter(List<String> mImageUrls) {
        this.mImageUrls = mImageUrls;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public static class ImageTextImageHolder extends RecyclerView.ViewHolder {
        public EventBus eventBus;
        public List<String> imageUrls;

        /**
         * Updated on every bind so a recycled holder opens the viewer at the image it currently
         * shows.
         */
        public int position;

        public ImageView imageView;

        public ImageTextImageHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tvu_image_text_item_image);
            // Set once per holder; it reads imageUrls and position at tap time, not at creation.
            imageView.setOnClickListener(v -> {
                // 点击图片打开大图浏览
                ImageViewerDialog dialog = new ImageViewerDialog(v.getContext(), imageUrls, position);
                dialog.show();
            });
        }
    }

    @NonNull
    @NotNull
    @Override
    public ImageTextImageHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_image_text_image_item, parent, false);
        ImageTextImageHolder holder = new ImageTextImageHolder(itemView);
        // The bus is copied into the holder at creation, so setEventBus must be called before
        // holders are created for them to get it.
        holder.eventBus = mEventBus;
        holder.imageUrls = mImageUrls;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ImageTextImageHolder holder, int position) {
        UIUtil.loadImage(holder.imageView, mImageUrls.get(position));

        holder.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mImageUrls == null ? 0 : mImageUrls.size();
    }
}
