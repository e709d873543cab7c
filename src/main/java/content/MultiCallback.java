/*
 * One class implements several callback interfaces, and the int variant passed at construction
 * selects the behaviour inside each callback. The variant chooses which view property an animation
 * drives, which visitor method a fragment operation triggers, and which static field is read
 * before window insets become vertical padding. The component-factory callback ignores variant; it
 * builds a VersionStringSource from the container's LibraryVersion set and a lazily created shared
 * LibraryRegistry. The static helpers stand alone: code and name lookup tables, small integer
 * formulas, and StringBuilder shortcuts that change the caller's builder and return its full
 * contents.
 */
package content;

import android.animation.ValueAnimator;
import android.view.View;

import animation.MultiViewAnimator;
import com.briverix.yumitask.mvvm.main.MainActivity;
import com.google.android.gms.internal.measurement.M2_2;
import com.google.android.material.textfield.TextInputLayout;
import com.tencent.mm.opensdk.utils.Log;
import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;
import graphics.Insets;
import operation.FragmentOperation;
import reflect.NameResolver;
import ui.InsetsScreen;
import app.version.LibraryRegistry;
import app.version.LibraryVersion;
import app.version.VersionStringSource;

import java.util.Set;

// Several small callbacks, chosen by variant, plus shared static helpers.
public final class MultiCallback
    implements ComponentFactory, FragmentOperation.OperationListener, OnApplyWindowInsetsListener,
               MultiViewAnimator.UpdateListener, TextInputLayout.e_2 {

  /**
   * Values the shown switches test: 12–14 for animation, 11 for insets and 3–6 for operations; any
   * other value takes each method's default branch.
   */
  public final int variant;

  public MultiCallback(int variant) {
    this.variant = variant;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation, View view) {
    // Every branch casts the animated value to float, so the animator must produce Float values;
    // an Integer-valued animator causes a ClassCastException.
    switch (variant) {
      case 14:
        view.setScaleX((float) animation.getAnimatedValue());
        view.setScaleY((float) animation.getAnimatedValue());
        break;
      case 13:
        view.setTranslationY((float) animation.getAnimatedValue());
        break;
      case 12:
        view.setTranslationX((float) animation.getAnimatedValue());
        break;
      // Any variant other than 12, 13 or 14, such as 0, drives alpha.
      default:
        view.setAlpha((float) animation.getAnimatedValue());
        break;
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // The two branches differ only in which static field they read; both keep horizontal padding
    // and take top and bottom from the insets of the requested type mask.
    switch (variant) {
      default: {
        // reading the static field initializes the owning class
        int value = MainActivity.defaultCode;
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        Insets systemInsets = insets.impl.getInsets(519);

        // Left 16 and right 16 with insets top 48 and bottom 24 gives padding 16, 48, 16, 24; a
        // repeated call overwrites top and bottom rather than adding to them.
        view.setPadding(paddingLeft, systemInsets.top, paddingRight, systemInsets.bottom);
        break;
      }
      case 11: {
        // reading the static field initializes the owning class
        int value = InsetsScreen.defaultValue;
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        Insets systemInsets = insets.impl.getInsets(519);

        view.setPadding(paddingLeft, systemInsets.top, paddingRight, systemInsets.bottom);

        break;
      }
    }
    // The same insets object is returned unchanged, with nothing consumed here.
    return insets;
  }

  @Override
  public Object create(ComponentContainer container) {
    Set versions = container.setOf(Qualified.of(LibraryVersion.class));
    LibraryRegistry registry = LibraryRegistry.instance;
    // The registry is checked again after taking the class lock, so a thread that lost the race
    // uses the registry already stored instead of creating a second one.
    if (registry == null) {
      synchronized (LibraryRegistry.class) {
        registry = LibraryRegistry.instance;
        if (registry == null) {
          registry = new LibraryRegistry();
          LibraryRegistry.instance = registry;
        }
      }
    }
    return new VersionStringSource(versions, registry);
  }

  @Override
  public void dispatch(
      FragmentOperation.OperationVisitor visitor, FragmentOperation operation, boolean reverse) {
    // Case order does not matter here: variants 3–6 pick their visitor method, and every other
    // value calls onResume.
    switch (variant) {
      case 4: {
        visitor.onEnd(operation);

        break;
      }
      default: {
        visitor.onResume();

        break;
      }
      case 3: {
        visitor.onStart(operation);

        break;
      }
      case 5: {
        visitor.onCancel(operation);

        break;
      }
      case 6: {
        visitor.onPause();

        break;
      }
    }
  }

  /**
   * Inverse of codeFromIndex: ids 0..8 give 1..9 and 20..22 give 10..12; codeFromIndex(11) is 21,
   * and mapIdToCode(21) is 11, which codeToName turns into "RSD". Any other id gives 0, which
   * codeToName has no name for.
   */
  public static int mapIdToCode(int id) {
    return switch (id) {
      case 20 -> 10;
      case 21 -> 11;
      case 22 -> 12;
      default -> switch (id) {
        case 0 -> 1;  // RQU
        case 1 -> 2;  // RQT
        case 2 -> 3;  // RQM
        case 3 -> 4;  // RQH
        case 4 -> 5;  // RQB
        case 5 -> 6;  // RQD
        case 6 -> 7;  // RST
        case 7 -> 8;  // RSS
        case 8 -> 9;  // RSH
        default -> 0;
      };
    };
  }

  /**
   * Only modes 1–4 are accepted; any other value throws a NullPointerException because throwing
   * null raises one.
   */
  public static boolean isOptional(int mode) {
    return switch (mode) {
      case 1, 2 -> false;
      case 3, 4 -> true;
      default -> throw null;
    };
  }

  /**
   * Code 13 maps to "UNKNOWN" but is never produced by mapIdToCode; codes outside 1..13 throw a
   * NullPointerException.
   */
  public static String codeToName(int code) {
    return switch (code) {
      case 1 -> "RQU";
      case 2 -> "RQT";
      case 3 -> "RQM";
      case 4 -> "RQH";
      case 5 -> "RQB";
      case 6 -> "RQD";
      case 7 -> "RST";
      case 8 -> "RSS";
      case 9 -> "RSH";
      case 10 -> "RSB";
      case 11 -> "RSD";
      case 12 -> "REE";
      case 13 -> "UNKNOWN";
      default -> throw null;
    };
  }

  /**
   * Codes 1..9 step down to 0..8, while 10..12 jump to 20..22; any other value throws a
   * NullPointerException.
   */
  public static int codeFromIndex(int mode) {
    return switch (mode) {
      case 1 -> 0;
      case 2 -> 1;
      case 3 -> 2;
      case 4 -> 3;
      case 5 -> 4;
      case 6 -> 5;
      case 7 -> 6;
      case 8 -> 7;
      case 9 -> 8;
      case 10 -> 20;
      case 11 -> 21;
      case 12 -> 22;
      default -> throw null;
    };
  }

  public static int sumOffsets(int a, int b, int c) {
    return M2_2.e(a) + b + c;
  }

  public static int scaleClamp(int value, int scale, int divisor, int offset, int min) {
    // Integer division truncates before the offset is added: value 7, scale 3, divisor 2 and
    // offset 1 give 21/2 = 10, plus 1 is 11, then max with min; a divisor of 0 throws
    // ArithmeticException.
    int scaled = value * scale / divisor + offset;
    return Math.max(scaled, min);
  }

  public static int hashMix(String text, int seed, int multiplier) {
    // Int arithmetic wraps on overflow: "a" hashes to 97, so seed 3 and multiplier 2 give 200.
    return (text.hashCode() + seed) * multiplier;
  }

  public static String concatClass(Class<?> clazz, String prefix) {
    StringBuilder sb = new StringBuilder(prefix);
    // Appending a Class uses its toString, so the result includes "class " or "interface " before
    // the name.
    sb.append(clazz);
    return sb.toString();
  }

  public static String concatThree(String prefix, androidx.fragment.app.h_2 middle, String suffix) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(middle);
    sb.append(suffix);
    return sb.toString();
  }

  public static String concat(String a, String b) {
    return new StringBuilder(a).append(b).toString();
  }

  public static String appendIntChar(StringBuilder sb, int num, char ch) {
    // Mutates the caller's builder and returns its entire contents: a builder holding "x=" with 5
    // and ';' yields "x=5;".
    sb.append(num);
    sb.append(ch);
    return sb.toString();
  }

  /**
   * LegacyContentInfo.toString uses this to finish its text, so changes here alter that output.
   */
  public static String appendStrings(StringBuilder sb, String s1, String s2) {
    sb.append(s1);
    sb.append(s2);
    return sb.toString();
  }

  public static String appendResolvedName(NameResolver resolver, Class clazz, StringBuilder sb) {
    sb.append(resolver.resolve(clazz));
    return sb.toString();
  }

  public static void logError(Exception e, StringBuilder sb, String tag) {
    // A null exception message is appended as the text "null".
    sb.append(e.getMessage());
    Log.e(tag, sb.toString());
  }

  public static String uploadStatusName(int status) {
    // Only statuses 1..12 have names; any other value throws a NullPointerException.
    return switch (status) {
      case 1 -> "CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN";
      case 2 -> "CLIENT_UPLOAD_ELIGIBLE";
      case 3 -> "MEASUREMENT_SERVICE_NOT_ENABLED";
      case 4 -> "ANDROID_TOO_OLD";
      case 5 -> "NON_PLAY_MODE";
      case 6 -> "SDK_TOO_OLD";
      case 7 -> "MISSING_JOB_SCHEDULER";
      case 8 -> "NOT_ENABLED_IN_MANIFEST";
      case 9 -> "CLIENT_FLAG_OFF";
      case 10 -> "SERVICE_FLAG_OFF";
      case 11 -> "PINNED_TO_SERVICE_UPLOAD";
      case 12 -> "MISSING_SGTM_SERVER_URL";
      default -> throw null;
    };
  }
}
