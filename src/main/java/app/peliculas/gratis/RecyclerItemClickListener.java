/*
 * Turns taps on a RecyclerView's items into callbacks with the item's view and adapter position,
 * using a GestureDetector that reports only a completed single tap.
 */
package app.peliculas.gratis;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector detector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Touches over no item, such as the gaps between items, never reach the detector and never
        // cause a click.
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && detector.onTouchEvent(e))
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        // Returning false never claims the gesture, so scrolling still works.
        return false;
    }
}
