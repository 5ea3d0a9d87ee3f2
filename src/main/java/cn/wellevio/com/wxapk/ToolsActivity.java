/*
 * Reads the title and a comma-joined name list from the intent, then turns the names into a fixed
 * list. It hands that list to a TagAdapter whose views are chips, and each chip passes its own
 * name to ToolRouter.open.
 */
package cn.wellevio.com.wxapk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;

import java.util.Arrays;
import java.util.List;

import adapter.TagAdapter;
import cn.wellevio.com.wxapk.widget.AutoFlowLayout;
import router.ToolRouter;

/**
 * One category of the 功能 page: the title comes in the extra "标题", the tool names in "功能"
 * (comma-joined). Each tool opens through ToolRouter, as its chip on the 功能 page does.
 */
public class ToolsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("标题"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        String tools = getIntent().getStringExtra("功能");
        // A missing or empty extra gives an empty list, and "a,b" gives two names. split drops
        // trailing empty pieces, but "a,,b" still yields an empty middle name.
        final List<String> names = Arrays.asList(TextUtils.isEmpty(tools) ? new String[0] : tools.split(","));
        AutoFlowLayout flow = findViewById(R.id.tools_flow);
        flow.setAdapter(new TagAdapter(names) {
            @Override
            public View getView(int position) {
                // The item is inflated with no parent, so its root layout params are ignored and
                // the flow layout decides them.
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(names.get(position));
                chip.setOnClickListener(v -> ToolRouter.open(v.getContext(), names.get(position)));
                return view;
            }
        });
    }
}
