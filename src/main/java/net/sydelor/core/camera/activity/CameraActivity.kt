/*
 * Runs a full-screen camera that either takes one photo or records one video for the caller that
 * launched it, then finishes with a result. onCreate reads the output URI, the video-mode flag and
 * the duration limit from the intent, then asks for permissions. onRequestPermissionsResult checks
 * the permissions again, and only then does startCamera bind a preview plus one capture use case
 * to this activity's lifecycle. The capture button calls takePhoto or captureVideo, depending on
 * the mode fixed at creation. The orientation callback, the flash button and the touch gestures
 * update shared state (rotation, flashMode, camera), which the capture paths read at the moment
 * they run.
 */
package net.sydelor.core.camera.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.ScaleGestureDetector
import android.widget.Chronometer
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.net.toFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.camera.R
import net.sydelor.core.camera.util.OrientationDetectorHelper
import net.sydelor.core.common.utils.hide
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Holds one camera session per launch. camera, preview, imageCapture and videoCapture stay null
 * until permissions are granted and binding succeeds, which is why the gesture and capture code
 * reaches them through safe calls.
 */
class CameraActivity : AppCompatActivity(), LifecycleOwner {

    /**
     * The view lookups are lazy and asserted non-null, so they must not be touched before
     * setContentView in onCreate has inflated the layout.
     */
    private val flash: AppCompatImageButton by lazy {
        findViewById<AppCompatImageButton>(R.id.flash)!!
    }
    private val capture: AppCompatImageButton by lazy {
        findViewById<AppCompatImageButton>(R.id.capture)!!
    }
    private val viewFinder: PreviewView by lazy {
        findViewById<PreviewView>(R.id.viewFinder)!!
    }
    private val videoRecordingChronometer: Chronometer by lazy {
        findViewById<Chronometer>(R.id.videoRecordingChronometer)!!
    }
    /**
     * Built on first use in onCreate. The callback receives a rotation index and acts only when it
     * changes; multiplying by 90 turns the index into degrees for the flash icon and the
     * chronometer, so index 3 becomes 270 degrees. The stored value is read again later as the
     * target rotation of each capture.
     */
    private val orientationDetectorHelper: OrientationDetectorHelper by lazy {
        OrientationDetectorHelper(this@CameraActivity) {
            if (rotation != it) {
                rotation = it
                flash.rotation = rotation * 90f
                videoRecordingChronometer.rotation = rotation * 90f
            }
        }
    }

    /**
     * Starts at auto and is cycled by updateFlashMode. Photo capture uses it as the flash mode,
     * while video capture turns the torch on only when it is FLASH_MODE_ON.
     */
    private var flashMode: Int = ImageCapture.FLASH_MODE_AUTO
    private var rotation: Int = 0
    /**
     * Set once in onCreate, before any capture can run; photos are written to its path and videos
     * to the file it names.
     */
    private lateinit var fileUri: Uri

    private var camera: Camera? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null while a video is being recorded; captureVideo uses it to decide whether a tap
     * starts or stops recording.
     */
    private var recording: Recording? = null
    /**
     * Maximum recording length in milliseconds, compared with the elapsed realtime measured by the
     * chronometer.
     */
    private var maximumVideoDurationLimit: Long = 0

    /**
     * Fixed for the whole life of the activity; it decides which permissions are requested, which
     * capture use case is built and what the capture button does.
     */
    private var isVideoMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camera)

        // From API 33 the typed getParcelable overload is used, and earlier releases use the
        // untyped one with a safe cast. A missing extras bundle or output entry leaves Uri.EMPTY.
        fileUri = intent?.extras?.let { bundle ->
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    bundle.getParcelable(MediaStore.EXTRA_OUTPUT, Uri::class.java)
                else -> bundle.getParcelable(MediaStore.EXTRA_OUTPUT) as? Uri
            }
        } ?: Uri.EMPTY

        // The mode is read as a boolean extra keyed by the MediaStore action string and defaults
        // to photo mode.
        isVideoMode = intent?.extras?.getBoolean(MediaStore.ACTION_VIDEO_CAPTURE, false) ?: false
        maximumVideoDurationLimit =
            intent?.extras?.getLong(EXTRA_MAXIMUM_VIDEO_DURATION_LIMIT, 0L) ?: 0L

        // Registered here and unregistered in onDestroy, so rotation updates arrive only while the
        // activity exists.
        orientationDetectorHelper.registerListener()

        // Only requests permissions; the camera itself is started from onRequestPermissionsResult
        // once they are confirmed.
        initCameraX()

        // On devices without a flash the button is removed, so flashMode stays at auto for the
        // whole session.
        if (isCameraFlashAvailable()) {
            flash.setOnClickListener {
                updateFlashMode()
            }
        } else {
            flash.remove()
        }

        capture.setOnClickListener {
            if (isVideoMode) {
                captureVideo()
            } else {
                takePhoto()
            }
        }
    }

    override fun onDestroy() {
        orientationDetectorHelper.unregisterListener()
        super.onDestroy()
    }

    /**
     * Video mode asks for CAMERA and RECORD_AUDIO together, and photo mode asks for CAMERA alone.
     * The separate request codes let onRequestPermissionsResult choose the matching denial
     * message.
     */
    private fun initCameraX() {
        if (isVideoMode) {
            ActivityCompat.requestPermissions(
                this@CameraActivity,
                PERMISSION_REQUIRED_FOR_VIDEO,
                PERMISSION_REQUEST_CODE_FOR_VIDEO_CAPTURE
            )
        } else {
            ActivityCompat.requestPermissions(
                this@CameraActivity,
                arrayOf(PERMISSION_REQUIRED_FOR_IMAGE),
                PERMISSION_REQUEST_CODE_FOR_IMAGE_CAPTURE
            )
        }
    }

    /**
     * getInstance returns a future, so all setup runs in its listener on the main executor, where
     * views can be touched and use cases bound.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Prefers 16:9 with an automatic fallback and the highest available resolution, and
            // favours capture rate where the two conflict.
            val resolutionSelector = ResolutionSelector
                .Builder()
                .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
                .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
                .build()
            preview = Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
                .also {
                    it.setSurfaceProvider(viewFinder.surfaceProvider)
                }

            // Only the use case that matches the mode is built; the other one stays null for the
            // whole session.
            if (isVideoMode) {
                val qualitySelector = QualitySelector.from(Quality.HD)
                val recorder = Recorder.Builder()
                    .setQualitySelector(qualitySelector)
                    .build()
                videoCapture = VideoCapture.withOutput(recorder)
            } else {
                imageCapture = ImageCapture
                    .Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setFlashMode(flashMode)
                    .build()
            }

            try {
                // Unbinding first clears any use cases bound earlier on the process-wide provider
                // before the new pair is bound.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this@CameraActivity,
                    cameraSelector,
                    when {
                        // Only one of the two use cases is non-null, and this mode check picks the
                        // same one the branch above built.
                        isVideoMode -> videoCapture as UseCase
                        else -> imageCapture as UseCase
                    },
                    preview
                )
                // Gestures are attached only after a successful bind, because they drive the bound
                // camera's controls.
                setTapToFocusAndPinchToZoom()
            } catch (exception: Exception) {
                // If binding throws, camera stays null, so the zoom, focus and torch calls later
                // do nothing.
                CrashReportUtils.logException(exception)
                log.error("Use case binding failed={}", exception)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTapToFocusAndPinchToZoom() {
        val scaleGestureDetector = ScaleGestureDetector(
            this@CameraActivity,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Multiplies the current zoom ratio by the gesture's scale step; a ratio of 2.0
                // and a scale factor of 1.1 request 2.2. Returning true marks the step as handled,
                // so the next factor is measured from this one.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    camera?.cameraInfo?.zoomState?.value?.let { value ->
                        val currentZoomRatio = value.zoomRatio
                        camera?.cameraControl?.setZoomRatio(currentZoomRatio * detector.scaleFactor)
                    }

                    return true
                }
            }
        )

        // Every event goes to the scale detector first, so pinches are tracked even though the
        // listener's own return value depends only on the action.
        viewFinder.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)

            when (event.action) {
                ACTION_DOWN -> {
                    // Claiming ACTION_DOWN is what makes the view deliver the later ACTION_UP of
                    // the same gesture.
                    return@setOnTouchListener true
                }
                ACTION_UP -> {
                    // The lift point is turned into a metering point in preview coordinates, and
                    // focus and metering start there. This also happens when a pinch ends.
                    val factory = viewFinder.meteringPointFactory
                    val action = factory.createPoint(event.x, event.y)
                        .let { point ->
                            FocusMeteringAction.Builder(point).build()
                        }
                    camera?.cameraControl?.startFocusAndMetering(action)
                }
                else -> {
                    // Moves and all other actions are reported as not handled.
                    return@setOnTouchListener false
                }
            }
            return@setOnTouchListener true
        }
    }

    private fun takePhoto() {
        // A tap before binding finishes finds imageCapture null and does nothing. The rotation is
        // applied just before capture, so the image follows the device's current orientation.
        imageCapture?.apply {
            targetRotation = rotation
            takePicture(
                ContextCompat.getMainExecutor(this@CameraActivity),
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        // The result carries no data intent, so the caller reads the picture from
                        // the EXTRA_OUTPUT location it supplied. It is set first, so that a failed
                        // write in savePicture replaces it with RESULT_CANCELED.
                        setResult(Activity.RESULT_OK)
                        // With the default JPEG output, the first plane holds the encoded bytes.
                        // They are copied out and written, and only then is the image closed and
                        // the activity finished.
                        savePicture(toByteArray(image.planes[0].buffer))
                        image.close()
                        finish()
                    }

                    // A capture failure is only logged; the activity stays open, so the user can
                    // tap again.
                    override fun onError(exception: ImageCaptureException) {
                        super.onError(exception)
                        CrashReportUtils.logException(exception)
                        log.error("ImageCaptureException={}", exception)
                    }
                }
            )
        }
    }

    private fun captureVideo() {
        // In photo mode, or before binding, there is no video use case and the tap does nothing.
        val videoCapture = this@CameraActivity.videoCapture ?: return
        // The button stays disabled until the recorder reports Start or Finalize, so repeated
        // quick taps cannot start a second recording.
        capture.isEnabled = false
        // The torch and the hidden flash button apply on both the start tap and the stop tap;
        // Finalize turns the torch off and shows the button again.
        camera?.cameraControl?.enableTorch(flashMode == ImageCapture.FLASH_MODE_ON)
        flash.hide()

        val currentRecording = recording
        // A second tap stops the current recording. Setting the result and finishing happen later,
        // in the Finalize event, not here.
        if (currentRecording != null) {
            currentRecording.stop()
            recording = null
            return
        }

        videoCapture.apply {
            targetRotation = rotation
        }

        // toFile accepts only file-scheme URIs, so in video mode the caller must pass a file URI
        // as the output.
        val videoFile = fileUri.toFile()
        val outputOptions = FileOutputOptions.Builder(videoFile).build()

        recording = videoCapture.output
            .prepareRecording(this@CameraActivity, outputOptions)
            .apply {
                // Audio is added only if RECORD_AUDIO is granted at this moment; otherwise the
                // video is recorded without sound.
                if (PermissionChecker.checkSelfPermission(
                        this@CameraActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PERMISSION_GRANTED
                ) {
                    withAudioEnabled()
                }
            }
            .start(ContextCompat.getMainExecutor(this@CameraActivity)) { recordEvent ->
                when (recordEvent) {
                    is VideoRecordEvent.Start -> {
                        // At the limit, the timer callback stops the recording, which leads to the
                        // same Finalize path as a second tap.
                        startTimer {
                            recording?.stop()
                            videoRecordingChronometer.stop()
                            videoRecordingChronometer.hide()
                        }
                        // The red multiply tint marks the button as a stop control while recording
                        // runs.
                        capture.setColorFilter(
                            ContextCompat.getColor(
                                capture.context,
                                R.color.colorRed
                            ),
                            PorterDuff.Mode.MULTIPLY
                        )
                        capture.isEnabled = true
                    }
                    is VideoRecordEvent.Finalize -> {
                        camera?.cameraControl?.enableTorch(false)
                        flash.show()
                        // On success the output URI is returned as the data of the result intent.
                        // On error no result is set, so the caller receives the activity's default
                        // RESULT_CANCELED.
                        if (!recordEvent.hasError()) {
                            val intent = Intent().apply {
                                data = recordEvent.outputResults.outputUri
                            }
                            setResult(RESULT_OK, intent)
                            val msg = "Video capture succeeded: " +
                                "${recordEvent.outputResults.outputUri}"
                            log.debug(msg)
                        } else {
                            recording?.close()
                            recording = null
                            log.error("Video capture ends with error: ${recordEvent.error}")
                        }
                        capture.clearColorFilter()
                        capture.isEnabled = true
                        // Both outcomes finish the activity, so one launch yields at most one
                        // video.
                        finish()
                    }
                }
            }
    }

    /**
     * Integer division drops the milliseconds, so 125000 becomes 125 seconds and is shown as
     * 02:05. Minutes are not carried into hours, so 3600000 is shown as 60:00.
     */
    private fun formatLongToMinuteSecond(milliSeconds: Long): String {
        val seconds = milliSeconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    private fun startTimer(doOnMaxDurationLimit: () -> Unit) {
        // Runs on the main dispatcher of the lifecycle scope, so the chronometer is changed on the
        // main thread.
        lifecycleScope.launch {
            videoRecordingChronometer.apply {
                // The chronometer puts its elapsed time in place of %s, so a 90000 ms limit is
                // shown as the elapsed time followed by /01:30.
                format = "%s/" + formatLongToMinuteSecond(maximumVideoDurationLimit)
                show()
                // Setting base to now makes the elapsed time count from the Start event, the same
                // reference point the tick check uses.
                base = SystemClock.elapsedRealtime()
                setOnChronometerTickListener {
                    // Each tick compares the elapsed milliseconds with the limit. The callback
                    // stops the chronometer, so no later tick fires it again.
                    if (SystemClock.elapsedRealtime() - it.base >= maximumVideoDurationLimit) {
                        doOnMaxDurationLimit()
                    }
                }
                start()
            }
        }
    }

    // Cycles the flash mode: auto -> on -> off -> auto
    private fun updateFlashMode() {
        // Any mode other than auto or on, including off, goes back to auto.
        when (flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> {
                flash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_on))
                flashMode = ImageCapture.FLASH_MODE_ON
            }
            ImageCapture.FLASH_MODE_ON -> {
                flash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_off))
                flashMode = ImageCapture.FLASH_MODE_OFF
            }
            else -> {
                flash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_auto))
                flashMode = ImageCapture.FLASH_MODE_AUTO
            }
        }
        // Applied directly to the bound photo use case. In video mode imageCapture is null, and
        // the value is only read when a recording starts.
        imageCapture?.setFlashMode(flashMode)
    }

    private fun toByteArray(buffer: ByteBuffer): ByteArray {
        // Rewinding sets the position to zero, so remaining covers the whole buffer up to its
        // limit even if it was read before; a limit of 5000 gives a 5000-byte array.
        buffer.rewind()
        val byteArray = ByteArray(buffer.remaining())
        buffer.get(byteArray)
        return byteArray
    }

    private fun savePicture(bytes: ByteArray) {
        log.verbose("savePicture()")

        try {
            // Writes to the path of the output URI, replacing any existing file; use closes the
            // stream whether or not the write throws.
            BufferedOutputStream(FileOutputStream(fileUri.path)).use { outputStream ->
                outputStream.write(bytes)
                outputStream.flush()
            }
        } catch (fileNotFoundException: FileNotFoundException) {
            // Caught before IOException because it is a subclass of it. Both handlers replace the
            // RESULT_OK set before this call with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            CrashReportUtils.logException(fileNotFoundException)
            log.error(
                "file cannot be opened for writing in the specified path={}",
                fileUri.path,
                fileNotFoundException
            )
        } catch (ioException: IOException) {
            setResult(Activity.RESULT_CANCELED)
            CrashReportUtils.logException(ioException)
            log.error("IO Exception while writing data into={}", fileUri.path, ioException)
        }
    }

    private fun isCameraFlashAvailable(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * Reads the current permission state instead of grantResults. Video needs both camera and
     * microphone; photos need only the camera.
     */
    private fun isPermissionGranted(): Boolean {
        if (isVideoMode) {
            return ContextCompat.checkSelfPermission(
                this@CameraActivity,
                Manifest.permission.CAMERA
            ) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this@CameraActivity,
                    Manifest.permission.RECORD_AUDIO
                ) == PERMISSION_GRANTED
        }
        return ContextCompat.checkSelfPermission(
            this@CameraActivity,
            Manifest.permission.CAMERA
        ) == PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes other than the two defined here are ignored.
        when (requestCode) {
            PERMISSION_REQUEST_CODE_FOR_VIDEO_CAPTURE -> {
                when {
                    isPermissionGranted() -> {
                        startCamera()
                    }
                    else -> {
                        Toast.makeText(
                            this@CameraActivity,
                            R.string.video_camera_permission_denied,
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                }
            }
            PERMISSION_REQUEST_CODE_FOR_IMAGE_CAPTURE -> {
                when {
                    isPermissionGranted() -> {
                        startCamera()
                    }
                    else -> {
                        Toast.makeText(
                            this@CameraActivity,
                            R.string.camera_permission_denied,
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        private val log = Logger.getLogger(CameraActivity::class.java)
        /**
         * Public key through which the caller passes the recording limit in milliseconds; without
         * it the limit is 0.
         */
        const val EXTRA_MAXIMUM_VIDEO_DURATION_LIMIT =
            "extra_maximum_video_duration_limit"

        private const val PERMISSION_REQUEST_CODE_FOR_IMAGE_CAPTURE = 100
        private const val PERMISSION_REQUEST_CODE_FOR_VIDEO_CAPTURE = 101

        private const val PERMISSION_REQUIRED_FOR_IMAGE = Manifest.permission.CAMERA
        private val PERMISSION_REQUIRED_FOR_VIDEO = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }
}
