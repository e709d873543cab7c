package ui.main;

import listbinding.ListBinder;
import colors.ColorUtil;
import options.OptionAdapter;
import options.OptionDecoration;
import options.OptionDialog;
import options.OptionItem;
import options.OptionLayoutManager;
import options.OptionSelectListener;
import tabs.TabConfig;
import tabs.TabItem;
import prefs.SessionPrefs;
import viewbinding.ActivitySettingsBinding;
import settings.ThemeChangeListener;
import utils.ColorResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.ItemBindRunnable;
import com.briverix.yumitask.mvvm.main.MainActivity;
import com.briverix.yumitask.mvvm.setting.SettingsActivity;
import com.blankj.utilcode.util.m_2;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import java.util.ArrayList;
import lang.Unit;
import layout.LayoutParamsHolder;
import layout.TextStyle;
import skin.Attributes;
import skin.SkinUtil;
import lambdas.Function1;

/**
 * Function1 whose kind picks the action: 0 adds a titled tab, 1 defers item binding, any other
 * value opens the theme picker.
 */
public final class SettingsAction implements Function1 {

    public SettingsAction(KeyEvent.Callback callback, java.lang.Object obj, int kind) {
        this.kind = kind;
        this.receiver = callback;
        this.owner = obj;
    }

    public final int kind;
    public final KeyEvent.Callback receiver;
    public final java.lang.Object owner;

    @Override
    public final java.lang.Object invoke(java.lang.Object scope) {
        switch (this.kind) {
            case 0: {

                final String title = (String)scope;

                QMUITabSegment2 segment = (QMUITabSegment2) this.receiver;

                TabConfig products = segment.j;

                // The tab copies gravity and icon position from the segment's config, replacing
                // the defaults set just below.
                int iconPosition = products.iconPosition;
                int index = products.gravity;
                MainActivity activity = (MainActivity) this.owner;
                int normalColor = ColorResolver.getAttrColor(activity, 2130903864);

                int selectedColor = ColorResolver.getAttrColor(activity, 2130903873);

                Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                Typeface selectTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

                // The tab text is 18 scaled units in both states, so selecting a tab changes only
                // its colour.
                int padding = com.blankj.utilcode.util.m_2.a(18.0f);

                segment.getContext();

                TabItem tabItem = new TabItem();

                tabItem.icon = null;
                tabItem.normalColorAttr = 0;
                tabItem.selectedColorAttr = 0;
                tabItem.iconPosition = 1;
                tabItem.gravity = 17;
                tabItem.marginStart = 0;
                tabItem.marginEnd = 0;

                tabItem.layoutMode = products.layoutMode;

                tabItem.text = title;
                tabItem.normalSkinTint = true;
                tabItem.selectedSkinTint = true;

                // These overwrite the defaults set above, so the later values are the ones used.
                tabItem.gravity = index;
                tabItem.iconPosition = iconPosition;

                tabItem.normalTextSize = padding;
                tabItem.selectedTextSize = com.blankj.utilcode.util.m_2.a(18.0f);

                tabItem.normalTypeface = normalTypeface;
                tabItem.selectedTypeface = selectTypeface;

                tabItem.normalColor = normalColor;
                tabItem.selectedColor = selectedColor;

                tabItem.marginStart = products.marginStart;
                tabItem.marginEnd = products.marginEnd;

                tabItem.typefacePercent = 0.25f;

                // The tab is only appended to the list; nothing here refreshes the segment.
                segment.i.b.add(tabItem);

                return Unit.INSTANCE;
            }

            case 1: {

                ListBinder.ItemBinder $this$onBind = (ListBinder.ItemBinder)scope;

                RecyclerView view = (RecyclerView) this.receiver;

                ListBinder binder = (ListBinder)this.owner;

                // Binding is posted so it runs after the RecyclerView's current layout pass.
                view.post(new ItemBindRunnable($this$onBind, binder, view, 0));

                return Unit.INSTANCE;
            }

            default: {

                int menuIndex = (Integer) scope;

                int index = 0;

                SettingsActivity me = (SettingsActivity)this.receiver;

                Context ctx0 = (Context) me;

                OptionDialog.DialogBuilder builder = new OptionDialog.DialogBuilder(ctx0);

                ArrayList items = builder.items;

                builder.title = ColorResolver.getString(2131886467);
                builder.allowDrag = true;
                builder.checkable = true;

                // Theme mode -1 and any other value leave index at 0, so the first option is
                // checked.
                switch (SessionPrefs.INSTANCE.getThemeMode()) {
                    case -1: {
                        break;
                    }

                    case 0: {
                        index = 0;
                        break;
                    }

                    case 1: {
                        index = 1;
                        break;
                    }

                    case 2: {
                        index = 2;
                        break;
                    }

                }

                builder.checkedIndex = index;

                builder.listener = new ThemeChangeListener(me, (ActivitySettingsBinding)this.owner, menuIndex);

                // Three options, so their order must match the theme mode values 0, 1 and 2
                // matched above; each option's value string is its index.
                for(int i = 0; i < 3; i ++) {

                    String title;

                    if (i == 0) {
                        title = ColorResolver.getString(2131886176);
                    } else if (i == 1) {
                        title = ColorResolver.getString(2131886163);
                    } else if (i == 2) {
                        title = ColorResolver.getString(2131886317);
                    } else {
                        title = "";
                    }

                    items.add(new OptionItem(title, String.valueOf(i)));
                }

                // The dialog is built only after all builder fields are set, since the code below
                // reads them.
                builder.dialog = new OptionDialog(builder.context, 2131951944);

                Context ctx1 = builder.dialog.getContext();

                // Clears any content already there so the title and list are not added twice.
                builder.dialog.contentLayout.removeAllViews();

                QMUISpanTouchFixTextView titleView = null;

                // The title row appears only for a non-empty title; otherwise the list is the only
                // content.
                if (builder.title != null && builder.title.length() != 0) {
                    titleView = new QMUISpanTouchFixTextView(ctx1);
                    titleView.setId(2131296762);

                    titleView.setText(builder.title);

                    // index is reused here for the separator colour and no longer holds the
                    // checked position.
                    index = ColorUtil.getAttrColor(2130904265, ctx1.getTheme());

                    TextStyle style = titleView.d;

                    style.bottomInsetLeft = 0;
                    style.bottomInsetRight = 0;
                    style.bottomColor = index;
                    // Only a 1-pixel bottom separator is drawn; all other borders are zero.
                    style.bottomHeight = 1;
                    style.topHeight = 0;
                    style.leftWidth = 0;
                    style.rightWidth = 0;

                    titleView.invalidate();
                    ColorUtil.setBackgroundAttr(titleView, 2130904058);
                    Attributes attributes = Attributes.obtain();

                    // Skin attributes are stored as strings of attr ids so a theme switch
                    // recolours the view again.
                    attributes.values.put("textColor", String.valueOf(2130904266));
                    attributes.values.put("bottomSeparator", String.valueOf(2130904265));

                    SkinUtil.setSkinValue(titleView, attributes);

                    // The attribute set is given back to its pool once applied and must not be
                    // used after.
                    Attributes.recycle(attributes);
                }

                if (titleView != null) {

                    OptionDialog dialog = builder.dialog;

                    LayoutParamsHolder.LayoutParams params = new LayoutParamsHolder.LayoutParams(-1, -2);

                    params.priority = 1;

                    dialog.contentLayout.addView((View)titleView, params);
                }

                OptionDialog dialog = builder.dialog;
                RecyclerView recycler = new RecyclerView(ctx1);
                recycler.setOverScrollMode(2);
                OptionAdapter adapter = new OptionAdapter(builder.checkable, false);
                recycler.setAdapter((RecyclerView.Adapter)adapter);
                recycler.setLayoutManager((RecyclerView.LayoutManager)(new OptionLayoutManager(ctx1)));
                recycler.g(new OptionDecoration(ctx1));

                // Cleared before adding so reopening the dialog does not repeat items.
                adapter.items.clear();
                if (((ArrayList)items) != null) {
                    adapter.items.addAll(items);
                }

                adapter.g();
                adapter.listener = new OptionSelectListener(builder, dialog);

                // The checked index is set after the first refresh, so a second refresh shows the
                // check mark.
                adapter.checkedIndex = builder.checkedIndex;

                adapter.g();

                // Scrolls so the checked option is in view.
                recycler.j0(builder.checkedIndex);
                LayoutParamsHolder.LayoutParams listParams = new LayoutParamsHolder.LayoutParams(-1, -2);
                listParams.priority = 1;
                builder.dialog.contentLayout.addView((View)recycler, listParams);
                builder.dialog.isShowing();

                OptionDialog sheet = builder.dialog;
                // Drag is set just before show so the builder's value takes effect.
                sheet.behavior.allowDrag = builder.allowDrag;

                sheet.show();

                return Unit.INSTANCE;
            }
        }
    }
}
