/*
 * Shows a list of path strings as rows, naming the first row by matching it against known storage
 * roots and every later row by its last path component. Row taps and taps on the first row's
 * txt_app_name view are forwarded to one static ClickListener. That listener is shared by all
 * instances and must be set through setOnItemClickListener before the user taps, or the callbacks
 * dereference null.
 */
package com.norvilin.file2.manager.explorer.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilin.file2.manager.explorer.R;

import java.io.File;
import java.util.ArrayList;

public class FavouriteHeaderListAdapter extends RecyclerView.Adapter<FavouriteHeaderListAdapter.ViewHolder> {

    public Context context;
    /**
     * Static, so each call to setOnItemClickListener on any adapter replaces the callback for
     * every adapter of this class.
     */
    public static ClickListener listener;
    public ArrayList<String> pathList = new ArrayList<>();

    /**
     * The caller's list is kept as the same reference rather than copied, so the caller's later
     * edits to it are what getItemCount and binding read.
     */
    public FavouriteHeaderListAdapter(Context context, ArrayList<String> pathList) {
        this.context = context;
        this.pathList = pathList;
    }

    public int getItemCount() {
        return this.pathList.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Only position 0 is treated as a root. For example, "/storage/emulated/0/DCIM/Camera" at
        // position 2 shows "Camera", and its txt_app_name is hidden.
        if (position != 0) {
            viewHolder.txtStoragePath.setText(new File(pathList.get(position)).getName());
            viewHolder.txt_app_name.setVisibility(View.GONE);
        } else {
            // Root matching is case-insensitive against the external storage directory's absolute
            // path.
            if (pathList.get(position).equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                viewHolder.txtStoragePath.setText("Internal storage");
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
                viewHolder.txt_app_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FavouriteHeaderListAdapter.listener.onItemHeaderClick(position, view);
                    }
                });
                viewHolder.txt_app_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FavouriteHeaderListAdapter.listener.onItemHomeClick(position, view);
                    }
                });
            } else if (pathList.get(position).equalsIgnoreCase(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS)) {
                // Matches the external storage path joined to the standard Downloads folder name,
                // such as "/storage/emulated/0/Download". This branch attaches no click listener
                // to txt_app_name.
                viewHolder.txtStoragePath.setText("Download");
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
            } else if (pathList.get(position).equalsIgnoreCase("Favourites")) {
                // Matches the literal "Favourites" entry rather than a filesystem path.
                viewHolder.txtStoragePath.setText("Favourites");
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
                viewHolder.txt_app_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FavouriteHeaderListAdapter.listener.onItemHomeClick(position, view);
                    }
                });
            }  else {
                // Any first entry that matches none of the checks above is labelled as the SD
                // card.
                viewHolder.txtStoragePath.setText("Sd card");
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
                viewHolder.txt_app_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FavouriteHeaderListAdapter.listener.onItemHeaderClick(position, view);
                    }
                });
                viewHolder.txt_app_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FavouriteHeaderListAdapter.listener.onItemHomeClick(position, view);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_list, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatImageView iv_right;
        public AppCompatTextView txtStoragePath;
        public AppCompatTextView txt_app_name;

        public ViewHolder(View view) {
            super(view);
            iv_right = view.findViewById(R.id.iv_right);
            txtStoragePath = view.findViewById(R.id.txt_storage_path);
            txt_app_name = view.findViewById(R.id.txt_app_name);
            // The whole row is clickable, separately from the txt_app_name listeners set during
            // binding.
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Reads the adapter position at click time, so the callback gets the row's current
            // index even after items shift.
            FavouriteHeaderListAdapter.listener.onItemClick(getAdapterPosition(), view);
        }
    }

    /**
     * Callbacks for a row tap (onItemClick) and for the first row's txt_app_name view
     * (onItemHeaderClick and onItemHomeClick).
     */
    public interface ClickListener {
        void onItemClick(int position, View view);

        void onItemHeaderClick(int position, View view);

        void onItemHomeClick(int position, View view);
    }
}
