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
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Two-column grid of image wallpapers (category 10): larger cells with the image and type name. Taps report the cell's position to the listener set with setOnItemClick.
 */
public class CoupleRecyViewImageAdapter extends RecyclerView.Adapter<CoupleRecyViewImageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<WallPaperImageData.WallPagerHdRowsItemData> list;
    private OnItemClickListener listener;

    public CoupleRecyViewImageAdapter(Context context, List<WallPaperImageData.WallPagerHdRowsItemData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given rows (the callers pass the list they keep appending to).
     */
    public void setNotify(List<WallPaperImageData.WallPagerHdRowsItemData> list) {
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
        WallPaperImageData.WallPagerHdRowsItemData item = list.get(position);
        holder.tvName.setText(item.getTypeHdName());
        Glide.with(context).load(item.getUrl()).placeholder(R.drawable.im_image).into(holder.ivCover);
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
