/*
 * Shows a list of video attachments as rows with a title and form id, and opens a video screen
 * when a row is tapped. Each holder inflates its own row binding, and bind fills the texts and
 * sets the divider for that row. The click listener is set once per holder. On a tap it finds the
 * attachment in itemList and asks the video library module to initialize. In that module's
 * callback it builds an intent from the given activity class and parameters, adds the attachment,
 * and starts the activity.
 */
package net.sydelor.app.common.attachment.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.databinding.AttachedVideoRowBinding
import net.sydelor.app.featuremodules.VideoLibraryModule
import net.sydelor.app.util.ActivityUtils
import net.sydelor.app.util.view.adapter.BasicListAdapter
import net.sydelor.core.common.utils.hide
import net.sydelor.core.common.utils.show
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment

class VideoAttachmentRecyclerViewAdapter(
    val itemList: List<VideoAttachment>,
    val videoLibraryModule: VideoLibraryModule
) :
    BasicListAdapter<VideoAttachment, VideoAttachmentRecyclerViewAdapter.VideoAttachmentViewHolder>(itemList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoAttachmentViewHolder {
        val binding = AttachedVideoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoAttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoAttachmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VideoAttachmentViewHolder(private val binding: AttachedVideoRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The listener is set once in init, so the row is resolved from
                // bindingAdapterPosition at tap time rather than captured at bind time; it reads
                // itemList directly rather than going through getItem.
                itemList[bindingAdapterPosition].let { videoAttachment ->
                    videoLibraryModule.initialize { activityClass, parameters ->
                        val intent = Intent(binding.root.context, activityClass).apply {
                            putExtras(parameters)
                            // This is added after the module's parameters, so if those parameters
                            // carry the same key, the attachment overwrites it.
                            putExtra(
                                "BundleKey_EXTRA_VIDEO_ATTACHMENT",
                                videoAttachment as android.os.Parcelable
                            )
                        }

                        ActivityUtils.startActivity(binding.root.context, intent)
                    }
                }
            }
        }

        fun bind(videoAttachment: VideoAttachment) {
            binding.titleTextView.text = videoAttachment.title
            binding.subtitleTextView.text = videoAttachment.formId

            // Both branches are needed because holders are recycled. With 3 items, lastIndex is 2,
            // so only the row at position 2 hides its divider.
            if (bindingAdapterPosition != itemList.lastIndex) {
                binding.divider.show()
            } else {
                binding.divider.hide()
            }
        }
    }
}
