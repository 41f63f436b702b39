/*
 * Shows the signature log of an ISP program as a RecyclerView list, one card per IspSignature.
 * Binding fills the text at once and starts an asynchronous download of the signature image
 * through CommonService. A download that completes after its holder was recycled for another row
 * is ignored. A successful download also makes the image tappable: the bitmap is placed in the
 * shared ImageHolder and ImageViewerActivity is started.
 */
package net.sydelor.app.ispdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.ImageViewerActivity;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.databinding.ListSignatureImageItemBinding;
import net.sydelor.app.ispdata.domain.IspSignature;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.media.ImageUtils;

/**
 * The signature log of an ISP program: one card per signature with the signatory, the date and,
 * for a deleted signature, who deleted it and when. Each image is downloaded by its signature
 * token; a tap shows it full size.
 */
public class SignatureLogImageAdapter extends RecyclerView.Adapter<SignatureLogImageAdapter.ViewHolder> {

    /**
     * Used only in each image's content description, together with the signatory's name.
     */
    private final String formId;
    private final List<IspSignature> signatures;
    private final ImageHolder imageHolder;
    private final CommonService commonService;

    SignatureLogImageAdapter(String formId, List<IspSignature> signatures, ImageHolder imageHolder,
                             CommonService commonService) {
        this.formId = formId;
        this.signatures = signatures;
        this.imageHolder = imageHolder;
        this.commonService = commonService;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListSignatureImageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(signatures.get(position));
    }

    @Override
    public int getItemCount() {
        return signatures.size();
    }

    /**
     * Inner rather than static, so that bind can reach formId, imageHolder and commonService of
     * the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ListSignatureImageItemBinding binding;
        /**
         * The signature this holder shows at the moment; download callbacks compare against it to
         * find out whether their result is stale.
         */
        private IspSignature boundSignature;

        ViewHolder(ListSignatureImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(IspSignature signature) {
            Context context = binding.getRoot().getContext();

            StringBuilder details = new StringBuilder(signature.getSignatoryDisplayName())
                    .append("\n").append(signature.getCreateDate());
            // The strike-through flag is set or cleared on every bind, because a recycled holder
            // keeps the paint flags of its previous row.
            if (signature.getDeleted()) {
                details.append("\n").append(context.getString(R.string.isp_signature_deleted_by,
                        signature.getDeletedByDisplayName(), signature.getDeletedDate()));
                // OR adds only the strike-through bit, and AND with its complement below removes
                // only that bit, so the other paint flags are kept.
                binding.imageDetails.setPaintFlags(
                        binding.imageDetails.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.imageDetails.setPaintFlags(
                        binding.imageDetails.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            binding.imageDetails.setText(details.toString());
            binding.imageView.setContentDescription(context.getString(R.string.isp_signature_of_form,
                    formId, signature.getSignatoryDisplayName()));

            binding.signatoryIcon.setImageResource(signature.getClientSignatory()
                    ? R.drawable.ic_isp_signatory_client : R.drawable.ic_isp_signatory_staff);

            // Removes the previous row's tap handler, so until the new image arrives a tap does
            // not open the old signature.
            binding.imageView.setOnClickListener(null);
            boundSignature = signature;
            // The image is fetched with the signature id as a string, the signature token and the
            // ORIG image type.
            commonService.retrieveSignature(String.valueOf(signature.getId()), signature.getSignature(),
                    CommonService.ImageType.ORIG, new DefaultMessageHandler(context, false, true) {
                        @Override
                        public void onSuccess(Message message) {
                            // Identity check: when the holder was rebound while the download was
                            // running, the result belongs to another row and is dropped.
                            if (boundSignature != signature) {
                                return;
                            }
                            byte[] imageBytes = (byte[]) message.obj;
                            binding.imageView.setImageBitmap(ImageUtils.getBitmap(imageBytes));
                            binding.imageView.setOnClickListener(v -> {
                                // The bytes are decoded again on each tap, and the viewer reads
                                // the bitmap from ImageHolder rather than from the intent.
                                imageHolder.setImage(ImageUtils.getBitmap(imageBytes));
                                ActivityUtils.startActivity(context, new Intent(context, ImageViewerActivity.class));
                            });
                        }

                        @Override
                        public void onFailure(ErrorDetails errorDetails) {
                            if (boundSignature != signature) {
                                return;
                            }
                            // A failed download shows a placeholder image and leaves the image
                            // without a tap handler.
                            binding.imageView.setImageResource(R.drawable.no_image_with_border);
                        }
                    });
        }
    }
}
