/*
 * Shows a motion-interaction guide over a splash ad container and connects device sensor events to
 * the ad. showSplash creates an InteractionSensor, picks a sensor from the helper's type and
 * registers it. Only if registration succeeds does it size GuideViewHelper's shared static
 * dimensions, build an animated guide for interaction value 3 or 2, attach a SplashCallback and
 * add the guide to the container. stopSensor releases what showSplash registered. The two methods
 * share the sensor helper and the registration flag through fields.
 */
package com.bradetro.sdk.ad.api.splash;

import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.ad.utils.GuideViewHelper;
import com.bradetro.sdk.ad.utils.InteractionSensor;
import com.bradetro.sdk.ad.widget.CircleBgView;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.internal.media.PlaybackStats;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DeviceInfo;

public final class SplashView {
    /**
     * SplashCallback reads this field and the container directly when the sensor fires.
     */
    final APIBaseAD ad;
    public final ViewGroup container;
    public InteractionSensor sensorHelper;
    /**
     * This flag is true only while the listener registered by showSplash is active, and stopSensor
     * does nothing unless it is set.
     */
    public boolean sensorRegistered = false;

    public SplashView(ViewGroup container, APIBaseAD ad) {
        this.ad = ad;
        this.container = container;
    }

    public void showSplash(PlaybackStats data, boolean guideRight, int guideId) {
        ViewGroup c = this.container;
        // A null container or null data returns before any sensor is created.
        if (c == null || data == null) {
            return;
        }

        sensorHelper = new InteractionSensor(
                c.getContext(),
                data.retryCount,
                data.progress,
                data.errorCode);
        // The service name is decoded at run time. If the lookup yields null, no sensor is chosen
        // and the method returns below with sensorRegistered false.
        SensorManager manager = (SensorManager) sensorHelper.context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sensorHelper.sensorManager = manager;

        // type 3 listens to the accelerometer, type 2 to the gyroscope
        Sensor sensor = null;
        if (manager != null) {
            int type = sensorHelper.sensorType;
            if (type == 3) {
                sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            } else if (type == 2) {
                sensor = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
        }
        // The short-circuit keeps registerListener from ever being called with a null sensor. If
        // no sensor is found, or registerListener returns false, nothing is shown.
        boolean hasSensor = sensor != null
                && sensorHelper.sensorManager.registerListener(sensorHelper, sensor, SensorManager.SENSOR_DELAY_GAME);
        sensorRegistered = hasSensor;
        // This early return leaves sensorHelper set but without a listener, and stopSensor then
        // skips it because sensorRegistered is false.
        if (!hasSensor) {
            return;
        }

        // The guide is chosen from data.retryCount, whereas the sensor above was chosen from the
        // helper's sensorType.
        int interactive = data.retryCount;
        RelativeLayout baseLayout = null;

        // These fields are static, so every SplashView shares them and the most recent showSplash
        // sets them for all. For example, a 1080x2340 screen gives circleSize (int)(1080*0.3) =
        // 324 and iconSize 324*3/5 = 194.
        GuideViewHelper.screenWidth = CoreUtils.getScreenWidth(APCore.getContext());
        GuideViewHelper.screenHeight = CoreUtils.getScreenHeight(APCore.getContext());
        GuideViewHelper.circleSize = (int) (Math.min(GuideViewHelper.screenWidth, GuideViewHelper.screenHeight) * 0.3);
        GuideViewHelper.iconSize = (GuideViewHelper.circleSize * 3) / 5;

        // Text sizes are converted from sp, while the title and hint heights add the raw numbers
        // 53 and 39 to a 15dp gap. guideHeight is the circle plus both text rows.
        GuideViewHelper.titleTextSize = DensityUtils.spToPx(APCore.getContext(), 53.0F);
        GuideViewHelper.hintTextSize = DensityUtils.spToPx(APCore.getContext(), 39.0F);
        GuideViewHelper.titleHeight = DensityUtils.dp2px(APCore.getContext(), 15.0F) + 53;
        GuideViewHelper.hintHeight = DensityUtils.dp2px(APCore.getContext(), 15.0F) + 39;
        GuideViewHelper.textHeight = GuideViewHelper.titleHeight + GuideViewHelper.hintHeight;

        GuideViewHelper.guideHeight = GuideViewHelper.circleSize + GuideViewHelper.textHeight;

        switch (interactive) {
            // Case 3 builds the shake guide: a translucent circle behind a centred phone icon that
            // is animated on its own.
            case 3:
                baseLayout = GuideViewHelper.createGuideLayout(guideRight, guideId);
                RelativeLayout screenRotation = new RelativeLayout(APCore.getContext());
                RelativeLayout.LayoutParams screenRotationParams =
                        new RelativeLayout.LayoutParams(GuideViewHelper.circleSize, GuideViewHelper.circleSize);
                screenRotationParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                screenRotation.setLayoutParams(screenRotationParams);

                CircleBgView cirlceView = new CircleBgView(APCore.getContext());
                cirlceView.setAlpha(0.3f);
                cirlceView.setPositionX(GuideViewHelper.circleSize / 2);
                // The circle's centre sits half the circle size in on each axis, shifted in y by
                // the guide layout's top, which reads 0 until that layout has been positioned.
                cirlceView.setPositionY(GuideViewHelper.circleSize / 2 + baseLayout.getTop());
                cirlceView.setRadius(GuideViewHelper.circleSize / 2);
                screenRotation.addView(cirlceView);

                ImageView phoneView = new ImageView(APCore.getContext());
                RelativeLayout.LayoutParams phoneViewParams =
                        new RelativeLayout.LayoutParams(GuideViewHelper.iconSize, GuideViewHelper.iconSize);
                phoneViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                phoneView.setLayoutParams(phoneViewParams);
                phoneView.setImageBitmap(APAdUIHelper.getShakeGuideBitmap());
                screenRotation.addView(phoneView);

                baseLayout.addView(screenRotation);

                if (DeviceInfo.isDefaultLanguage()) {
                    baseLayout.addView(GuideViewHelper.createHintView(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // The pivot is placed at the icon's left edge, iconSize down. Transforms of the
                // animated property, whose name is decoded, are taken about that point.
                int pivotY = GuideViewHelper.iconSize;
                // Ten keyframes over 1300 ms give nine steps of about 144 ms each. The icon moves
                // through the first five steps (about 722 ms), holds at 0 for the last four (about
                // 578 ms) and then repeats without end.
                ObjectAnimator animator = ObjectAnimator.ofFloat(phoneView, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        -10, 15, -10, 15, 10, 0, 0, 0, 0, 0);
                animator.setDuration(1300);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                phoneView.setPivotX(0);
                phoneView.setPivotY(pivotY);
                animator.start();
                animator.setStartDelay(500);
                break;

            // Case 2 builds the tilt guide: the same circle with a phone icon and a hand icon
            // stacked in the centre, and only the phone is animated.
            case 2:
                baseLayout = GuideViewHelper.createGuideLayout(guideRight, guideId);
                RelativeLayout screenShake = new RelativeLayout(APCore.getContext());
                RelativeLayout.LayoutParams screenShakeParams =
                        new RelativeLayout.LayoutParams(GuideViewHelper.circleSize, GuideViewHelper.circleSize);
                screenShakeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                screenShake.setLayoutParams(screenShakeParams);

                CircleBgView cirlceView2 = new CircleBgView(APCore.getContext());
                cirlceView2.setAlpha(0.3f);
                cirlceView2.setPositionX(GuideViewHelper.circleSize / 2);
                cirlceView2.setPositionY(GuideViewHelper.circleSize / 2 + baseLayout.getTop());
                cirlceView2.setRadius(GuideViewHelper.circleSize / 2);
                screenShake.addView(cirlceView2);

                ImageView phoneView2 = new ImageView(APCore.getContext());
                RelativeLayout.LayoutParams phoneViewParams2 =
                        new RelativeLayout.LayoutParams(GuideViewHelper.iconSize, GuideViewHelper.iconSize);
                phoneViewParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                phoneView2.setLayoutParams(phoneViewParams2);
                phoneView2.setImageBitmap(APAdUIHelper.getTiltPhoneBitmap());
                screenShake.addView(phoneView2);

                ImageView hand_v2 = new ImageView(APCore.getContext());
                RelativeLayout.LayoutParams handParams2 =
                        new RelativeLayout.LayoutParams(GuideViewHelper.iconSize, GuideViewHelper.iconSize);
                handParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                hand_v2.setLayoutParams(handParams2);
                hand_v2.setImageBitmap(APAdUIHelper.getTiltHandBitmap());
                screenShake.addView(hand_v2);

                baseLayout.addView(screenShake);

                if (DeviceInfo.isDefaultLanguage()) {
                    baseLayout.addView(GuideViewHelper.createHintView(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                // Nine keyframes over 1500 ms, with eased timing, give eight steps of 187.5 ms
                // each. The phone dips to -70 twice within the first 750 ms and rests at 0 for the
                // remaining 750 ms.
                ObjectAnimator animator2 = ObjectAnimator
                        .ofFloat(phoneView2, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, -70, 0, -70, 0, 0, 0, 0, 0);
                animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                animator2.setDuration(1500);
                animator2.setRepeatCount(ObjectAnimator.INFINITE);
                animator2.start();
                animator2.setStartDelay(500);
                break;
        }

        // The listener is attached only after the guide is built, and the callback receives the
        // same stats that chose the guide.
        sensorHelper.listener = new SplashCallback(this, data);
        c.addView(baseLayout);
    }

    /**
     * Acts only after a successful registration. It unregisters the helper, drops the manager and
     * listener references and clears both fields, so a second call does nothing.
     */
    public void stopSensor() {
        InteractionSensor helper = this.sensorHelper;
        if (helper != null && sensorRegistered) {
            SensorManager manager = helper.sensorManager;
            if (manager != null) {
                manager.unregisterListener(helper);
                helper.sensorManager = null;
            }
            helper.listener = null;
            sensorHelper = null;
            sensorRegistered = false;
        }
    }
}
