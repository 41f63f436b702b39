// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes:PhotoView, published on JitPack only, which
// the build's registry does not serve). Own code with only what the app calls, the constructor: it attaches
// pinch zoom and panning to an ImageView by driving the view's image matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The image starts with an identity matrix, so it is drawn unscaled from the top-left
        // corner, unlike PhotoView, whose attacher first fits the image to the view (fit-centre by
        // default).
        imageView.setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                        factor = next / scale;
                        scale = next;
                        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
                        return true;
                    }
                });
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    // Panning here is not held to the image edges, and there is no fling or
                    // double-tap zoom, unlike PhotoView, which keeps the image inside the view and
                    // handles both gestures.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
