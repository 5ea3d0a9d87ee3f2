/*
 * nameOf and pictureOf give the base class the type name and cover to bind, and onCellClick
 * forwards taps to the listener. The onBindViewHolder override adds a long-press listener after
 * the base class has bound the cell.
 */
package cn.wellevio.com.wxapk.adapter.wallpaper;

import android.content.Context;

import android.view.View;

import androidx.annotation.NonNull;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.WallPaperData;

import java.util.List;

/**
 * Grid of video wallpapers: each cell shows the row's cover and type name. Taps and long presses
 * report the cell's position to the listener set with setOnItemClick.
 */
public class RecyclerViewAdapter extends WallpaperGridAdapter<WallPaperData.WallPagerRowsItemData> {

    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    private ItemClickListener listener;

    public RecyclerViewAdapter(Context context, List<WallPaperData.WallPagerRowsItemData> list) {
        super(context, list, R.layout.item_wallpaper_grid);
    }

    public void setOnItemClick(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(WallPaperData.WallPagerRowsItemData item) {
        return item.getTypeName();
    }

    @Override
    protected String pictureOf(WallPaperData.WallPagerRowsItemData item) {
        return item.getImageCover();
    }

    @Override
    protected void onCellClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // super goes first: it binds the picture, the name and the tap listener, and the
        // long-press listener is added on top of them.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at press time rather than at bind time, so a row
                    // that has moved since binding reports its current index.
                    listener.onItemLongClick(holder.getAdapterPosition());
                }
                return true;
            }
        });
    }
}
