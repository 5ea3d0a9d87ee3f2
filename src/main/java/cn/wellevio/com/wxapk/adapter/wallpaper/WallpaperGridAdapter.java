package cn.wellevio.com.wxapk.adapter.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The wallpaper grids' common part: each cell shows a row's picture and type name, and a tap
 * reports the cell's position through {@link #onCellClick(int)}. Subclasses say which row type they
 * show, where its name and picture are, and whom they tell of taps.
 */
public abstract class WallpaperGridAdapter<T> extends RecyclerView.Adapter<WallpaperGridAdapter.ViewHolder> {

    protected final Context context;
    private final int layout;
    private List<T> list;

    protected WallpaperGridAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    /**
     * Shows the given rows (the callers pass the list they keep appending to).
     */
    public void setNotify(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Called when the grid's view goes away. The grid holds no native ad views, so nothing is
     * left to release.
     */
    public void setNativeDestroy() {
    }

    protected abstract String nameOf(T item);

    protected abstract String pictureOf(T item);

    protected abstract void onCellClick(int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        holder.tvName.setText(nameOf(item));
        Glide.with(context).load(pictureOf(item)).placeholder(R.drawable.im_image).into(holder.ivCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCover;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_wallpaper_cover);
            tvName = itemView.findViewById(R.id.tv_wallpaper_name);
        }
    }
}
