/*
 * Lets the user pick one of five system font scales and write it to the global settings, or reset
 * the scale to 1. onCreate binds the views, styles the bars and toolbar, and hides the permission
 * card if WRITE_SETTINGS is already granted. It then checks the button that matches the current
 * FONT_SCALE and wires the listeners. The toggle records the choice in dx, button2 writes dx,
 * button1 writes 1f, and qx requests the permission. Both write buttons check the permission on
 * each click, so a revoked grant is caught.
 */
package cn.wellevio.com.wxapk;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import dialog.IosAlertDialog;

public class FontSizeActivity extends BaseActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toggle)
    public MaterialButtonToggleGroup toggle;
    @BindView(R.id.qx_card)
    public MaterialCardView qx_card;
    @BindView(R.id.qx)
    public MaterialButton qx;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    /**
     * One-element array so the toggle listener lambda can change the chosen scale. It starts at
     * the stored scale when onCreate finds its button, else at 1f; button2 writes it.
     */
    private Float[] dx = new Float[]{1f};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size);
        // Must follow setContentView, because the binding looks up ids in the layout just set, and
        // the fields stay null until this runs.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .init();

        toolbar.setTitle(getString(R.string.系统字体大小调节));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // depend on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Set after setSupportActionBar so this back handler, not the one the action bar installs,
        // handles the navigation icon.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The card stays visible only while the permission is missing. After a later grant it is
        // hidden in the qx callback, not here.
        if ((XXPermissions.isGrantedPermission(FontSizeActivity.this, "android.permission.WRITE_SETTINGS"))) {
            qx_card.setVisibility(View.GONE);
        }

        // Exact float comparison: a stored scale other than these five leaves no button checked.
        // An unset FONT_SCALE throws and is ignored. These checks run before the listener is
        // added, so each one sets dx itself to match the checked button.
        try {//加载已设置的大小
            if (android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE) == 0.7f) {
                toggle.check(R.id.b1);
                dx[0] = 0.7f;
            }
            if (android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE) == 0.85f) {
                toggle.check(R.id.b2);
                dx[0] = 0.85f;
            }
            if (android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE) == 1f) {
                toggle.check(R.id.b3);
                dx[0] = 1f;
            }
            if (android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE) == 1.15f) {
                toggle.check(R.id.b4);
                dx[0] = 1.15f;
            }
            if (android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE) == 1.3f) {
                toggle.check(R.id.b5);
                dx[0] = 1.3f;
            }
        } catch (Exception ignored) {
        }

        // Each tap starts a fresh request. The callbacks act only on a full grant or on a
        // permanent denial, so a plain denial leaves the card showing for another try.
        qx.setOnClickListener(v -> XXPermissions.with(this)//权限申请
                .permission("android.permission.WRITE_SETTINGS")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Must come before the visibility change so the card's removal and the
                            // layout shift are animated.
                            TransitionManager.beginDelayedTransition(root, new AutoTransition());
                            qx_card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Opens the app's permission settings page, because a permanently denied
                        // permission can no longer be requested from a dialog.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(FontSizeActivity.this, permissions);
                        }
                    }
                }));

        // Reacts only to a button becoming checked. An uncheck event leaves dx at its last value,
        // so button2 still writes the last picked scale: after tapping b4, dx is 1.15 even if b4
        // is later unchecked.
        toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b1 && isChecked) {
                dx[0] = 0.7f;
            }
            if (checkedId == R.id.b2 && isChecked) {
                dx[0] = 0.85f;
            }
            if (checkedId == R.id.b3 && isChecked) {
                dx[0] = 1f;
            }
            if (checkedId == R.id.b4 && isChecked) {
                dx[0] = 1.15f;
            }
            if (checkedId == R.id.b5 && isChecked) {
                dx[0] = 1.3f;
            }
        });

        // Resets the scale to 1f without touching dx or the toggle, so a following button2 click
        // writes the toggle's choice again. Exceptions from putFloat are swallowed, so a failed
        // write changes nothing and shows nothing.
        button1.setOnClickListener(v -> {
            if (XXPermissions.isGrantedPermission(FontSizeActivity.this, "android.permission.WRITE_SETTINGS")) {
                try {//修改字体大小
                    android.provider.Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE, 1f);
                } catch (Exception ignored) {
                }
            } else {
                // Only informs the user. The permission has to be requested through qx.
                IosAlertDialog.create(FontSizeActivity.this)
                        .setTitle(R.string.温馨提示)
                        .setMessage(R.string.请授予相关权限后才能够使用)
                        .setMessageColor(getResources().getColor(R.color.error))
                        .show();
            }
        });

        button2.setOnClickListener(v -> {
            if (XXPermissions.isGrantedPermission(FontSizeActivity.this, "android.permission.WRITE_SETTINGS")) {
                try {//修改字体大小
                    // Writes whatever dx holds. If no preset matched at start and nothing was
                    // picked, that is the initial 1f, so this acts like button1.
                    android.provider.Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE, dx[0]);
                } catch (Exception ignored) {
                }
            } else {
                IosAlertDialog.create(FontSizeActivity.this)
                        .setTitle(R.string.温馨提示)
                        .setMessage(R.string.请授予相关权限后才能够使用)
                        .setMessageColor(getResources().getColor(R.color.error))
                        .show();
            }
        });
    }
}
