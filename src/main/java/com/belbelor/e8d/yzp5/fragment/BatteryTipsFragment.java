/*
 * Shows one page of a seven-page battery tip pager. The page index comes from the "pagePosition"
 * argument. That same index picks the icon from tipIcons and the title and body from two string
 * arrays. The binding step must finish before those lookups, because it fills both the view fields
 * and the arrays.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelor.e8d.yzp5.R;

/**
 * 电池问题常见的7个
 */
public class BatteryTipsFragment extends Fragment {
    @BindView(R.id.tvTipTitle) public TextView tvTipTitle;
    @BindView(R.id.tvTipContent) public TextView tvTipContent;
    @BindView(R.id.ivTipIcon) public ImageView ivTipIcon;
    @BindArray(R.array.battery_tip_title) public String[] tipTitle;
    @BindArray(R.array.battery_tip_notice) public String[] tipNotice;

    /**
     * Defaults to 0 when there are no arguments. It must be 0 to 6 and within both string arrays,
     * or the lookups in onCreateView throw ArrayIndexOutOfBoundsException.
     */
    public int position;
    public View rootView;

    /**
     * The order must match the entries of battery_tip_title and battery_tip_notice, since all
     * three are read with the same index.
     */
    public int[] tipIcons = {R.mipmap.ic_location_service, R.mipmap.ic_temperature_tip, R.mipmap.ic_batttery_half,
            R.mipmap.ic_charging_tip, R.mipmap.ic_software_update, R.mipmap.ic_screen_brightness, R.mipmap.ic_airplane_mode};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("pagePosition", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused when the view is created again, but it is bound again each
        // time so the fields point at its children.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_battery_tip, container, false);
        }
        ButterKnife.bind(this, rootView);
        ivTipIcon.setImageResource(tipIcons[position]);
        tvTipTitle.setText(tipTitle[position]);
        tvTipContent.setText(tipNotice[position]);
        return rootView;
    }
}
