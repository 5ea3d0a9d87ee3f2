package adapter;

import android.view.View;

import java.util.List;

/**
 * Supplies the views of an AutoFlowLayout: one view per item of the list, built by getView.
 */
public abstract class TagAdapter {
    private final List<String> mData;

    public TagAdapter(List<String> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public String getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(int position);
}
