/*
 * Runnable posted after a theme is picked from the sheet. It stores and applies the night mode for
 * the picked sheet position, then refreshes the right-hand text of the matching settings row and
 * redraws that row. Position 0 follows the system, 1 forces light and 2 forces dark. Any other
 * value changes no mode but still refreshes the row. The row is found by adapter position across
 * the BindingAdapter's headers, models and footers.
 */
package app.settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.briverix.yumitask.util.SessionPrefs;
import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;

import com.briverix.yumitask.data.model.SettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

import viewbinding.ActivitySettingsBinding;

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
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    // The mode is saved in SessionPrefs so that the label lookup below reads it
                    // back. It is also applied app-wide through AppCompatDelegate, which recreates
                    // started activities.
                    SessionPrefs.INSTANCE.setThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            } else {
                SessionPrefs.INSTANCE.setThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            SessionPrefs.INSTANCE.setThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        RecyclerView rv = this.binding.recycler;
        BindingAdapter adapter = RecyclerUtilsKt.getBindingAdapter(rv);
        int position = this.position;
        // look the item up among headers, footers or models, by its adapter position
        SettingItem item = null;
        // Outside the first branch, the list index is position less the header count, and in the
        // second branch also less the model count. For example, position 5 with 2 headers reads
        // index 3 of the models.
        if (adapter.isHeader(position)) {
            // Headers come first, so the adapter position is itself the header index.
            Object model = adapter.getHeaders().get(position);
            if (model instanceof SettingItem) {
                item = (SettingItem) model;
            }
        } else if (adapter.isFooter(position)) {
            // For example, position 10 with 2 headers and 7 models reads footer index 1.
            Object model = adapter.getFooters().get(position - adapter.getHeaders().size() - adapter.getModelCount());
            if (model instanceof SettingItem) {
                item = (SettingItem) model;
            }
        } else {
            List models = adapter.getModels();
            if (models != null) {
                // getOrNull gives null for an out-of-range index, which leaves item null.
                Object model = CollectionsKt.getOrNull(models, position - adapter.getHeaders().size());
                if (model instanceof SettingItem) {
                    item = (SettingItem) model;
                }
            }
        }
        if (item != null) {
            // Maps the stored mode back to a label. Values -1 (follow system), 1 (light) and 2
            // (dark) each have a string, and any other stored value leaves the text empty.
            int theme = SessionPrefs.INSTANCE.getThemeMode();
            String text;
            if (theme != -1) {
                if (theme == 1) {
                    text = StringUtils.getString(2131886163);
                } else if (theme != 2) {
                    text = "";
                } else {
                    text = StringUtils.getString(2131886317);
                }
            } else {
                text = StringUtils.getString(2131886176);
            }
            item.setRightText(text);
        }

        // The row is notified even when no item was found, so the adapter rebinds it either way.
        RecyclerUtilsKt.getBindingAdapter(rv).notifyItemChanged(position);
    }
}
