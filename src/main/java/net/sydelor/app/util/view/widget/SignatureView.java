/*
 * Touch events add points to the last stroke in strokes, and onDraw replays every stroke as a line
 * path, or as a dot when the stroke has one point. A touch-down opens a new stroke, and each move
 * and the lift append to it. getSignatureCoordinates returns the list itself, and the second
 * constructor copies such a list back in so a pad can be rebuilt with its strokes. getSignature
 * renders the same drawing into a bitmap.
 */
package net.sydelor.app.util.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A signature pad: the finger draws strokes in black. The strokes are kept as coordinates (one
 * list of x/y points a stroke) so that a pad can be rebuilt after a configuration change.
 */
public class SignatureView extends View {

    /** One point of a stroke. */
    public static class Point implements Serializable {
        /**
         * Point is Serializable so that the lists of points can be serialized.
         */
        private static final long serialVersionUID = 1L;
        public final float x;
        public final float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The outer list holds strokes in drawing order, and each inner list holds one stroke's points
     * in touch order; only the last stroke receives new points.
     */
    private final ArrayList<ArrayList<Point>> strokes = new ArrayList<>();

    public SignatureView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width scales with density to 3 dp, for example 9 px on a density-3 screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    @SuppressWarnings("unchecked")
    public SignatureView(Context context, List coordinates) {
        this(context);
        if (coordinates != null) {
            for (Object stroke : coordinates) {
                // The raw list must hold lists of Point. The cast to List is checked here, but the
                // element type is checked only when onDraw reads the points.
                strokes.add(new ArrayList<>((List<Point>) stroke));
            }
        }
    }

    /** The strokes drawn so far (empty for a blank pad). */
    public List<ArrayList<Point>> getSignatureCoordinates() {
        // The caller gets the same list this view draws from, so the caller's changes show at the
        // next redraw.
        return strokes;
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    /** The signature as a bitmap of the view's size, on the view's background. */
    public Bitmap getSignature() {
        // Both sizes are kept at least 1 because createBitmap rejects zero, which is what an
        // unlaid-out view reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw() paints the background before calling onDraw, so the bitmap includes the
        // background.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (List<Point> stroke : strokes) {
            // A one-point stroke (a tap) would make a path with no length and draw nothing, so it
            // is drawn as a point instead; the round cap turns that point into a disc.
            if (stroke.size() == 1) {
                canvas.drawPoint(stroke.get(0).x, stroke.get(0).y, paint);
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < stroke.size(); i++) {
                Point p = stroke.get(i);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                strokes.add(new ArrayList<>());
                addPoint(event);
                // Returning true on down claims the gesture, so the moves and lift that follow are
                // delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // This guards a move or lift that arrives with no stroke open, for example after
                // clear() mid-gesture, so that addPoint never indexes an empty list.
                if (strokes.isEmpty()) {
                    strokes.add(new ArrayList<>());
                }
                addPoint(event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addPoint(MotionEvent event) {
        // It appends to the last stroke, so callers must make sure at least one stroke exists.
        strokes.get(strokes.size() - 1).add(new Point(event.getX(), event.getY()));
        invalidate();
    }
}
