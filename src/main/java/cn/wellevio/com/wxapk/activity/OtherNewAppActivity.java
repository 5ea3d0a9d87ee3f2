/*
 * initData reads the extra into mList, falling back to an empty list, then hands a NewAppAdapter
 * to the RecyclerView. Each bound row checks installation through isAvilible to pick its button
 * label. Both the button and the whole row go to openApp, which tries a launch intent first, then
 * the store page, then the share link. isAvilible and launchAppDetail only forward to
 * Home2Fragment's static helpers of the same names. createPresenter returns null, so this screen
 * runs without a presenter.
 */
package cn.wellevio.com.wxapk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.common.WeakReferenceHolder;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.NewAppBean;
import cn.wellevio.com.wxapk.fragment.Home2Fragment;

/**
 * Lists the recommended apps handed over in the "mList" extra. An installed app opens; any other
 * opens its page in the Xiaomi store when that store is installed, else its share link.
 */
public class OtherNewAppActivity extends BaseActivity {
    /**
     * Package checked for installation in openApp; when it is present, the app's detail page is
     * opened through it.
     */
    private static final String XIAOMI_MARKET = "com.xiaomi.market";

    public List<NewAppBean.NewAppBeanData> mList;

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_new_app);
        initView();
        initData();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.start_new_apps));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        // Null when the intent carries no "mList" list; it is replaced by an empty list so the
        // grid shows nothing instead of failing in getItemCount.
        mList = getIntent().getParcelableArrayListExtra("mList");
        if (mList == null) {
            mList = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_new_app);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NewAppAdapter());
    }

    public static boolean isAvilible(Context context, String packageName) {
        return Home2Fragment.isAvilible(context, packageName);
    }

    public static void launchAppDetail(Context context, String packageName, String marketPkg) {
        Home2Fragment.launchAppDetail(context, packageName, marketPkg);
    }

    public void openApp(NewAppBean.NewAppBeanData app) {
        // An installed package still falls through to the store path when the system has no launch
        // intent for it, for example an app with no launcher activity.
        if (app.getPackageName() != null && isAvilible(this, app.getPackageName())) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch != null) {
                startActivity(launch);
                return;
            }
        }
        // With the store present, launchAppDetail gets the package name even when it is null; with
        // no store and no share URL, the tap does nothing.
        if (isAvilible(this, XIAOMI_MARKET)) {
            launchAppDetail(this, app.getPackageName(), XIAOMI_MARKET);
        } else if (app.getXiaomiShareUrl() != null) {
            Home2Fragment.goToMarket(this, app.getXiaomiShareUrl());
        }
    }

    private class NewAppAdapter extends RecyclerView.Adapter<NewAppAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView describe;
            final Button action;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_new_app_icon);
                name = itemView.findViewById(R.id.tv_new_app_name);
                describe = itemView.findViewById(R.id.tv_new_app_describe);
                action = itemView.findViewById(R.id.bt_new_app);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // position indexes mList directly, so mList must not be replaced by a shorter list
            // without notifying the adapter.
            NewAppBean.NewAppBeanData app = mList.get(position);
            holder.name.setText(app.getAppName());
            holder.describe.setText(app.getAppDescribe());
            // For a null URL, the else branch first clears any pending Glide load on this recycled
            // view, so an earlier row's image cannot arrive later over the placeholder.
            if (app.getImageUrl() != null) {
                Glide.with(OtherNewAppActivity.this).load(app.getImageUrl()).placeholder(R.drawable.ic_android).into(holder.icon);
            } else {
                Glide.with(OtherNewAppActivity.this).clear(holder.icon);
                holder.icon.setImageResource(R.drawable.ic_android);
            }
            // The label is computed at bind time. It is not refreshed when the user installs the
            // app and comes back, unless the row is bound again.
            boolean installed = app.getPackageName() != null && isAvilible(OtherNewAppActivity.this, app.getPackageName());
            holder.action.setText(installed ? R.string.start_open_app : R.string.start_get_app);
            holder.action.setOnClickListener(v -> openApp(app));
            holder.itemView.setOnClickListener(v -> openApp(app));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
