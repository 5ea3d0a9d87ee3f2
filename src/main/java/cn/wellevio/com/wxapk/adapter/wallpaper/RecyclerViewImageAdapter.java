package cn.wellevio.com.wxapk.adapter.wallpaper;

import android.content.Context;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import java.util.List;

/**
 * Grid of image wallpapers: each cell shows the image itself (rows carry no cover) and its type name. Taps report the cell's position to the listener set with setOnItemClick.
 */
public class RecyclerViewImageAdapter extends WallpaperGridAdapter<WallPaperImageData.WallPagerHdRowsItemData> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public RecyclerViewImageAdapter(Context context, List<WallPaperImageData.WallPagerHdRowsItemData> list) {
        super(context, list, R.layout.item_wallpaper_grid);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(WallPaperImageData.WallPagerHdRowsItemData item) {
        return item.getTypeHdName();
    }

    @Override
    protected String pictureOf(WallPaperImageData.WallPagerHdRowsItemData item) {
        return item.getUrl();
    }

    @Override
    protected void onCellClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
