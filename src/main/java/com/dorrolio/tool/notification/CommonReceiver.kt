package com.dorrolio.tool.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import app.coroutine.NotificationController
import app.torch.Torch
import org.koin.core.context.GlobalContext
import timber.log.Timber

class CommonReceiver : BroadcastReceiver() {

    /**
     * Handles two actions: battery updates cache the level, and "torch" toggles the back-facing
     * flash and refreshes the notification.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // Falls back to 80 if the broadcast carries no "level" extra.
                batteryLevel = intent.getIntExtra("level", 80)
                Timber.d("batteryLevel=$batteryLevel")
            }
            "torch" -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        val camManager = GlobalContext.get().get<Context>()
                            .getSystemService(Context.CAMERA_SERVICE) as CameraManager
                        val cameraIds = camManager.cameraIdList
                        cameraIds.forEach {
                            val characteristics = camManager.getCameraCharacteristics(it)
                            val flashAvailable =
                                characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                            val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                            if (flashAvailable != null && flashAvailable
                                && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK
                            ) {
                                // Applies the current Torch.isOff to every camera that has a
                                // flash and faces back. The flag is flipped afterwards, so true
                                // here means "switch on now".
                                camManager.setTorchMode(it, Torch.isOff)
                            }
                        }
                    } catch (e: Exception) {
                        // Not applied (the camera may be in use): flag and notification stay.
                        return
                    }
                } else {
                    var camera: Camera? = null
                    try {
                        // Older API levels have no torch mode, so the default camera is opened and
                        // its flash mode set. Releasing it turns the flash off, so it is held while
                        // the torch is lit and released when the torch is switched off.
                        camera = torchCamera ?: Camera.open()
                        val p = if (Torch.isOff) {
                            camera.parameters.apply {
                                flashMode = Camera.Parameters.FLASH_MODE_TORCH
                            }
                        } else {
                            camera.parameters.apply {
                                flashMode = Camera.Parameters.FLASH_MODE_OFF
                            }
                        }
                        camera.parameters = p
                        if (Torch.isOff) {
                            torchCamera = camera
                        } else {
                            camera.release()
                            torchCamera = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Released so other apps can open it; the flash is then off, which the
                        // flip below records.
                        camera?.release()
                        torchCamera = null
                        Torch.isOff = false
                    }
                }

                // Flipped after the attempt, so the next broadcast requests the opposite state.
                Torch.isOff = !Torch.isOff
                NotificationController.updateNotification()
            }
        }
    }

    companion object {
        @JvmField
        var batteryLevel = 100

        /** The camera held while the torch is lit below API 23. */
        @JvmField
        var torchCamera: Camera? = null
    }
}
