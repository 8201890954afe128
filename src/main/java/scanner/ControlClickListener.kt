/*
 * Handles clicks on the scan screen's controls for ScanFragment. Action 0 opens the system photo
 * picker, limited to images, through the fragment's pickMedia launcher. Every other action toggles
 * the camera torch, reading and writing the fragment's torchOn flag along with the torch and the
 * button icon so that all three stay in step.
 */
package scanner

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.belnebex.qrcode.R

/**
 * ScanFragment creates one instance with action 0 for the image button and one with action 1 for
 * the flash button.
 */
class ControlClickListener(private val fragment: ScanFragment, val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                fragment.pickMedia.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            else -> {
                val context: Context = fragment.requireActivity().applicationContext
                val isFlashAvailable = context.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH
                )
                // On a device without a flash the click does nothing, and the flag and icon keep
                // their values.
                if (isFlashAvailable) {
                    // setTorch runs before the icon and flag change, so if it throws, both keep
                    // their old values.
                    try {
                        if(fragment.torchOn) {
                            fragment.scanView.barcodeView.setTorch(false)
                            fragment.viewTurnFlash.setImageResource(R.drawable.ic_flash__outlined)
                            fragment.torchOn = false
                        } else {
                            fragment.scanView.barcodeView.setTorch(true)
                            fragment.viewTurnFlash.setImageResource(R.drawable.ic_flash_button)
                            fragment.torchOn = true
                        }
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
