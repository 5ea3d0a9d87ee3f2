/*
 * Shows one FragmentDocument per entry of FragmentDocument.TITLES in a swipeable ViewPager, with a
 * tab strip built from the same titles. Position i gets newInstance(i) as its page and TITLES[i]
 * as its tab label.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.App.fragment.FragmentDocument;
import com.norvilin.file2.manager.explorer.databinding.ActivityDocumentBinding;

/**
 * The documents on storage, one tab per kind (FragmentDocument.TITLES).
 */
public class DocumentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDocumentBinding binding = ActivityDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtHeaderTitle.setText("Documents");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivMore.setVisibility(View.GONE);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment resumed,
        // while the others stay started.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return FragmentDocument.newInstance(position);
            }

            @Override
            public int getCount() {
                return FragmentDocument.TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return FragmentDocument.TITLES[position];
            }
        });
        // The offscreen limit equals the number of tabs, so once created, no tab's fragment is
        // destroyed while the user swipes between tabs.
        binding.viewpager.setOffscreenPageLimit(FragmentDocument.TITLES.length);
        // setupWithViewPager builds the tabs from getPageTitle and keeps the selected tab and the
        // current page in sync both ways.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
    }
}
