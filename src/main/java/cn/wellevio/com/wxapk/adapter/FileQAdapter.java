/*
 * Turns a list of scanned FileInfo entries into file rows, with checkboxes in edit mode and an
 * operate button on every row. Each bind reads the list and writes the entry's hide flag back into
 * it. Taps go out through FileCallback, and the owner updates the entries and then calls
 * setDataNotify, setEdit or a setNotify overload; each of these refreshes every row.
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

/**
 * Same row layout and callbacks as FileAdapter, but names are shown as stored. A row with no
 * loaded drawable gets an icon chosen by file extension.
 */
public class FileQAdapter extends RecyclerView.Adapter<FileQAdapter.MyViewHolder> {

    /**
     * Backing list. It must be non-null once the view lays out, since getItemCount reads its size.
     */
    private List<FileInfo> mList = null;
    private FileCallback fileCallback;
    /**
     * Collapse mode: rows whose file type is not 0 hide their content area and are marked hide 1.
     */
    private boolean checked;
    /**
     * Edit mode: shows every row's checkbox, bound to the entry's checked flag.
     */
    private boolean isEdit;

    public interface FileCallback {
        void onItemClick(int position,ImageView iv);

        void onUnchecked(int position);
        void onChecked(int position);
    }

    private Context mContext;
    private LayoutInflater layoutInflater;

    public FileQAdapter(Context context,List<FileInfo> mList,boolean checked) {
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
            // The position is captured per bind. notifyDataSetChanged, the only refresh used here,
            // rebinds the rows and renews it.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported direction is the opposite of the selected state set at bind
                    // time. The listener does not change that state, so the owner must update the
                    // entry and rebind, or later taps repeat the same call.
                    if(holder.checkBox.isSelected()){
                        setOnCheckBoxClick(position,false);
                    }else {
                        setOnCheckBoxClick(position,true);
                    }
                }
            });
            // Both states are reset in each branch so a recycled holder does not keep the previous
            // row's selection.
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

        // The icon is resolved before the mode branches, so both modes show the same icon.
        if(mList.get(position).getDrawable()==null){
            // Matching is by suffix, case-sensitive and checked in order: backup.tar.gz gets the
            // archive icon, app.apk.1 gets the apk icon, and REPORT.PDF gets the unknown icon.
            String fn =mList.get(position).getName();
            /**
             * 没有图标时按扩展名选择图标
             */
            if(fn.endsWith(".apk") || fn.endsWith(".apk.1"))
                holder.ivAppicon.setImageResource(R.drawable.ic_apk_file);
            else if(fn.endsWith(".doc") || fn.endsWith(".docx"))
                holder.ivAppicon.setImageResource(R.drawable.ic_doc_file);
            else if(fn.endsWith(".zip") || fn.endsWith(".rar") || fn.endsWith(".7z") || fn.endsWith(".tar.gz"))
                holder.ivAppicon.setImageResource(R.drawable.ic_zip_file);
            else if(fn.endsWith(".ppt") || fn.endsWith(".pptx"))
                holder.ivAppicon.setImageResource(R.drawable.ic_ppt_file);
            else if(fn.endsWith(".pdf"))
                holder.ivAppicon.setImageResource(R.drawable.ic_pdf_file);
            else
                holder.ivAppicon.setImageResource(R.drawable.unknown_file);
        }
        else
            holder.ivAppicon.setImageDrawable(mList.get(position).getDrawable());

        if(checked){
            // Type 0 stays visible with hide 0, and any other type is collapsed with hide 1; the
            // flag is written back into the shared entry.
            if (mList.get(position).getFileType() == 0) {
                holder.llContent.setVisibility(View.VISIBLE);
                mList.get(position).setHide(0);
                holder.tvFileName.setText(mList.get(position).getName());
            }else{
                holder.tvFileName.setText(mList.get(position).getName());
                holder.llContent.setVisibility(View.GONE);
                mList.get(position).setHide(1);
            }

            // A null update time is shown as an empty string, so the line reads " | " followed by
            // the size.
            holder.tvFileTimeAndSize.setText(((mList.get(position).getUpdateTime() == null)? "" : mList.get(position).getUpdateTime())+ " | " + mList.get(position).getSize());
            holder.ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClick(position,holder.ivOperate);
                }
            });
        }else{
            // Without collapse mode every row is visible and hide is reset to 0, clearing a 1 left
            // by an earlier collapsed bind. Both name branches show the same text.
            holder.llContent.setVisibility(View.VISIBLE);
            mList.get(position).setHide(0);
            if (mList.get(position).getFileType() == 0) {
                holder.tvFileName.setText(mList.get(position).getName());
            }else{
                holder.tvFileName.setText(mList.get(position).getName());
            }
            holder.tvFileTimeAndSize.setText(((mList.get(position).getUpdateTime() == null)? "" : mList.get(position).getUpdateTime()) + " | " + mList.get(position).getSize());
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
     * Swaps the list and both flags with a single refresh. The third argument sets edit mode.
     */
    public void setNotify(List<FileInfo> mList,boolean checked,boolean isChecked){
        this.mList = mList;
        this.checked = checked;
        this.isEdit = isChecked;
        notifyDataSetChanged();
    }
}
