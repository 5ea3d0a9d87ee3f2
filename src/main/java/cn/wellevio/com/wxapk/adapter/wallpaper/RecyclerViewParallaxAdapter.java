package cn.wellevio.com.wxapk.adapter.wallpaper;

import android.content.Context;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import java.util.List;

/**
 * Grid of parallax (3-layer) wallpapers: each cell shows the row's cover and type name. Taps report the cell's position to the listener set with setOnItemClick.
 */
public class RecyclerViewParallaxAdapter extends WallpaperGridAdapter<WallPaperParallaxData.WallPagerLiveRowsItemData> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public RecyclerViewParallaxAdapter(Context context, List<WallPaperParallaxData.WallPagerLiveRowsItemData> list) {
        super(context, list, R.layout.item_wallpaper_grid);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(WallPaperParallaxData.WallPagerLiveRowsItemData item) {
        return item.getTypeLiveName();
    }

    @Override
    protected String pictureOf(WallPaperParallaxData.WallPagerLiveRowsItemData item) {
        return item.getImageCover();
    }

    @Override
    protected void onCellClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
