/*
 * Plays the shared list of videos in Constant.displayVideoList, starting at the index in the
 * intent extra and moving on when a video ends. onCreate wires the controls. play shows one index
 * and stores it in position, and the completion listener reads position to pick the next index.
 * Playback pauses when the screen goes to the background.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.view.View;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.databinding.ActivityVideoPlayBinding;
import com.norvilin.file2.manager.explorer.model.PhotoData;
import com.norvilin.file2.manager.explorer.utils.Constant;

import java.util.ArrayList;

/**
 * Plays Constant.displayVideoList from the extra "pos" on, one video after the other.
 */
public class VideoPlayActivity extends BaseActivity {

    private ActivityVideoPlayBinding binding;
    private ArrayList<PhotoData> videoList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The list is taken by reference from the static field, so the screen that starts this one
        // must fill it first.
        videoList = Constant.displayVideoList;
        if (videoList == null || videoList.isEmpty()) {
            finish();
            return;
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivMore.setVisibility(View.GONE);
        binding.videoView.setMediaController(binding.mediaController);
        binding.videoView.setOnCompletionListener(mp -> {
            // Playback stops after the last video. With 3 videos, finishing index 2 gives 3, which
            // is not below 3, so nothing more plays.
            if (position + 1 < videoList.size()) {
                play(position + 1);
            }
        });
        binding.videoLayout.setOnClickListener(v -> binding.mediaController.show());
        // Caps the extra at the last index, so pos 5 on a 3-item list plays index 2.
        play(Math.min(getIntent().getIntExtra("pos", 0), videoList.size() - 1));
    }

    private void play(int position) {
        this.position = position;
        PhotoData data = videoList.get(position);
        binding.txtTitle.setText(data.getFileName());
        binding.videoView.setVideoPath(data.getFilePath());
        binding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pause();
    }
}
