/*
 * Makes the grid measure its full height instead of scrolling, so a list row that holds it grows
 * to fit every cell.
 */
package m3rd.supremeventures;

import android.content.Context;
import android.widget.GridView;

/**
 * A GridView that, inside a list row, takes the height of all its cells so that every cell shows.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a measure spec keeps its mode in the top two
        // bits; AT_MOST lets the grid take all the height its rows need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
