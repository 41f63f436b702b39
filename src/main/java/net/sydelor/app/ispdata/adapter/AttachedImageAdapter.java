/*
 * Shows image thumbnails in a RecyclerView and opens the full image when one is tapped. Each
 * position pairs an id from imageIds with the signature at the same index in imageIdSignatures,
 * and both are passed to CommonService.retrieveImage. Thumbnails are fetched asynchronously and
 * kept in a small in-memory cache keyed by id. A successful fetch stores the bytes and asks for a
 * rebind, and that rebind reads from the cache. The context captured when views are created is
 * used by the fetch handlers and to launch ImageViewerActivity.
 */
package net.sydelor.app.ispdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.ImageViewerActivity;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.media.ImageUtils;

public class AttachedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Eviction starts once the cache holds more than this many thumbnails.
     */
    private static final int MAX_THUMB_IMAGE_CACHE_LIMIT = 10;

    /**
     * Keeps insertion order, so the first key is the oldest entry; putting a new value for an id
     * already present leaves it in its original place.
     */
    protected Map<String, byte[]> thumbnailCache = new LinkedHashMap<>();

    protected List<String> imageIds;

    private List<String> imageIdSignatures;

    private CommonService commonService;

    private Context context;

    private ImageHolder imageHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the message handlers and the viewer intent; RecyclerView creates a holder here
        // before binding it, so binds can use this field.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_image_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        String imageId = imageIds.get(position);
        String imageIdSignature = imageIdSignatures.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        // The cache holds raw bytes rather than bitmaps, so each hit decodes them again on every
        // bind.
        if (isCached(imageId)) {
            holder.imageView.setImageBitmap(ImageUtils.getBitmap(thumbnailCache.get(imageId)));
        } else {
            commonService.retrieveImage(imageId, CommonService.ImageType.THUMB, imageIdSignature,
                    new DefaultMessageHandler(context, false, true) {

                        @Override
                        public void onSuccess(Message message) {
                            byte[] imageBytes = (byte[]) message.obj;
                            cacheThumbnail(imageId, imageBytes);
                            // Rebinding the item runs onBindViewHolder again, which now finds the
                            // id in the cache and shows it.
                            notifyItemChanged(viewHolder.getAdapterPosition());
                        }

                        @Override
                        public void onFailure(ErrorDetails errorDetails) {
                            // While the request ran, the holder may have been recycled for another
                            // item, so the fallback image is set only if the holder is still bound
                            // and still shows this id.
                            int currentPosition = holder.getAdapterPosition();
                            if (currentPosition != RecyclerView.NO_POSITION
                                    && imageId.equals(imageIds.get(currentPosition))) {
                                holder.imageView.setImageResource(R.drawable.no_image_with_border);
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    protected boolean isCached(String imageId) {
        // A key mapped to null counts as not cached, so that image is fetched again.
        return thumbnailCache.containsKey(imageId) && thumbnailCache.get(imageId) != null;
    }

    protected void cacheThumbnail(String imageId, byte[] thumbnail) {

        // evicts the oldest entry, as the map keeps insertion order
        if (thumbnailCache.size() > MAX_THUMB_IMAGE_CACHE_LIMIT) {
            thumbnailCache.remove(thumbnailCache.keySet().iterator().next());
        }
        thumbnailCache.put(imageId, thumbnail);
    }

    /**
     * The signatures list must match imageIds in length and order, because both are read by the
     * same position.
     */
    AttachedImageAdapter(List<String> imageIds, List<String> imageIdSignatures, ImageHolder imageHolder, CommonService commonService) {
        this(imageIds, imageHolder, commonService);
        this.imageIdSignatures = imageIdSignatures;
    }

    AttachedImageAdapter(List<String> imageIds, ImageHolder imageHolder, CommonService commonService) {
        this.imageIds = imageIds;
        this.imageHolder = imageHolder;
        this.commonService = commonService;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            imageView.setOnClickListener((View v) -> {
                // getLayoutPosition is the position as currently drawn, and it selects the id and
                // signature of the tapped image.
                int position = getLayoutPosition();
                showEnlargedImage(imageIds.get(position), imageIdSignatures.get(position));
            });
        }

        /**
         * Fetches the full-size image and puts its bitmap in the shared ImageHolder before
         * starting ImageViewerActivity; the intent itself carries no image.
         */
        private void showEnlargedImage(String imageId, String imageIdSignature) {
            commonService.retrieveImage(imageId, CommonService.ImageType.ORIG, imageIdSignature,
                    new DefaultMessageHandler(context) {

                        @Override
                        public void onSuccess(Message message) {
                            byte[] imageBytes = (byte[]) message.obj;
                            imageHolder.setImage(ImageUtils.getBitmap(imageBytes));
                            ActivityUtils.startActivity(context, new Intent(context, ImageViewerActivity.class));
                        }
                    });
        }
    }
}
