/*
 * Implements all three SurfaceHolder callbacks with empty bodies, so it does nothing when a
 * surface is created, changed or destroyed.
 */
package com.health.care.follower.ui.fragment

import android.view.SurfaceHolder

class SurfaceCallback : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }
}
