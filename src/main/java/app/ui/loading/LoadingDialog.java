/*
 * Builds a dialog that never cancels on outside touches, whose content is a LoadingContentLayout
 * holding an optional indicator and an optional line of text. Builder.create picks the indicator
 * from type, adds the text when present, records each view's themed attribute with SkinUtil and
 * sets the layout as the content view.
 */
package app.ui.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.insets.ColorUtil;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import skin.Attributes;
import skin.SkinUtil;

public class LoadingDialog extends BaseDialog {

  
  /**
   * Builder.type values: 0 adds no icon, 1 a QMUILoadingView, and 2 to 4 an image from one of
   * three drawable attributes.
   */
  private static final int BUILD_TYPE_NO_ICON = 0;
  private static final int BUILD_TYPE_LOADING_VIEW = 1;

  /**
   * Set type and text on the fields, then call create; the builder keeps no reference to the
   * dialog it returns.
   */
  public static class Builder {
    public int type = 0;
    public final Context context;
    public String text;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * cancelable decides whether the dialog can be cancelled, e.g. with back; outside touches
     * never cancel it because the constructor turns that off.
     */
    public final LoadingDialog create(boolean cancelable) {
      LoadingDialog dialog = new LoadingDialog(context, 2131951927);
      dialog.setCancelable(cancelable);
      dialog.isShowing();

      Context dialogContext = dialog.getContext();
      LoadingContentLayout contentLayout = new LoadingContentLayout(dialogContext);
      // One Attributes object serves every child view: it is cleared before each new set of values
      // and released once, after the last view.
      Attributes attributes = Attributes.acquire();

      if (type == BUILD_TYPE_LOADING_VIEW) {
        QMUILoadingView loadingView = new QMUILoadingView(dialogContext);
        loadingView.setColor(ColorUtil.getAttrColor(2130904337, dialogContext.getTheme()));
        loadingView.setSize(ColorUtil.getAttrDimen(dialogContext, 2130904385));
        // Color and size are applied now from the theme, and the color attribute is also recorded
        // as tintColor for SkinUtil.
        attributes.values.put("tintColor", String.valueOf(2130904337));
        SkinUtil.setSkinValue(loadingView, attributes);
        contentLayout.addView(loadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      } else {
        if (type == 2 || type == 3 || type == 4) {
          final AppCompatImageView imageView = new AppCompatImageView(dialogContext);
          attributes.clear();

          Drawable drawable;
          // Each type maps to its own drawable attribute, which is set both directly and as the
          // skinned src.
          if (type == 2) {
            drawable = ColorUtil.getAttrDrawable(dialogContext, 2130904336);
            attributes.src(2130904336);
          } else if (type == 3) {
            drawable = ColorUtil.getAttrDrawable(dialogContext, 2130904334);
            attributes.src(2130904334);
          } else {
            drawable = ColorUtil.getAttrDrawable(dialogContext, 2130904335);
            attributes.src(2130904335);
          }
          imageView.setImageDrawable(drawable);
          SkinUtil.setSkinValue(imageView, attributes);
          contentLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
      }

      // Null or empty text adds no text view, so a type 0 dialog without text has an empty layout
      // held at its minimum size by LoadingContentLayout.
      if (text != null && text.length() > 0) {
        QMUISpanTouchFixTextView tip = new QMUISpanTouchFixTextView(dialogContext);
        tip.setEllipsize(TextUtils.TruncateAt.END);
        tip.setId(2131296782);
        tip.setGravity(Gravity.CENTER);
        // The theme dimension is applied in raw pixels, with no further scaling.
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorUtil.getAttrDimen(dialogContext, 2130904393));
        tip.setTextColor(ColorUtil.getAttrColor(2130904338, dialogContext.getTheme()));
        tip.setText(text);
        attributes.clear();
        attributes.values.put("textColor", String.valueOf(2130904338));
        SkinUtil.setSkinValue(tip, attributes);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin separates the text from an icon above it; with type 0 no margin is added.
        if (type != BUILD_TYPE_NO_ICON) {
          layoutParams.topMargin = ColorUtil.getAttrDimen(dialogContext, 2130904392);
        }
        contentLayout.addView(tip, layoutParams);
      }
      Attributes.release(attributes);
      dialog.setContentView(contentLayout);
      return dialog;
    }
  }

  /**
   * Without the builder, a different theme resource is used.
   */
  public LoadingDialog(Context context) {
    this(context, 2131952038);
  }

  /**
   * Both constructors disable cancel-on-touch-outside; whether back cancels is left to
   * setCancelable.
   */
  public LoadingDialog(Context context, int themeResId) {
    super(context, themeResId);
    setCanceledOnTouchOutside(false);
  }

}
