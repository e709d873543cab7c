package app.settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ColorResolver;
import app.prefs.SessionPrefs;

import com.briverix.yumitask.data.model.SettingItem;
import com.briverix.yumitask.mvvm.setting.SettingsActivity;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

import m5.z_2;

import viewbinding.ActivitySettingsBinding;

/**
 * Stores and applies the chosen night mode, then updates the text of the row at position.
 */
public final class SettingTextUpdater implements Runnable {
    public final int mode;
    public final ActivitySettingsBinding binding;
    public final int position;

    public SettingTextUpdater(int mode, ActivitySettingsBinding binding, int position) {
        this.mode = mode;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void run() {
        int index = SettingsActivity.defaultIndex;
        int mode = this.mode;
        // Mode 0 stores -1 (follow system), mode 1 stores 1 (never night) and mode 2 stores 2
        // (always night). The stored value equals the mode applied. Any other mode changes nothing
        // but still refreshes the row.
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    SessionPrefs prefs = SessionPrefs.INSTANCE;
                    KProperty<Object> property = SessionPrefs.properties[4];
                    Integer theme = 2;
                    SessionPrefs.themeDelegate.setValue(prefs, property, theme);
                    AppCompatDelegate.setDefaultNightMode(2);
                }
            } else {
                SessionPrefs prefs = SessionPrefs.INSTANCE;
                KProperty<Object> property = SessionPrefs.properties[4];
                Integer theme = 1;
                SessionPrefs.themeDelegate.setValue(prefs, property, theme);
                AppCompatDelegate.setDefaultNightMode(1);
            }
        } else {
            SessionPrefs prefs = SessionPrefs.INSTANCE;
            KProperty<Object> property = SessionPrefs.properties[4];
            Integer theme = -1;
            SessionPrefs.themeDelegate.setValue(prefs, property, theme);
            AppCompatDelegate.setDefaultNightMode(-1);
        }

        RecyclerView rv = this.binding.recycler;
        C1.c_2 adapter = A0.a_2.p(rv);
        int position = this.position;
        // look the item up among headers, footers or models, by its adapter position
        SettingItem item = null;
        // Outside the first branch, the list index is position less adapter.r.size(), and in the
        // second branch also less adapter.v(). For example, position 5 with r.size() 2 reads index
        // 3 of the models.
        if (adapter.x(position)) {
            Object model = adapter.r.get(position);
            if (model instanceof SettingItem) {
                item = (SettingItem) model;
            }
        } else if (adapter.w(position)) {
            Object model = adapter.s_2.get(position - adapter.r.size() - adapter.v());
            if (model instanceof SettingItem) {
                item = (SettingItem) model;
            }
        } else {
            ArrayList models = adapter.t;
            if (models != null) {
                // z_2.v is handed the offset position together with the models.
                Object model = z_2.v(position - adapter.r.size(), models);
                if (model instanceof SettingItem) {
                    item = (SettingItem) model;
                }
            }
        }
        if (item != null) {
            // Reads the mode back from the preferences, so the text matches what was stored. A
            // mode outside -1, 1 and 2 gets empty text.
            int theme = SessionPrefs.INSTANCE.getThemeMode();
            String text;
            if (theme != -1) {
                if (theme == 1) {
                    text = ColorResolver.getString(2131886163);
                } else if (theme != 2) {
                    text = "";
                } else {
                    text = ColorResolver.getString(2131886317);
                }
            } else {
                text = ColorResolver.getString(2131886176);
            }
            item.setRightText(text);
        }

        // Runs even when no SettingItem was found at position.
        A0.a_2.p(rv).h(position);
    }
}
