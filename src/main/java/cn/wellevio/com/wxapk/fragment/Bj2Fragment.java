/*
 * Fills a GridLayout with square swatches, 64 dp each with 8 dp margins, one for each entry of
 * COLORS. A tap stores that hex string in shared preferences and confirms with a toast. Nothing is
 * repainted here; the stored value takes effect wherever it is read.
 */
package cn.wellevio.com.wxapk.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.helper.ToastUtils;
import androidutil.DisplayUtils;
import cn.wellevio.com.wxapk.R;

/**
 * 色块 page of BjszActivity: a tapped colour is stored in prefs "背景色" under "背景色", the value
 * MainActivity2 and My Center paint their bars with.
 */
public class Bj2Fragment extends Fragment {
    /**
     * Each entry must be a string that Color.parseColor accepts, because the same string is
     * painted here and stored for the readers. A bad entry throws while the page is being built.
     */
    public static final String[] COLORS = {"#5187F4", "#2F80ED", "#1C5FB8", "#00897B", "#43A047", "#7CB342",
            "#FB8C00", "#F4511E", "#E53935", "#D81B60", "#8E24AA", "#5E35B1", "#6D4C41", "#546E7A", "#424242", "#000000"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bj2, container, false);
        GridLayout grid = view.findViewById(R.id.grid_colors);
        int size = DisplayUtils.dpToPx(requireContext(), 64);
        int margin = DisplayUtils.dpToPx(requireContext(), 8);
        for (String color : COLORS) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(Color.parseColor(color));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setOnClickListener(v -> {
                // The file and the key share one name, and each tap overwrites the stored value;
                // apply writes to disk in the background.
                requireContext().getSharedPreferences("背景色", Context.MODE_PRIVATE).edit().putString("背景色", color).apply();
                ToastUtils.show(requireContext(), getString(R.string.bg_set_success));
            });
            grid.addView(swatch, params);
        }
        return view;
    }
}
