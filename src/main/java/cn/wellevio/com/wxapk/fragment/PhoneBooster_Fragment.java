/*
 * Its static helpers are also used by CPUCoolerFragment. backgroundPackages picks the installed
 * apps that are neither system apps nor stopped, excluding this app; boost asks the system to kill
 * each one's background processes and returns how many were asked. The page shows free memory and
 * the app count, then after the boost the count asked and the free memory read again, and the
 * button turns into one that closes the host.
 */
package cn.wellevio.com.wxapk.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.wellevio.com.wxapk.R;

import java.util.ArrayList;
import java.util.List;

import app.helper.BatteryUtil;

/**
 * Phone boost page of HomeWrapperActivity: shows the free memory and the user apps that may run
 * in the background, and on request asks the system to stop their background processes.
 */
public class PhoneBooster_Fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cleaner_task, container, false);
        ((TextView) view.findViewById(R.id.tvTaskTitle)).setText(R.string.phone_boost_title);
        TextView info = view.findViewById(R.id.tvTaskInfo);
        info.setText(getString(R.string.phone_boost_info, BatteryUtil.formatSize(availableMemory(requireContext())),
                backgroundPackages(requireContext()).size()));
        Button action = view.findViewById(R.id.btnTaskAction);
        action.setText(R.string.boost_action);
        action.setOnClickListener(v -> {
            int stopped = boost(requireContext());
            info.setText(getString(R.string.phone_boosted, stopped, BatteryUtil.formatSize(availableMemory(requireContext()))));
            action.setText(R.string.done);
            action.setOnClickListener(done -> requireActivity().finish());
        });
        return view;
    }

    /**
     * availMem is in bytes, and callers format it with BatteryUtil.formatSize.
     */
    public static long availableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /** Installed user apps, other than this one, that the system has not stopped. */
    public static List<String> backgroundPackages(Context context) {
        List<String> packages = new ArrayList<>();
        // On Android 11 and later, this list holds only the packages this app is allowed to see.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Both bits must be clear: an app with FLAG_SYSTEM, or one that is force-stopped,
            // gives a non-zero mask and is skipped.
            if ((app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) == 0
                    && !app.packageName.equals(context.getPackageName())) {
                packages.add(app.packageName);
            }
        }
        return packages;
    }

    /** Kills the background processes of those apps and returns how many apps were asked. */
    public static int boost(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list is rebuilt at call time, so the count returned can differ from the count the
        // page showed earlier.
        List<String> packages = backgroundPackages(context);
        for (String packageName : packages) {
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and leaves
            // foreground processes alone, so the returned count says how many apps were asked, not
            // how many were stopped.
            manager.killBackgroundProcesses(packageName);
        }
        return packages.size();
    }
}
