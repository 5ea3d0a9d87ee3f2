/*
 * Wires three tiles of fragment_home33 to a single click handler, which starts the video, image or
 * parallax wallpaper activity according to the tapped view's id.
 */
package cn.wellevio.com.wxapk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.ImageWallActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.ParallaxWallActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.VideoWallActivity;

/**
 * Page 发现 of MainActivity2: opens the three wallpaper catalogs, 动态壁纸 (videos), 壁纸大全
 * (images) and 视差壁纸 (parallax).
 */
public class Home33Fragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home33, container, false);
        // The fragment itself is the listener for all three tiles, so onClick tells them apart by
        // view id.
        view.findViewById(R.id.dtbz).setOnClickListener(this);
        view.findViewById(R.id.bzdq).setOnClickListener(this);
        view.findViewById(R.id.scbz).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any other id does nothing. A new tile needs both a listener registration above and a
        // branch here.
        int id = v.getId();
        if (id == R.id.dtbz) {
            startActivity(new Intent(requireActivity(), VideoWallActivity.class));
        } else if (id == R.id.bzdq) {
            startActivity(new Intent(requireActivity(), ImageWallActivity.class));
        } else if (id == R.id.scbz) {
            startActivity(new Intent(requireActivity(), ParallaxWallActivity.class));
        }
    }
}
