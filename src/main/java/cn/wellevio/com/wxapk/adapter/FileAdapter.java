/*
 * Binds a list of scanned FileInfo entries into item_file_content rows, each showing an icon, a
 * name with an apk suffix, time and size, and an operate button. Two flags, set through the
 * constructor and the setters, shape every bind: isEdit shows a checkbox on each row, and checked
 * collapses rows whose file type is not 0. Checkbox taps and operate taps go out through
 * FileCallback. The adapter never changes selection itself, so the callback owner updates the list
 * and calls a notify setter to redraw.
 */
package cn.wellevio.com.wxapk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;

import io.haydar.filescanner.FileInfo;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {

    /**
     * Backing list. It must be non-null before the first layout, since getItemCount reads its
     * size. Each bind writes the entry's hide flag back into it.
     */
    private List<FileInfo> mList = null;
    private FileCallback fileCallback;
    /**
     * Collapse mode: when true, rows whose file type is not 0 hide their content area and get hide
     * flag 1.
     */
    private boolean checked;
    /**
     * Edit mode: when true, every row shows its checkbox, bound to the entry's checked state.
     */
    private boolean isEdit;

    public interface FileCallback {
        void onItemClick(int position,ImageView iv);

        void onUnchecked(int position);
        void onChecked(int position);
    }

    private Context mContext;
    private LayoutInflater layoutInflater;

    public FileAdapter(Context context,List<FileInfo> mList,boolean checked) {
        this.mContext = context;
        this.mList = mList;
        this.checked = checked;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 替换数据并刷新列表
     * @param mList
     */
    public void setDataNotify(List<FileInfo> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * 设置是否编辑了
     * @param isChecked
     */
    public void setEdit(boolean isChecked){
        this.isEdit = isChecked;
        notifyDataSetChanged();
    }

    /**
     * Must be called before rows can be tapped, since both tap helpers call into this callback
     * directly.
     */
    public void setFileCallback(FileCallback fileCallback){
        this.fileCallback = fileCallback;
    }

    public void setNotify(List<FileInfo> mList,boolean checked){
        this.mList = mList;
        this.checked = checked;
        notifyDataSetChanged();
    }

    public void setOnCheckBoxClick(int position,boolean checked){
        if(checked)
            fileCallback.onChecked(position);
        else
            fileCallback.onUnchecked(position);
    }

    public void setOnItemClick(int position,ImageView iv){
        fileCallback.onItemClick(position,iv);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(isEdit){
            holder.checkBox.setVisibility(View.VISIBLE);
            // The listener captures this bind's position. The adapter refreshes only through
            // notifyDataSetChanged, which rebinds the visible rows and renews the captured value.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direction comes from the selected state set at bind time, not from the
                    // box's own toggle, so a row bound as checked reports onUnchecked. Nothing
                    // here flips the selection, so until the owner updates the entry and rebinds,
                    // repeated taps send the same call.
                    if(holder.checkBox.isSelected()){
                        setOnCheckBoxClick(position,false);
                    }else {
                        setOnCheckBoxClick(position,true);
                    }
                }
            });
            // Checked and selected are both set from the entry so the next tap reads the bound
            // state. The else branch clears state a recycled holder kept from a previous row.
            if(mList.get(position).isChecked()){
                holder.checkBox.setChecked(true);
                holder.checkBox.setSelected(true);
            }else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setSelected(false);
            }
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

        if(checked){
            // Type 0 entries get the suffix .apk.1 and stay visible, while other types get .apk
            // and are collapsed. For example, the name game with type 0 shows as game.apk.1.
            if (mList.get(position).getFileType() == 0) {
                holder.llContent.setVisibility(View.VISIBLE);
                mList.get(position).setHide(0);
                holder.tvFileName.setText(mList.get(position).getName()+".apk.1");
            }else{
                holder.tvFileName.setText(mList.get(position).getName()+".apk");
                holder.llContent.setVisibility(View.GONE);
                mList.get(position).setHide(1);
            }
            // Entries without a loaded drawable fall back to the generic Android icon.
            if(mList.get(position).getDrawable()==null)
                holder.ivAppicon.setImageResource(R.drawable.ic_android);
            else
                holder.ivAppicon.setImageDrawable(mList.get(position).getDrawable());
            holder.tvFileTimeAndSize.setText(mList.get(position).getUpdateTime() + " | " + mList.get(position).getSize());
            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClick(position,holder.ivOperate);
                }
            });
        }else{
            // Outside collapse mode every row is visible and the hide flag is reset to 0, undoing
            // any 1 written by an earlier collapsed bind.
            holder.llContent.setVisibility(View.VISIBLE);
            mList.get(position).setHide(0);
            if (mList.get(position).getFileType() == 0) {
                holder.tvFileName.setText(mList.get(position).getName()+".apk.1");
            }else{
                holder.tvFileName.setText(mList.get(position).getName()+".apk");
            }
            if(mList.get(position).getDrawable()==null)
                holder.ivAppicon.setImageResource(R.drawable.ic_android);
            else
                holder.ivAppicon.setImageDrawable(mList.get(position).getDrawable());
            holder.tvFileTimeAndSize.setText(mList.get(position).getUpdateTime() + " | " + mList.get(position).getSize());
            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClick(position,holder.ivOperate);
                }
            });
        }



    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_file_content, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAppicon;
        private TextView tvFileName;
        private TextView tvFileTimeAndSize;
        private ImageView ivOperate;
        private LinearLayout llContent;
        private CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAppicon = itemView.findViewById(R.id.iv_app_icon);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileTimeAndSize = itemView.findViewById(R.id.tv_file_time_and_size);
            ivOperate = itemView.findViewById(R.id.iv_operate);
            llContent = itemView.findViewById(R.id.ll_content);
            checkBox = itemView.findViewById(R.id.file_cb);
        }
    }

    /**
     * Replaces the list and both flags with one refresh. The third argument sets edit mode, not an
     * entry's checked state.
     */
    public void setNotify(List<FileInfo> mList,boolean checked,boolean isChecked){
        this.mList = mList;
        this.checked = checked;
        this.isEdit = isChecked;
        notifyDataSetChanged();
    }
}
