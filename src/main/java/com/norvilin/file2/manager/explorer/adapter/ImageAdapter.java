/*
 * Binds image or video files to grid cells. Glide loads each thumbnail from the file path, and the
 * cell shows a favourite marker and, for videos, a video overlay. Taps go to a listener of
 * StorageAdapter's ClickListener type, by adapter position. The adapter reads the list it was
 * given, not a copy, so callers change that list and then notify.
 */
package com.norvilin.file2.manager.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvilin.file2.manager.explorer.databinding.ItemImageGridBinding;
import com.norvilin.file2.manager.explorer.model.PhotoData;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of image or video thumbnails (item_image_grid).
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<PhotoData> list;
    /**
     * Set once for the whole adapter, so every cell shows the video overlay or none does.
     */
    private final boolean isVideo;
    private StorageAdapter.ClickListener listener;

    public ImageAdapter(Context context, ArrayList<PhotoData> list, boolean isVideo) {
        this.context = context;
        this.list = list;
        this.isVideo = isVideo;
    }

    public void setOnItemClickListener(StorageAdapter.ClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemImageGridBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotoData data = list.get(position);
        ItemImageGridBinding b = holder.binding;
        Glide.with(context).load(new File(data.getFilePath())).into(b.ivimg);
        b.ivFavImage.setVisibility(data.isFavorite() ? View.VISIBLE : View.GONE);
        b.loutVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Duration, selection and details views are always hidden here, which also resets them on
        // recycled cells.
        b.txtDuration.setVisibility(View.GONE);
        b.llSelect.setVisibility(View.GONE);
        b.llDetails.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ItemImageGridBinding binding;

        ViewHolder(ItemImageGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while a cell is being removed, and
                // the listener receives that value as is.
                listener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
