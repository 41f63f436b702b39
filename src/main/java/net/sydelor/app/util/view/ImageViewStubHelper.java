/*
 * Inflates a ViewStub that holds an image container, loads a remote image into it through
 * CommonService, and switches the container between loading, loaded and failed states. Both public
 * entry points find the stub in an Activity or a parent view, return quietly when it is absent,
 * and share one private loader. While loading, the image spins and is not clickable. On success
 * the spin stops, the background becomes fully transparent, and a tap stores the bitmap in the
 * ImageHolder and opens ImageViewerActivity. On failure the image is hidden and a failure text
 * shown.
 */
package net.sydelor.app.util.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.ImageViewerActivity;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.view.adapter.ViewHolder;

public class ImageViewStubHelper {

    public static void downloadAndDisplayImage(Activity context, int viewStubResId, CommonService service,
                                               String url, ImageHolder imageHolder, int contentDescriptionId) {

        // Returns without loading when no view with this id is found, so layouts lacking the stub
        // are skipped.
        if (!isViewStubPresent(context, viewStubResId)) {
            return;
        }

        View imageViewContainer = initializeImageContainer(context, viewStubResId);
        downloadAndDisplayImage(context, imageViewContainer, service, url, imageHolder, contentDescriptionId);
    }

    public static void downloadAndDisplayImage(Activity context, View parentView, int viewStubResId,
                                               CommonService service, String url, ImageHolder imageHolder,
                                               int contentDescriptionId) {
        if (!isViewStubPresent(parentView, viewStubResId)) {
            return;
        }

        View imageViewContainer = initializeImageContainer(parentView, viewStubResId);
        downloadAndDisplayImage(context, imageViewContainer, service, url, imageHolder, contentDescriptionId);
    }

    private static void downloadAndDisplayImage(Activity context, View imageViewContainer, CommonService service,
                                                String url, ImageHolder imageHolder, int contentDescriptionId) {
        ImageView imageView = ViewHolder.get(imageViewContainer, R.id.image_view);
        imageView.setContentDescription(context.getString(contentDescriptionId));
        enableLoadingAnimation(imageView);
        // The click listener is attached only in onSuccess, so a pending or failed load never
        // opens the viewer.
        service.retrieveImage(context, imageView, url, new Callback() {
            @Override
            public void onSuccess() {
                handleImageLoadSuccess(imageViewContainer);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast needs the loaded drawable to be a BitmapDrawable. The bitmap
                        // reaches the viewer through imageHolder, not the Intent, which carries no
                        // extras.
                        imageHolder.setImage(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                        Intent intent = new Intent(context, ImageViewerActivity.class);
                        ActivityUtils.startActivity(context, intent);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                handleImageLoadFailure(imageViewContainer);
            }
        });
    }

    private static View initializeImageContainer(View parentView, int viewStubResId) {
        ViewStub imageViewStub = parentView.findViewById(viewStubResId);
        return initializeImageContainer(imageViewStub);
    }

    private static View initializeImageContainer(Activity context, int viewStubResId) {
        ViewStub imageViewStub = context.findViewById(viewStubResId);
        return initializeImageContainer(imageViewStub);
    }

    private static View initializeImageContainer(ViewStub imageViewStub) {
        View imageViewContainer = imageViewStub.inflate();
        // An alpha of 100 out of 255 leaves the background partly visible during loading; success
        // drops it to 0. The container must have a background or this throws.
        imageViewContainer.getBackground().setAlpha(100);
        return imageViewContainer;
    }

    private static void handleImageLoadSuccess(View imageViewContainer) {
        ImageView imageView = ViewHolder.get(imageViewContainer, R.id.image_view);
        disableLoadingAnimation(imageView);

        imageViewContainer.getBackground().setAlpha(0);
    }

    private static void handleImageLoadFailure(View imageViewContainer) {
        ImageView imageView = ViewHolder.get(imageViewContainer, R.id.image_view);
        disableLoadingAnimation(imageView);
        // On failure the image leaves the layout and the text takes its place; the background
        // keeps its loading alpha.
        imageView.setVisibility(View.GONE);

        TextView textView = ViewHolder.get(imageViewContainer, R.id.image_failed_text_view);
        textView.setVisibility(View.VISIBLE);
    }

    private static void enableLoadingAnimation(ImageView imageView) {
        // Spins from 0 to 360 degrees about the view's centre (0.5, 0.5 of its own size) every
        // 1500 ms, at constant speed and without end, until disableLoadingAnimation clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1500);

        imageView.startAnimation(rotate);
        imageView.setClickable(false);
    }

    private static void disableLoadingAnimation(ImageView imageView) {
        // Clearing the animation stops the spin. The view becomes clickable again on both success
        // and failure, but only success adds a click listener.
        imageView.setAnimation(null);
        imageView.setClickable(true);
    }

    private static boolean isViewStubPresent(View parentView, int viewStub) {

        return (ViewStub) parentView.findViewById(viewStub) != null;
    }

    private static boolean isViewStubPresent(Activity activity, int viewStub) {

        return (ViewStub) activity.findViewById(viewStub) != null;
    }
}
