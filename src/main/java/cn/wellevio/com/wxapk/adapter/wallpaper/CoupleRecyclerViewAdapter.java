package cn.wellevio.com.wxapk.adapter.wallpaper;

import android.content.Context;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.WallPaperData;

import java.util.List;

/**
 * Two-column grid of video wallpapers (category 10): larger cells with the cover and type name. Taps report the cell's position to the listener set with setOnItemClick.
 */
public class CoupleRecyclerViewAdapter extends WallpaperGridAdapter<WallPaperData.WallPagerRowsItemData> {

    public interface CoupleItemClickListener {
        void onItemClick(int position);
    }

    private CoupleItemClickListener listener;

    public CoupleRecyclerViewAdapter(Context context, List<WallPaperData.WallPagerRowsItemData> list) {
        super(context, list, R.layout.item_wallpaper_couple);
    }

    public void setOnItemClick(CoupleItemClickListener listener) {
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
}
