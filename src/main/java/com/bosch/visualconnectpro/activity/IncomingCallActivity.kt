/*
 * Presents a ringing incoming call full screen, with a panorama view behind swipe-to-activate
 * accept and decline buttons. callStatus starts at RINGING. The first of accept, decline, a back
 * press or leaving the screen moves it on, reports to the view model and finishes; later attempts
 * do nothing. The panorama view is created in onCreate, renders between onStart and onStop, and is
 * shut down in onDestroy. If the remote side declines first, the observer only finishes.
 */
package com.bosch.visualconnectpro.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.ui.PanoramaView
import com.bosch.visualconnectpro.ui.SwipeToActivateImageView
import com.bosch.visualconnectpro.viewmodel.ViewModelsFactory
import com.ixnevan.libs.yal.Logging

class IncomingCallActivity : AppCompatActivity() {
    private var panoramaView: PanoramaView? = null
    /**
     * Prevents reporting both an accept and a decline, or reporting either twice.
     */
    private var callStatus = CallStatus.RINGING

    /**
     * Created on first access, which happens in initView during onStart.
     */
    private val viewModel by lazy {
        ViewModelsFactory().getIncomingCallViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)

        Logging.info(TAG, "onCreate")

        initPanoramaView()
        registerWindowInsetChanges()

        // Lets content draw behind the system bars, and the inset listener keeps the controls
        // clear of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onStart() {
        super.onStart()
        initView()
        panoramaView?.resumeRendering()
    }

    override fun onStop() {
        super.onStop()

        // onStop() needs to be ignored when the screen rotates
        val isChangingConfigurations = isChangingConfigurations
        // Leaving the screen while it still rings counts as a decline. After an accept or decline
        // the status has already changed, so the finish-triggered stop sends nothing more.
        if (callStatus == CallStatus.RINGING && !isChangingConfigurations) {
            declineCall()
        }
        panoramaView?.pauseRendering()
    }

    override fun onDestroy() {
        super.onDestroy()
        panoramaView?.shutdown()
    }

    override fun onBackPressed() {
        Logging.info(TAG, "Incoming session declined back pressed")
        declineCall()
    }


    private fun initView() {
        findViewById<TextView>(R.id.display_name).text = viewModel.partnerName

        findViewById<SwipeToActivateImageView>(R.id.button_accept_call).setOnClickListener {
            acceptCall()
        }

        findViewById<SwipeToActivateImageView>(R.id.button_decline_call).setOnClickListener {
            declineCall()
        }

        viewModel.remoteSideDeclined.observe(this) { remoteSideDeclined ->
            if (remoteSideDeclined) {
                finish()
            }
        }
    }

    private fun registerWindowInsetChanges() {
        val rootLayout = findViewById<ConstraintLayout>(R.id.root_layout_incoming_call)

        // Top and bottom system bar insets become guideline offsets. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { insetView: View, windowInsets: WindowInsetsCompat ->
            findViewById<Guideline>(R.id.top_guideline).setGuidelineBegin(
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            findViewById<Guideline>(R.id.bottom_guideline).setGuidelineEnd(
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            windowInsets
        }
    }

    private fun initPanoramaView() {
        @Suppress("LeakingThis")
        panoramaView = PanoramaView(this).also { panoramaView ->
            panoramaView.initialize(this, this, this)
            findViewById<FrameLayout>(R.id.panorama_container).addView(panoramaView)
        }
    }

    private fun declineCall() {
        if (callStatus == CallStatus.RINGING) {
            callStatus = CallStatus.DECLINED
            Logging.info(TAG, "Incoming session declined")
            viewModel.declineCall()
            finish()
        }
    }

    private fun acceptCall() {
        if (callStatus == CallStatus.RINGING) {
            // The status is set before finish, so the onStop that follows does not also decline.
            callStatus = CallStatus.ACCEPTED
            Logging.info(TAG, "Incoming session accepted")
            viewModel.acceptCall()
            finish()
        }
    }

    private enum class CallStatus {
        RINGING, ACCEPTED, DECLINED
    }

    companion object {
        private const val TAG = "IncomingCallActivity"
    }
}
