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
import cn.wellevio.com.wxapk.bean.WallPaperData;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Two-column grid of video wallpapers (category 10): larger cells with the cover and type name. Taps report the cell's position to the listener set with setOnItemClick.
 */
public class CoupleRecyclerViewAdapter extends RecyclerView.Adapter<CoupleRecyclerViewAdapter.ViewHolder> {

    public interface CoupleItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<WallPaperData.WallPagerRowsItemData> list;
    private CoupleItemClickListener listener;

    public CoupleRecyclerViewAdapter(Context context, List<WallPaperData.WallPagerRowsItemData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(CoupleItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given rows (the callers pass the list they keep appending to).
     */
    public void setNotify(List<WallPaperData.WallPagerRowsItemData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper_couple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WallPaperData.WallPagerRowsItemData item = list.get(position);
        holder.tvName.setText(item.getTypeName());
        Glide.with(context).load(item.getImageCover()).placeholder(R.drawable.im_image).into(holder.ivCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCover;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_wallpaper_cover);
            tvName = itemView.findViewById(R.id.tv_wallpaper_name);
        }
    }
}
