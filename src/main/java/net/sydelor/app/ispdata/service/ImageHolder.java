package net.sydelor.app.ispdata.service;

import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands a bitmap from the screen that downloaded it to the image viewer, which is started without
 * the bitmap in its intent (too large for a Binder transaction). One instance for the whole app.
 */
@Singleton
public class ImageHolder {

    private Bitmap image;

    @Inject
    public ImageHolder() {
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
