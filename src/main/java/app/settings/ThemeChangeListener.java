package app.settings;

import com.briverix.yumitask.mvvm.setting.SettingsActivity;

import viewbinding.ActivitySettingsBinding;

public final class ThemeChangeListener {
    public final SettingsActivity activity;
    public final ActivitySettingsBinding binding;
    public final int index;

    /**
     * Only captures the activity, binding and index. This class defines no behavior of its own.
     */
    public ThemeChangeListener(SettingsActivity activity, ActivitySettingsBinding binding, int index) {
        this.activity = activity;
        this.binding = binding;
        this.index = index;
    }

}
