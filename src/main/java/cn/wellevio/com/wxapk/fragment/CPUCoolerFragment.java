/*
 * Builds the cooler page: an info line with the formatted battery temperature and the number of
 * apps that PhoneBooster_Fragment counts as running in the background. The button runs
 * PhoneBooster_Fragment.boost, rewrites the info with the count asked to stop and a fresh
 * temperature reading, then turns into a button that closes the host.
 */
package cn.wellevio.com.wxapk.fragment;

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

import app.helper.BatteryUtil;
import app.notification.NotificationHelper;

/**
 * CPU cooler page of HomeWrapperActivity: shows the battery temperature in the unit chosen in
 * SettingActivity, and cools down by stopping the background apps as the booster does.
 */
public class CPUCoolerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cleaner_task, container, false);
        ((TextView) view.findViewById(R.id.tvTaskTitle)).setText(R.string.phone_cooler_title);
        TextView info = view.findViewById(R.id.tvTaskInfo);
        info.setText(getString(R.string.phone_cooler_info, temperature(),
                PhoneBooster_Fragment.backgroundPackages(requireContext()).size()));
        Button action = view.findViewById(R.id.btnTaskAction);
        action.setText(R.string.cool_down_button);
        action.setOnClickListener(v -> {
            // This is the number of apps asked to stop, not a confirmed number of stopped
            // processes.
            int stopped = PhoneBooster_Fragment.boost(requireContext());
            info.setText(getString(R.string.phone_cooled, stopped, temperature()));
            action.setText(R.string.done);
            // Replacing the listener makes the second tap close the screen instead of boosting
            // again.
            action.setOnClickListener(done -> requireActivity().finish());
        });
        return view;
    }

    private String temperature() {
        // Both info texts go through this helper, so the temperature is read fresh and formatted
        // the same way each time.
        return NotificationHelper.formatTemperature(requireContext(), BatteryUtil.getBatteryTemperature(requireContext()));
    }
}
