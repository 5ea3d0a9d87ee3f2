/*
 * Binds files and folders to list rows or grid cells, fixed per adapter by isGrid. Each model
 * supplies the name, modification time, icon or thumbnail, favourite markers and selection checks.
 * The ViewHolder is a bare wrapper, so each bind looks the views up again with the generated
 * binding class. Each bind also sets new click listeners that report the holder's current
 * position. showIcon is also used by RecentAdapter.
 */
package com.norvilin.file2.manager.explorer.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.databinding.ItemStorageGridBinding;
import com.norvilin.file2.manager.explorer.databinding.ItemStorageListBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Files and folders as a list (item_storage_list) or a grid (item_storage_grid).
 */
public class StorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<InternalStorageFilesModel> list;
    /**
     * Fixed at construction, so onCreateViewHolder and onBindViewHolder always agree on the
     * layout.
     */
    private final boolean isGrid;
    private ClickListener listener;
    private LongClickListener longClickListener;

    public StorageAdapter(Context context, ArrayList<InternalStorageFilesModel> list, boolean isGrid) {
        this.context = context;
        this.list = list;
        this.isGrid = isGrid;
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = isGrid ? ItemStorageGridBinding.inflate(inflater, parent, false).getRoot()
                : ItemStorageListBinding.inflate(inflater, parent, false).getRoot();
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it holds no
        // view references of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        InternalStorageFilesModel model = list.get(position);
        File file = new File(model.getFilePath());
        // Formats as month abbreviation, two-digit day, year and 12-hour time with AM/PM.
        String date = new SimpleDateFormat("MMM dd, yyyy hh:mm a").format(new Date(file.lastModified()));
        if (isGrid) {
            // bind finds the views in the inflated grid layout on every call, because the holder
            // caches no binding.
            ItemStorageGridBinding b = ItemStorageGridBinding.bind(holder.itemView);
            b.txtFolderNameGrid.setText(model.getFileName());
            b.txtDateGrid.setText(date);
            // Folders show the folder icon and hide the thumbnail card; files do the reverse.
            b.ivFolderImage.setVisibility(model.isDir() ? View.VISIBLE : View.GONE);
            b.cardViewImage.setVisibility(model.isDir() ? View.GONE : View.VISIBLE);
            b.ivFolderImage.setImageResource(R.drawable.ic_fm_folder);
            showIcon(b.ivImage, model);
            // Files and folders use different favourite markers in the grid.
            b.ivFavImage.setVisibility(model.isFavorite() && !model.isDir() ? View.VISIBLE : View.GONE);
            b.ivFavImageFile.setVisibility(model.isFavorite() && model.isDir() ? View.VISIBLE : View.GONE);
            b.llCheckGrid.setVisibility(model.isCheckboxVisible() ? View.VISIBLE : View.GONE);
            b.ivCheckGrid.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
            b.ivUncheck.setVisibility(model.isSelected() ? View.GONE : View.VISIBLE);
        } else {
            ItemStorageListBinding b = ItemStorageListBinding.bind(holder.itemView);
            b.txtFolderName.setText(model.getFileName());
            b.txtDateTime.setText(date);
            b.ivFolder.setVisibility(model.isDir() ? View.VISIBLE : View.GONE);
            b.cardView.setVisibility(model.isDir() ? View.GONE : View.VISIBLE);
            b.ivFolder.setImageResource(R.drawable.ic_fm_folder);
            showIcon(b.ivImage, model);
            // Folders show a count of their entries, hidden ones included. When list() returns
            // null for an unreadable folder, the row shows "0 items".
            if (model.isDir()) {
                String[] children = file.list();
                b.txtFolderItem.setText((children == null ? 0 : children.length) + " items");
                b.txtMimeType.setText("");
            } else {
                // Files show their size in the platform's short form and their mime type, or empty
                // text when the type is unknown.
                b.txtFolderItem.setText(Formatter.formatShortFileSize(context, file.length()));
                b.txtMimeType.setText(model.getMineType() == null ? "" : model.getMineType());
            }
            // A favourite gets one of three markers: one for folders, one for images and videos,
            // one for other files. A non-favourite shows none.
            boolean media = isMedia(model);
            b.ivFavFile.setVisibility(model.isFavorite() && model.isDir() ? View.VISIBLE : View.GONE);
            b.ivFavImage.setVisibility(model.isFavorite() && media ? View.VISIBLE : View.GONE);
            b.ivFavOtherFile.setVisibility(model.isFavorite() && !model.isDir() && !media ? View.VISIBLE : View.GONE);
            b.llCheck.setVisibility(model.isCheckboxVisible() ? View.VISIBLE : View.GONE);
            b.ivCheck.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
            b.ivUncheck.setVisibility(model.isSelected() ? View.GONE : View.VISIBLE);
        }
        // Listeners are set again on each bind and read the holder's position at click time, so a
        // row that has moved reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(holder.getAdapterPosition(), v);
                }
                // Consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * A null mime type, as for folders and files of unknown type, counts as not media. "video/mp4"
     * is media; "application/pdf" is not.
     */
    static boolean isMedia(InternalStorageFilesModel model) {
        String mineType = model.getMineType();
        return mineType != null && (mineType.startsWith("image/") || mineType.startsWith("video/"));
    }

    /** A thumbnail for images and videos, a file icon for anything else. */
    static void showIcon(ImageView imageView, InternalStorageFilesModel model) {
        if (isMedia(model)) {
            Glide.with(imageView.getContext()).load(new File(model.getFilePath())).into(imageView);
        } else {
            // Clearing first cancels any Glide load still pending for a recycled view, so a late
            // thumbnail cannot cover the file icon.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageResource(R.drawable.ic_fm_file);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
