/*
 * Builds the battery saver page from the shared cleaner-task layout: a title, an info line with
 * the current battery level, and one action button. Tapping the button opens UApplyingActivity and
 * closes the host screen.
 */
package cn.wellevio.com.wxapk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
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
import cn.wellevio.com.wxapk.activity.UApplyingActivity;

/**
 * Battery saver page of HomeWrapperActivity: shows the battery level and what saving changes, and
 * hands over to UApplyingActivity, which applies it.
 */
public class BatterySaverFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cleaner_task, container, false);
        ((TextView) view.findViewById(R.id.tvTaskTitle)).setText(R.string.phone_saver_title);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage, for example 57
        // for 57 %, and that number is formatted into phone_saver_info.
        BatteryManager batteryManager = (BatteryManager) requireContext().getSystemService(Context.BATTERY_SERVICE);
        ((TextView) view.findViewById(R.id.tvTaskInfo)).setText(getString(R.string.phone_saver_info,
                batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
        Button action = view.findViewById(R.id.btnTaskAction);
        action.setText(R.string.saving_now);
        action.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), UApplyingActivity.class));
            // Finishing the host after starting the next screen means that going back from
            // UApplyingActivity skips this page.
            requireActivity().finish();
        });
        return view;
    }
}
