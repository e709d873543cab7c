/*
 * Holds a search field's root layout and its edit text. The class has no bind or inflate, and its
 * constructor accepts four more text views but stores only root and editText.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchFieldBinding implements ViewBinding {
   public final QMUIConstraintLayout root;
   public final EditText editText;

   public SearchFieldBinding(QMUIConstraintLayout root, EditText editText, TextView clearIcon, TextView searchIcon, TextView correctionIcon, TextView searchButton) {
      this.root = root;
      this.editText = editText;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
