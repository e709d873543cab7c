package app.settings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be the same list the adapter shows, or the spacing lands on the wrong row.
     */
    public final ArrayList items;

    public BottomSpaceDecoration(ArrayList items) {
        super();
        this.items = items;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);

        // Only the row at the last index of items gets the extra bottom space, 80dp. Every
        // other row keeps the offsets it already had.
        if (position == this.items.size() - 1) {
            outRect.bottom = SizeUtils.dp2px(80);
        }

    }
}
