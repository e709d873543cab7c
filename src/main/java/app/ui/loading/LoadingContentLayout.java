/*
 * Vertical, horizontally centred container for the loading dialog's content. Its background,
 * padding and corner radius come from theme attributes, and the background attribute is also
 * registered with the skin system. Measuring caps the offered width at maxWidth, then measures
 * again with exact specs if the result is narrower than minWidth or shorter than minHeight.
 */
package app.ui.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import app.insets.ColorUtil;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

import skin.Attributes;
import skin.SkinUtil;

public class LoadingContentLayout extends QMUILinearLayout {

  /**
   * Pixel limits read once from theme dimensions in the constructor and applied in onMeasure.
   */
  public final int maxWidth;
  public final int minWidth;
  public final int minHeight;

  public LoadingContentLayout(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    int radius = ColorUtil.getAttrDimen(context, 2130904391);
    Drawable drawable = ColorUtil.getThemeAttrDrawable(context, context.getTheme(), 2130904333);
    int horizontalPadding = ColorUtil.getAttrDimen(context, 2130904389);
    int verticalPadding = ColorUtil.getAttrDimen(context, 2130904390);
    setBackground(drawable);

    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    setRadius(radius);

    // Registers the background attribute with SkinUtil for this view; the Attributes object is
    // released right after this single use.
    Attributes attributes = Attributes.acquire();
    attributes.background(2130904333);
    SkinUtil.setSkinValue(this, attributes);
    Attributes.release(attributes);

    maxWidth = ColorUtil.getAttrDimen(context, 2130904386);
    minWidth = ColorUtil.getAttrDimen(context, 2130904388);
    minHeight = ColorUtil.getAttrDimen(context, 2130904387);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the size is capped and the mode is kept, e.g. an AT_MOST 1000 spec with maxWidth 600
    // becomes AT_MOST 600.
    int offeredWidth = MeasureSpec.getSize(widthMeasureSpec);
    int mode = MeasureSpec.getMode(widthMeasureSpec);
    if (offeredWidth > maxWidth) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The second pass forces EXACTLY only for the short dimension; e.g. content measured 100x80
    // with minWidth 240 and minHeight 0 is remeasured at exactly 240 wide, while height reuses the
    // original spec.
    boolean secondMeasure = false;
    if (getMeasuredWidth() < minWidth) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
      secondMeasure = true;
    }
    if (getMeasuredHeight() < minHeight) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY);
      secondMeasure = true;
    }
    if (secondMeasure) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
