/*
 * Runs a timed heart-rate measurement with the camera. A start click opens the camera with the
 * torch and makes this fragment the preview callback. Each frame's average red goes into a
 * five-frame smoothing window and a peak test, and each accepted peak updates the live rate and
 * the min and max. After MEASURE_TIME of elapsed time the camera is released; with at least three
 * beats the rates go to the save screen, and with fewer the failure state shows. The camera field
 * doubles as the flag that a measurement is running: starting, frame handling and pausing all
 * check it.
 */
package com.health.care.follower.ui.fragment

import android.hardware.Camera
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.databinding.FragmentMeasureBinding
import com.health.care.follower.ui.model.MeasureViewModel
import unnamed.EventTracker
import unnamed.StringResources
import unnamed.clickDebounced

/**
 * Measures the heart rate with the camera and the torch: the red of each preview frame rises and
 * falls with the blood in the fingertip, and each peak of it counts as a beat.
 */
class MeasureFragment : BaseBindingFragment<FragmentMeasureBinding>(), Camera.PreviewCallback {

    companion object {
        /**
         * Length of one measurement in ms; progress is elapsed time over this, so 10,000 ms in
         * reads 50%.
         */
        const val MEASURE_TIME = 20_000L

        // A peak closer than this to the last beat is the same beat (above 200 BPM).
        private const val MIN_BEAT_GAP = 300L

        fun newInstance(): MeasureFragment {
            return MeasureFragment()
        }
    }

    private val owner = lazy(LazyThreadSafetyMode.NONE, MeasureOwnerProvider(MeasureFragmentProvider(this)))
    private val viewModel: MeasureViewModel by createViewModelLazy(
        MeasureViewModel::class, MeasureViewModelStoreProvider(owner),
        MeasureCreationExtras(null, owner), MeasureViewModelFactory(this, owner)
    )
    /**
     * Null until the second beat gives a rate; shown as 0 while null, and read by finishMeasure as
     * the current rate.
     */
    private val bpmLiveData = MutableLiveData<Int?>()

    private var camera: Camera? = null
    private var startTime = 0L
    /**
     * Elapsed ms since startTime of each accepted beat, in ascending order.
     */
    private val beats = ArrayList<Long>()
    private val reds = ArrayDeque<Double>()
    /**
     * 0 means no rate yet, so onBeat takes the first rate as the minimum.
     */
    private var minBpm = 0
    private var maxBpm = 0
    /**
     * NaN until filled, which makes the peak test false, so the first two frames can never be
     * peaks.
     */
    private var red1 = Double.NaN
    private var red2 = Double.NaN
    /**
     * Running mean that moves 1/20 of the way to each new smoothed value.
     */
    private var mean = Double.NaN

    override fun setViewMarginTop(): View {
        return binding.tvTitle
    }

    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.getString("heart_title")
        binding.tvHeartStart.text = StringResources.getString("heart_button")
        binding.tvMeasureHistory.text = StringResources.getString("heart_result_title")
        binding.tvMeasureStatus.text = StringResources.getString("measure_tips")
    }

    override fun initView() {
        EventTracker.trackEvent("s_measure")
        binding.idPreview.holder.addCallback(SurfaceCallback())
        showMeasuring(false)
        bpmLiveData.observe(this, FunctionObserver { binding.tvHeartRateValue.text = (it ?: 0).toString() })
        // The history entry shows only while a last record exists.
        viewModel.getLastRecord()?.observe(this) {
            binding.ivMeasureHistory.isVisible = it != null
            binding.tvMeasureHistory.isVisible = it != null
        }
    }

    override fun clickHandler() {
        super.clickHandler()
        binding.ivBack.clickDebounced {
            EventTracker.trackEvent("b_measure")
            pop()
        }
        binding.tvHeartStart.clickDebounced { startMeasure() }
        binding.animationBtn.clickDebounced { startMeasure() }
        binding.ivHowToMeasure.clickDebounced {
            startWithPop(MeasureExplainFragment.newInstance(Bundle().apply {
                putString(MeasureExplainFragment.EXT_KEY_2, "2")
            }))
        }
        binding.ivMeasureHistory.clickDebounced { start(MeasureResultFragment.newInstance()) }
        binding.tvMeasureHistory.clickDebounced { start(MeasureResultFragment.newInstance()) }
    }

    private fun showMeasuring(measuring: Boolean) {
        binding.tvHeartStart.isVisible = !measuring
        binding.animationBtn.isVisible = !measuring
        binding.animationLoading.isVisible = measuring
        binding.animationEmpty.isVisible = false
    }

    private fun startMeasure() {
        // A click while a measurement runs is ignored.
        if (camera != null) return
        EventTracker.trackEvent("c_measure")
        // Any failure leaves camera null; the inner catch releases a camera that opened but could
        // not start, then rethrows so runCatching yields null.
        camera = runCatching {
            Camera.open().apply {
                try {
                    parameters = parameters.apply {
                        // The torch is set only when the device lists it; without it the
                        // measurement still runs.
                        if (supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
                            flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        }
                    }
                    setDisplayOrientation(90)
                    setPreviewDisplay(binding.idPreview.holder)
                    setPreviewCallback(this@MeasureFragment)
                    startPreview()
                } catch (e: Exception) {
                    setPreviewCallback(null)
                    release()
                    throw e
                }
            }
        }.getOrNull()
        if (camera == null) {
            binding.tvMeasureStatus.text = StringResources.getString("measure_fail")
            return
        }
        // Clear all per-measurement state so beats, smoothing and min/max start fresh; startTime
        // is set last as time zero for the frames.
        beats.clear()
        reds.clear()
        minBpm = 0
        maxBpm = 0
        red1 = Double.NaN
        red2 = Double.NaN
        mean = Double.NaN
        bpmLiveData.value = null
        startTime = SystemClock.elapsedRealtime()
        binding.tvMeasureProgress.text = "0%"
        binding.tvMeasureStatus.text = StringResources.getString("measure_ing")
        showMeasuring(true)
    }

    private fun stopCamera() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // Frames that arrive after stopCamera are dropped by the field check.
        if (data == null || this.camera == null) return
        val time = SystemClock.elapsedRealtime() - startTime
        // The mean of the last five frames, so that noise makes no peaks of its own.
        reds.addLast(redOf(data))
        // Keep at most five values; the first four frames average fewer.
        if (reds.size > 5) reds.removeFirst()
        val red = reds.average()
        // The frame before is a peak when it stands above both neighbours and the running mean.
        if (red1 > red2 && red1 >= red && red1 > mean && beats.lastOrNull()?.let { time - it >= MIN_BEAT_GAP } != false) {
            // The beat gets this frame's time, one frame after the peak; e.g. smoothed 10, 12, 11
            // with mean 9 and no beat in the last 300 ms makes 12 a peak.
            onBeat(time)
        }
        red2 = red1
        red1 = red
        // The first frame seeds the mean; e.g. mean 100 and red 120 then give 101.
        mean = if (mean.isNaN()) red else mean + (red - mean) / 20
        // Capped at 100% because the last frame may arrive a little after MEASURE_TIME.
        binding.tvMeasureProgress.text = "${minOf(100L, time * 100 / MEASURE_TIME)}%"
        if (time >= MEASURE_TIME) finishMeasure()
    }

    /**
     * Average red of an NV21 frame: the mean luma plus 1.402 times the mean offset of V (Cr), which
     * follows the Y plane interleaved with U.
     */
    private fun redOf(data: ByteArray): Double {
        // NV21 has width×height luma bytes, then half as many interleaved V/U bytes, so luma is
        // two thirds; e.g. 640×480 is 460,800 bytes with 307,200 luma.
        val pixels = data.size * 2 / 3
        var y = 0L
        var v = 0L
        for (i in 0 until pixels) y += data[i].toInt() and 0xff
        // Even offsets after the luma are V, so the step of 2 skips U.
        for (i in pixels until data.size step 2) v += data[i].toInt() and 0xff
        // The V sum times 2 over the chroma length is the mean V, because only half the chroma
        // bytes are V; 128 is the zero of unsigned chroma.
        return y.toDouble() / pixels + 1.402 * (v * 2.0 / (data.size - pixels) - 128)
    }

    /**
     * The current rate is taken over the last four beats at most.
     */
    private fun onBeat(time: Long) {
        beats.add(time)
        if (beats.size < 2) return
        // Up to four intervals; e.g. beats at 0, 800, 1600, 2400, 3200 give 60,000×4/3200 = 75.
        val n = minOf(beats.size - 1, 4)
        // Each interval is at least MIN_BEAT_GAP, so the divisor is never zero.
        val bpm = (60_000 * n / (time - beats[beats.size - 1 - n])).toInt()
        minBpm = if (minBpm == 0) bpm else minOf(minBpm, bpm)
        maxBpm = maxOf(maxBpm, bpm)
        bpmLiveData.value = bpm
    }

    private fun finishMeasure() {
        stopCamera()
        showMeasuring(false)
        // Three beats give two intervals, the fewest accepted.
        if (beats.size < 3) {
            binding.animationBtn.isVisible = false
            binding.animationEmpty.isVisible = true
            binding.tvMeasureStatus.text = StringResources.getString("measure_fail")
            return
        }
        EventTracker.trackEvent("measure_done")
        // Beats minus one intervals over the whole span; e.g. 21 beats from 1,000 to 17,000 ms
        // give 60,000×20/16,000 = 75.
        val average = (60_000 * (beats.size - 1) / (beats.last() - beats.first())).toInt()
        startWithPop(SaveHeartRecordFragment.newInstance(Bundle().apply {
            // bpmLiveData is set from the second beat on, so here it holds the last live rate.
            putInt(SaveHeartRecordFragment.KEY_HEART_MEASURE_VALUE, bpmLiveData.value ?: average)
            putInt(SaveHeartRecordFragment.KEY_HEART_MIN_VALUE, minBpm)
            putInt(SaveHeartRecordFragment.KEY_HEART_MAX_VALUE, maxBpm)
            putInt(SaveHeartRecordFragment.KEY_HEART_AVE_VALUE, average)
        }))
    }

    override fun onPause() {
        super.onPause()
        // The camera is not kept while the screen is away; the measuring starts over.
        if (camera != null) {
            stopCamera()
            showMeasuring(false)
            binding.tvMeasureStatus.text = StringResources.getString("measure_tips")
        }
    }
}
