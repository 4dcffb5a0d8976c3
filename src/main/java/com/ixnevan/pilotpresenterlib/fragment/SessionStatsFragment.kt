/*
 * Shows a debug overlay of session statistics: whether ARCore and the depth API are supported,
 * session time, rendered and grabbed frame rates, extra director stats, memory use and,
 * optionally, video-stream info. The host must call init before the view is created, because
 * onViewCreated only wires the depth-map button and the video-stream group when those references
 * are already set. The stats text is rebuilt in two ways: at once from the host's sceneWasRendered
 * and screenWasGrabbed calls, and by a main-thread polling loop that runs from onResume until
 * onPause. Memory text is cached in memoryStats so per-frame rebuilds reuse the latest poll
 * instead of measuring memory every frame.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.os.Bundle
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixnevan.pilotmarkinglib.helper.FPSMeter
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentSessionStatsBinding
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugConfig
import com.ixnevan.pilotpresenterlib.viewmodel.VideoStreamViewModel

class SessionStatsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and a
     * frame callback that arrives while there is no view changes nothing.
     */
    private var binding: TvFragmentSessionStatsBinding? = null

    private var sceneDirectorPilot: SceneDirectorPilot? = null
    private var videoStreamViewModel: VideoStreamViewModel? = null
    /**
     * Gate for the polling loop. It is checked both before posting and when the delayed runnable
     * runs, so a runnable that is already queued stops once onPause clears it.
     */
    private var postNextPulling = false
    private val handler = Handler(Looper.getMainLooper())
    private val grabbedFps = FPSMeter()
    /**
     * Empty until the first poll in onResume, so earlier rebuilds end the stats text with just a
     * blank line.
     */
    private var memoryStats = ""
    /**
     * Copied from the LiveData observer so updateStatsText can read it synchronously. It stays
     * false when no director was set.
     */
    private var depthApiSupported : Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TvFragmentSessionStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toggleStatsButton?.setOnClickListener {
            binding?.statsLayout?.let {
                val visible = binding?.statsLayout?.visibility == View.VISIBLE
                it.visibility = if (visible) View.GONE else View.VISIBLE
            }
        }

        // Without a director from init, no observer is registered and the depth-map button keeps
        // whatever state the layout gives it.
        sceneDirectorPilot?.let {
            it.isDepthApiSupported.observe(viewLifecycleOwner) { supported: Boolean ->
                depthApiSupported = supported
                val visibility = if (supported) View.VISIBLE else View.GONE
                binding?.toggleDepthMapButton?.visibility = visibility

                // The listener is removed when the API is unsupported, so the hidden button cannot
                // call toggleDepthMap.
                if (supported) {
                    binding?.toggleDepthMapButton?.setOnClickListener {
                        toggleDepthMap()
                    }
                } else {
                    binding?.toggleDepthMapButton?.setOnClickListener(null)
                }
            }
        }

        videoStreamViewModel?.let {
            binding?.videoStreamGroup?.visibility = View.VISIBLE
            binding?.videoStreamConfigButton?.setOnClickListener {
                openVideoStreamConfigurator()
            }
        } ?: run {
            binding?.videoStreamGroup?.visibility = View.GONE
            binding?.videoStreamConfigButton?.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        postNextPulling = true
        pullStatsData()
    }

    override fun onPause() {
        super.onPause()
        postNextPulling = false
        // Passing null removes every pending post on this handler, including the next poll.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The references are held only in fields, so a fragment recreated by the system has them null
     * until init is called again.
     */
    fun init(directorPilot: SceneDirectorPilot, videoStreamVM: VideoStreamViewModel?) {
        sceneDirectorPilot = directorPilot
        videoStreamViewModel = videoStreamVM
    }

    fun sceneWasRendered() {
        updateStatsText()
    }

    fun screenWasGrabbed() {
        grabbedFps.tick()
        updateStatsText()
    }

    /**
     * Refreshes memory and stream info, then reposts itself every PULLING_FREQUENCY ms on the main
     * looper while postNextPulling is true.
     */
    private fun pullStatsData() {
        updateMemoryUsage()
        updateVideoStreamData()
        if (postNextPulling) {
            handler.postDelayed(
                {
                    if (postNextPulling) {
                        pullStatsData()
                    }
                },
                PULLING_FREQUENCY
            )
        }
    }

    private fun updateMemoryUsage() {
        val runtime: Runtime = Runtime.getRuntime()
        val jvmTotalMemory: Long = runtime.totalMemory()
        val jvmFreeMemory: Long = runtime.freeMemory()
        val jvmMaxMemory: Long = runtime.maxMemory()
        // Used JVM heap is the heap reserved so far minus its free part. Max is the limit the heap
        // may grow to.
        val jvmAllocatedMemory: Long= jvmTotalMemory - jvmFreeMemory

        val nativeAllocated: Long = Debug.getNativeHeapAllocatedSize()
        val nativeFree: Long = Debug.getNativeHeapFreeSize()
        val nativeMax: Long = Debug.getNativeHeapSize()
        val nativeText = "Native:\n" +
                "\t\t\t\tused:${bytesToFormatedString(nativeAllocated)}\n" +
                "\t\t\t\tfree:${bytesToFormatedString(nativeFree)}\n" +
                "\t\t\t\tmax:${bytesToFormatedString(nativeMax)}\n"

        val jvmText = "JVM:\n" +
                "\t\t\t\tused:${bytesToFormatedString(jvmAllocatedMemory)}\n" +
                "\t\t\t\tfree:${bytesToFormatedString(jvmFreeMemory)}\n" +
                "\t\t\t\ttotal:${bytesToFormatedString(jvmTotalMemory)} max:${bytesToFormatedString(jvmMaxMemory)}\n"
        val text = "RAM:\n" +
                "\t\t$jvmText" +
                "\t\t$nativeText"
        memoryStats = text

        updateStatsText()
    }

    /**
     * Integer division truncates. For example, 10,485,760 bytes gives "10MB", 6,000 bytes gives
     * "5KB", and exactly 5 MB is not greater than 5*MB, so it prints "5120KB".
     */
    private fun bytesToFormatedString(bytes: Long) : String {
        return if (bytes > 5*MB) {
            "${bytes/MB}MB"
        } else if (bytes > 5*KB) {
            "${bytes/KB}KB"
        } else {
            "${bytes}B"
        }
    }

    private fun updateVideoStreamData() {
        // With no view model this returns early and leaves the video-stream text as it was.
        val debugInfo = videoStreamViewModel?.getVideoStreamDebugInfo() ?: return
        var text = "Bandwidth: ${debugInfo.bandwidth}\n"
        text += "Latency: ${debugInfo.latency}\n"
        text += debugInfo.misc

        binding?.videoStreamInfoTextView?.text = text
    }

    private fun updateStatsText() {
        // Comparing with true turns a null director into false.
        val arCoreSupported: Boolean = sceneDirectorPilot?.isArCoreSupported == true
        val depthApi = if (depthApiSupported)"yes" else "no"
        val supportedText = if (arCoreSupported) "yes" else "no"
        val time: String = sceneDirectorPilot?.sessionTime ?: "--:--"

        val renderedFPS = sceneDirectorPilot?.renderedFPS ?: 0f
        val grabbedFPS = grabbedFps.getFPS()

        val additionalStats =  sceneDirectorPilot?.additionalStatsInfo ?: "--"
        val stringBuilder = StringBuilder()
        // A warning line heads the text when init was never called.
        if (sceneDirectorPilot == null) {
            stringBuilder.append("DirectorPilot was not set!! -----\n")
        }
        val text = stringBuilder
            .append("ARCore supported: $supportedText\n")
            .append("Depth API supported: $depthApi\n")
            .append("Time: $time\n")
            .append(String.format("Rendered FPS: %.1f\n", renderedFPS))
            .append(String.format("Grabbed FPS: %.1f\n", grabbedFPS))
            .append("Additional Director stats:\n\t${additionalStats.replace("\n", "\n\t")}\n")
            .append("$memoryStats\n")
            .toString()
        binding?.statsTextView?.text = text
    }

    private fun toggleDepthMap() {
        sceneDirectorPilot?.toggleDepthMap()
    }

    private fun openVideoStreamConfigurator() {

        // Forwards each configuration chosen in the dialog to the view model. The dialog is shown
        // as a child of this fragment.
        val listener = object : VideoStreamConfigFragment.ConfigurationChangeListener {
            override fun onConfigurationChanged(config: VideoStreamDebugConfig) {
                videoStreamViewModel?.defineNewVideoStreamDebugConfig(config)
            }
        }
        VideoStreamConfigFragment.newInstance(this, listener).show(childFragmentManager, null)
    }

    companion object {
        /**
         * Delay between polls, in milliseconds.
         */
        private const val PULLING_FREQUENCY = 3000L
        private const val KB = 1024
        private const val MB = 1024*1024
    }
}
