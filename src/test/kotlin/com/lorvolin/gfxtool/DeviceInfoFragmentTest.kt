/*
 * Starts MainActivity with faked memory and storage figures. Each text on the device info page is
 * then checked against the platform value or a size worked out from those figures.
 */
package com.lorvolin.gfxtool

import android.app.ActivityManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class DeviceInfoFragmentTest {

    @Test
    fun showsTheDevicesValues() {
        val app = RuntimeEnvironment.getApplication()
        // totalMem of 5,700,000,000 bytes is 5.7 GB, or about 5.3 GiB. The expected 6GB means the
        // value is not truncated in either unit, since truncating would give 5.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 5_700_000_000 })
        // Blocks of 4096 bytes: 2560 blocks are 10 MB, 512 of them 2 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2560, 1024, 512)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets work queued on the main thread run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }

        assertEquals(Build.MANUFACTURER, text(R.id.manufacturer))
        assertEquals(Build.VERSION.RELEASE, text(R.id.android_version))
        assertEquals(Build.VERSION.SDK_INT.toString(), text(R.id.sdk_version))
        assertEquals(System.getProperty("os.version"), text(R.id.kernel_version))
        assertEquals("6GB", text(R.id.ram))
        assertEquals("10MB", text(R.id.total_storage))
        // The free figure comes from the 512 available blocks, not the 1024 free ones, which would
        // give 4MB.
        assertEquals("2MB", text(R.id.free_storage))
    }
}
