/*
 * Shows one bitmap full screen with pinch zoom. The caller puts the image in the shared
 * ImageHolder and starts the intent from withBackground. onCreate injects the holder, builds an
 * ImageView with the chosen background and attaches PhotoViewAttacher. finish() clears the holder
 * so the bitmap is not kept after the viewer closes.
 */
package net.sydelor.app.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import javax.inject.Inject;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.util.view.ThemeUtils;

public class ImageViewerActivity extends SydelorSessionActivity {

    private static final String EXTRA_IMAGE_VIEWER_BG_COLOR = "image_viewer_background_color";

    @Inject
    ImageHolder imageHolder;

    /**
     * @param context application context. cannot be null.
     * @param backgroundColor background color that will be applied to image viewer. e.g. Color.BLACK
     * @return intent ready to be started
     */
    public static Intent withBackground(Context context, int backgroundColor) {
        Intent intent = new Intent(context, ImageViewerActivity.class);

        intent.putExtra(EXTRA_IMAGE_VIEWER_BG_COLOR, backgroundColor);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate because it has to be set before the
        // activity's window content is created.
        ThemeUtils.setApplicableNoActionBarAppTheme(this);
        super.onCreate(savedInstanceState);

        ((MainApplication) getApplication()).getAppComponent().inject(this);

        int imageViewBackgroundColor = getImageViewBackgroundColor();

        // The window behind the image is always black, whatever color the intent asked for; only
        // the ImageView takes that color.
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        setContentView(createImageView(imageViewBackgroundColor));
    }

    private ImageView createImageView(int imageViewBackgroundColor) {
        ImageView imageView = new ImageView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(imageViewBackgroundColor);
        imageView.setImageBitmap(imageHolder.getImage());
        // The attacher hooks into the ImageView's touch handling for zoom and pan, so no field
        // needs to keep it.
        new PhotoViewAttacher(imageView);

        return imageView;
    }

    private int getImageViewBackgroundColor() {
        Intent intent = getIntent();

        // A missing intent or a missing extra both fall back to black, so a plain Intent built
        // without withBackground shows a black background.
        if (intent != null && intent.hasExtra(EXTRA_IMAGE_VIEWER_BG_COLOR)) {
            return intent.getIntExtra(EXTRA_IMAGE_VIEWER_BG_COLOR, Color.BLACK);
        }

        return Color.BLACK;
    }

    @Override
    public void finish() {
        imageHolder.setImage(null);

        super.finish();
    }
}
