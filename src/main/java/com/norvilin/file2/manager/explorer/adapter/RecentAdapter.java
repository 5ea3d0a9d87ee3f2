/*
 * Binds recent files to grid cells showing the name, the last-modified date and an icon or media
 * thumbnail from StorageAdapter.showIcon. Clicks and long clicks go by adapter position to two
 * separate listeners. Each ViewHolder reads the adapter's listener fields when touched, so
 * listeners can be set at any time. The check mark shows only when both selection mode and the
 * item's selection are on.
 */
package com.norvilin.file2.manager.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilin.file2.manager.explorer.databinding.ItemRecentGridBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The main screen's strip of recent files (item_recent_grid).
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<InternalStorageFilesModel> list;
    private ClickListener listener;
    private LongClickListener longClickListener;

    /**
     * The list is held, not copied, so callers change it and then notify the adapter.
     */
    public RecentAdapter(Context context, ArrayList<InternalStorageFilesModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRecentGridBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InternalStorageFilesModel model = list.get(position);
        ItemRecentGridBinding b = holder.binding;
        b.txtFolderNameGrid.setText(model.getFileName());
        // The date is read from the file on disk at bind time, as month abbreviation, two-digit
        // day and year. A file that no longer exists has lastModified 0, which formats as the
        // start of 1970 in the device time zone.
        b.txtDateGrid.setText(new SimpleDateFormat("MMM dd, yyyy").format(new Date(new File(model.getFilePath()).lastModified())));
        // The folder image is always hidden, and every recent item goes through showIcon.
        b.ivFolderImage.setVisibility(View.GONE);
        StorageAdapter.showIcon(b.ivImage, model);
        b.ivCheckGrid.setVisibility(model.isCheckboxVisible() && model.isSelected() ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final ItemRecentGridBinding binding;

        ViewHolder(ItemRecentGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(getAdapterPosition(), v);
            }
            // Returning true consumes the long press, so a normal click does not also fire after
            // it.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
