package androidapp.jallevo.com.workmodel.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given height and colour below each row of a vertical list; with
 * showFirstItemDecoration the first row gets one above it too.
 */
public class RBaseItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showFirstItemDecoration;

    public RBaseItemDecoration(int dividerHeight, int color) {
        this.dividerHeight = dividerHeight;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean getShowFirstItemDecoration() {
        return showFirstItemDecoration;
    }

    public void setShowFirstItemDecoration(boolean showFirstItemDecoration) {
        this.showFirstItemDecoration = showFirstItemDecoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 && showFirstItemDecoration ? dividerHeight : 0;
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float left = parent.getPaddingLeft();
        float right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (parent.getChildAdapterPosition(child) == 0 && showFirstItemDecoration) {
                float bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - dividerHeight, right, bottom, paint);
            }
            float top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
