/*
 * Draws one participant as an avatar with a role-coloured outline, filled from LiveData exposed by
 * a native participant view model. The constructors inflate the layout. A later call to init binds
 * a view model: it first drops the observers left by any earlier init. It then observes the
 * picture URL to switch between the image and an initials placeholder, and observes the role to
 * colour the outline and placeholder. The role handler also picks where the initials come from:
 * the device model for the presenter, or the name LiveData for every other role.
 */
package com.ixnevan.pilotsessionlib.ui.elements

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotsessionlib.databinding.TvParticipantViewBinding
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ParticipantRole
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ParticipantViewModelNative
import com.ixnevan.sdk.assistarsessionui.a.R
import java.util.Locale

class ParticipantView : FrameLayout {
    /**
     * Assigned only in init.
     */
    private lateinit var mParticipantViewModel: ParticipantViewModelNative

    /**
     * Nullable, so every UI update goes through safe calls; each constructor assigns it, so it is
     * non-null after construction.
     */
    private var binding: TvParticipantViewBinding? = null

    // What this view observes of its participant, so that a later init stops hearing it
    private var mObservedData = emptyList<LiveData<*>>()

    /**
     * Kept as a single instance so the role handler can remove and re-add this exact observer, and
     * repeated role updates never stack duplicates.
     */
    private val mNameObserver = Observer<String> { name ->
        binding?.participantProfileTextView?.text = getShortName(name)
    }

    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        inflateView(context)
    }

    private fun inflateView(context: Context) {
        // attachToParent is true, so the inflated views become children of this FrameLayout.
        binding = TvParticipantViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(participantViewModel: ParticipantViewModelNative, lifecycleOwner: LifecycleOwner) {
        // removeObservers only drops observers registered with this same owner.
        mObservedData.forEach { it.removeObservers(lifecycleOwner) }
        mParticipantViewModel = participantViewModel
        val accountPictureUrl = mParticipantViewModel.GetAccountPictureUrl()
        val participantRole = mParticipantViewModel.GetRole()
        val participantName = mParticipantViewModel.GetName()
        // Remembered so that the next init can detach from these three LiveData objects.
        mObservedData = listOf(accountPictureUrl, participantRole, participantName)
        // A null or blank URL shows the placeholder and initials; any other URL loads the image
        // and hides both the placeholder and the initials text.
        accountPictureUrl.observe(lifecycleOwner) { profilePictureUrl ->
            if (!profilePictureUrl.isNullOrBlank()) {
                binding?.participantProfilePicture?.loadAvatarImage(profilePictureUrl, true)
                binding?.participantProfilePicture?.visibility = View.VISIBLE
                binding?.participantProfilePicturePlaceholder?.visibility = View.GONE
                binding?.participantProfileTextView?.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Clips the image to its outline; this API does not exist before Lollipop.
                    binding?.participantProfilePicture?.clipToOutline = true
                }
            } else {
                setPlaceholder()
            }
        }

        // A missing binding or background yields null, and the setStroke calls are then skipped; a
        // background of another drawable type throws ClassCastException here.
        val drawable = binding?.participantColor?.background as GradientDrawable?

        participantRole.observe(lifecycleOwner) { role ->
            // The presenter is labelled with the device model instead of the participant name
            val mDeviceDefaultName = when (role) {
                // Each known role draws an outline of the same width in that role's colour and
                // tints the placeholder with the colour lightened; the branch value says whether
                // to label the view with the device model.
                ParticipantRole.Presenter -> {
                    drawable?.setStroke(
                        resources.getDimensionPixelSize(R.dimen.tv_participant_list_item_stroke_width),
                        ContextCompat.getColor(
                            context,
                            R.color.tv_color_participant_presenter_ring
                        )
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        binding?.participantProfilePicturePlaceholder?.background?.setTint(
                            lightenColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.tv_color_participant_presenter_ring
                                )
                            )
                        )
                    // Only the presenter is labelled from Build.MODEL.
                    true
                }
                ParticipantRole.Expert -> {
                    drawable?.setStroke(
                        resources.getDimensionPixelSize(R.dimen.tv_participant_list_item_stroke_width),
                        ContextCompat.getColor(
                            context,
                            R.color.tv_color_participant_expert_ring
                        )
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        binding?.participantProfilePicturePlaceholder?.background?.setTint(
                            lightenColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.tv_color_participant_expert_ring
                                )
                            )
                        )
                    false
                }
                ParticipantRole.Viewer -> {
                    drawable?.setStroke(
                        resources.getDimensionPixelSize(R.dimen.tv_participant_list_item_stroke_width),
                        ContextCompat.getColor(
                            context,
                            R.color.tv_color_participant_viewer_ring
                        )
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        binding?.participantProfilePicturePlaceholder?.background?.setTint(
                            lightenColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.tv_color_participant_viewer_ring
                                )
                            )
                        )
                    false
                }
                else -> {
                    // An unknown or null role keeps the previous outline and tint, and falls back
                    // to the name initials.
                    Logging.Log(TAG, "Participant Role could not be determined")
                    false
                }
            }
            // Detach before deciding, so that switching to the presenter stops later name updates
            // from overwriting the model initials.
            participantName.removeObserver(mNameObserver)
            if (mDeviceDefaultName) {
                // A model string such as "Ab Cd" becomes "AC".
                val name = Build.MODEL
                binding?.participantProfileTextView?.text = getShortName(name)
            } else {
                participantName.observe(lifecycleOwner, mNameObserver)
            }
        }
    }

    /**
     * Only toggles visibility; the initials text is filled by the name observer or by the
     * presenter branch.
     */
    private fun setPlaceholder() {
        binding?.participantProfilePicture?.visibility = View.GONE
        binding?.participantProfilePicturePlaceholder?.visibility = View.VISIBLE
        binding?.participantProfileTextView?.visibility = View.VISIBLE
    }

    private fun getShortName(fullName: String): String {
        return if (fullName.isEmpty()) {
            ""
        } else {
            // Splits on single spaces only, so a leading space or a doubled space produces empty
            // parts.
            val parts = fullName.split(" ")
            val firstName = parts[0]
            // Examples: "mary ann lee" gives "MA" from the first two words; " x" splits into ""
            // and "x" and gives "X"; "bob" gives "BO"; "al" gives "A".
            when {
                parts.size >= 2 -> {
                    firstName.take(1).uppercase(Locale.ROOT) +
                            parts[1].take(1).uppercase(Locale.ROOT)
                }
                firstName.length > 2 -> {
                    firstName.substring(0, 2).uppercase(Locale.ROOT)
                }
                else -> {
                    firstName.substring(0, 1).uppercase(Locale.ROOT)
                }
            }
        }
    }

    /**
     * Mixes 30% white into each channel; for example, opaque red 0xFFFF0000 becomes about
     * 0xFFFF4C4C, because green and blue each become 255 × 0.3 = 76.5, truncated to 76.
     */
    private fun lightenColor(color: Int): Int {
        return ColorUtils.blendARGB(color, Color.WHITE, COLOR_LIGHTEN_FACTOR)
    }

    companion object {
        private const val TAG = "ParticipantView"
        private const val COLOR_LIGHTEN_FACTOR = 0.3f
    }
}
