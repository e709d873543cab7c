/*
 * Function object that does one of three settings-screen jobs picked by kind, with receiver and
 * owner loosely typed and cast per kind. Kind 0 builds a styled tab from a title and adds it to a
 * QMUITabSegment2, taking its colors from the owner Context's theme. Kind 1 posts an
 * ItemBindRunnable for a bound row onto its RecyclerView. Any other kind opens a bottom sheet of
 * three theme options on a SettingsActivity, marks the current theme mode, and passes clicks to a
 * ThemeChangeListener together with the settings binding and the menu index given.
 */
package ui.main;

import com.drake.brv.BindingAdapter;
import com.briverix.yumitask.util.SessionPrefs;
import viewbinding.ActivitySettingsBinding;
import app.settings.ThemeChangeListener;
import com.qmuiteam.qmui.util.QMUIResHelper;
import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.ItemBindRunnable;
import com.briverix.yumitask.mvvm.setting.SettingsActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsAction implements Function1 {

    public SettingsAction(KeyEvent.Callback receiver, java.lang.Object owner, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.owner = owner;
    }

    public final int kind;
    public final KeyEvent.Callback receiver;
    public final java.lang.Object owner;

    @Override
    public final java.lang.Object invoke(java.lang.Object scope) {
        // The constructor has to pair each kind with matching receiver and owner types; otherwise
        // the casts below throw ClassCastException.
        switch (this.kind) {
            case 0: {

                final String title = (String)scope;

                QMUITabSegment2 segment = (QMUITabSegment2) this.receiver;

                // The segment's tab builder carries its gravity and icon position.
                QMUITabBuilder tabBuilder = segment.tabBuilder();

                Context activity = (Context) this.owner;
                // The unselected and selected colors come from two theme attributes of the owner
                // Context, so they follow the current theme.
                int normalColor = QMUIResHelper.getAttrColor(activity, 2130903864);

                int selectedColor = QMUIResHelper.getAttrColor(activity, 2130903873);

                // Both states use bold, and both text sizes are 18 dp converted to pixels, so only
                // the color changes on selection.
                Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                Typeface selectTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

                int textSize = SizeUtils.dp2px(18.0f);

                QMUITab tab = tabBuilder.setText(title).skinChangeWithTintColor(true)
                        .setTextSize(textSize, SizeUtils.dp2px(18.0f))
                        .setTypeface(normalTypeface, selectTypeface)
                        .setColor(normalColor, selectedColor)
                        .setTypefaceUpdateAreaPercent(0.25f)
                        .build(segment.getContext());

                segment.addTab(tab);

                return Unit.INSTANCE;
            }

            case 1: {

                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder)scope;

                RecyclerView view = (RecyclerView) this.receiver;

                BindingAdapter adapter = (BindingAdapter)this.owner;

                // Posting defers the bind until the view's message queue runs it, after the
                // current callback has returned.
                view.post(new ItemBindRunnable(holder, adapter, view));

                return Unit.INSTANCE;
            }

            default: {

                // Unboxing throws NullPointerException on a null argument; the value goes to the
                // listener unchanged.
                int menuIndex = (Integer) scope;

                int checkedIndex = 0;

                SettingsActivity activity = (SettingsActivity)this.receiver;

                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);

                builder.setTitle(StringUtils.getString(2131886467));
                builder.setAllowDrag(true);
                builder.setNeedRightMark(true);

                // Theme mode -1 and any other value leave checkedIndex at 0, so the first option is
                // checked.
                switch (SessionPrefs.INSTANCE.getThemeMode()) {
                    case -1: {
                        break;
                    }

                    case 0: {
                        checkedIndex = 0;
                        break;
                    }

                    case 1: {
                        checkedIndex = 1;
                        break;
                    }

                    case 2: {
                        checkedIndex = 2;
                        break;
                    }

                }

                // E.g. theme mode 2 checks the third item, whose tag is 2.
                builder.setCheckedIndex(checkedIndex);

                // The listener receives the activity, the owner cast to the settings binding, and
                // the menu index.
                builder.setOnSheetItemClickListener(new ThemeChangeListener(activity, (ActivitySettingsBinding)this.owner, menuIndex));

                // Each of the three items gets a string resource as its title and its index as a
                // string tag, so the tags run from 0 to 2 in sheet order.
                for(int i = 0; i < 3; i ++) {

                    String title;

                    if (i == 0) {
                        title = StringUtils.getString(2131886176);
                    } else if (i == 1) {
                        title = StringUtils.getString(2131886163);
                    } else if (i == 2) {
                        title = StringUtils.getString(2131886317);
                    } else {
                        title = "";
                    }

                    builder.addItem(title, String.valueOf(i));
                }

                // The sheet is built only after all builder fields are set.
                builder.build().show();

                return Unit.INSTANCE;
            }
        }
    }
}
