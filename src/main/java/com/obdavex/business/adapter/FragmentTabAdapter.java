/*
 * The constructor adds the start fragment at once and registers itself on the RadioGroup. Each
 * later check change becomes a child index, which picks the fragment with the same index. showTab
 * then adds that fragment on first use, shows it and hides the others in one transaction, and only
 * after that is the listener told.
 */
package com.obdavex.business.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.obdavex.business.base.BaseFragment;

import java.util.List;

/**
 * 底部单选按钮切换碎片：第 i 个按钮显示第 i 个碎片（首次显示时添加），其余隐藏。
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity activity;
    private List<BaseFragment> fragments;
    private int containerId;
    private OnTabCheckedListener onTabCheckedListener;

    public FragmentTabAdapter(FragmentActivity activity, List<BaseFragment> fragments, int containerId, RadioGroup group, int startIndex) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        // The fragment is only added here; no button in the group is checked, so the caller keeps
        // the checked button in step with startIndex.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(startIndex)).commit();
        group.setOnCheckedChangeListener(this);
    }

    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        this.onTabCheckedListener = onTabCheckedListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < fragments.size(); i++) {
            // Relies on the group's children being in the same order as fragments. Example:
            // checking the third button (i = 2) shows fragments.get(2).
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
                onTabCheckedListener.onTabChecked(group, checkedId, i);
                return;
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (i == index) {
                // isAdded() decides between add and show, so each fragment is added once and
                // afterwards only shown or hidden, keeping its state.
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    public interface OnTabCheckedListener {
        void onTabChecked(RadioGroup group, int checkedId, int index);
    }
}
