package app.settings;

import android.view.View;

import com.briverix.yumitask.mvvm.setting.SettingsActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import viewbinding.ActivitySettingsBinding;

public final class ThemeChangeListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final SettingsActivity activity;
    public final ActivitySettingsBinding binding;
    public final int index;

    /**
     * Captures the activity, binding and index for the theme sheet's item clicks.
     */
    public ThemeChangeListener(SettingsActivity activity, ActivitySettingsBinding binding, int index) {
        this.activity = activity;
        this.binding = binding;
        this.index = index;
    }

    /** Closes the sheet, then stores and applies the picked theme and updates its row. */
    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
        dialog.dismiss();
        this.binding.recycler.post(new SettingTextUpdater(position, this.binding, this.index));
    }

}
