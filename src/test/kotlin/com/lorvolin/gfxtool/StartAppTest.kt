/*
 * Starts the app from the manifest's launch intent, reads the main screen's toolbar title, tab
 * titles, device-info fields and visible menu items, prints them, draws the window into a PNG, and
 * then asserts the expected values. Native graphics mode makes the drawing produce real pixels,
 * and the qualifiers fix the screen at 360×640 dp at xhdpi, so the screenshot's size does not
 * depend on the host.
 */
package com.lorvolin.gfxtool

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: starts the app as Android does (the manifest's Application, then its launcher
 * activity), prints what the main screen shows and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {

    @Test
    fun startsOnTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        // The `!!` fails the test when the manifest declares no launcher activity for this
        // package. The intent carries the component, so the activity built here is the one Android
        // would open.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // The cast fails if the launcher activity is not MainActivity. setup() drives the activity
        // through create, start, resume and visible, so its views are laid out before they are
        // read.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as MainActivity
        // Runs work that is still queued on the main looper, so the pager's page exists before its
        // views are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val tabTitles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        val page = activity.findViewById<ViewPager>(R.id.view_pager)
        // These ids are searched inside the pager, so each field must be on an attached page and
        // must be a TextView.
        val deviceInfo = listOf(
            R.id.manufacturer, R.id.android_version, R.id.sdk_version, R.id.kernel_version,
            R.id.ram, R.id.total_storage, R.id.free_storage
        ).map { page.findViewById<TextView>(it).text.toString() }
        val menu = activity.binding.toolbar.menu
        // Hidden menu items are dropped, so only what the user can see is compared at the final
        // assertion.
        val visibleItems = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }

        println("Toolbar: " + activity.binding.toolbar.title)
        println("Tabs: $tabTitles")
        println("Device info: $deviceInfo")
        println("Menu: $visibleItems")

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. A width or height of zero would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory. The target folder must already
        // exist, because FileOutputStream does not create it.
        val screenshot = File("target/screenshot.png")
        // PNG is lossless, so the quality value of 100 is ignored.
        FileOutputStream(screenshot).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + screenshot.absolutePath)

        assertEquals("GFX Tool", activity.binding.toolbar.title)
        assertEquals(listOf("Device info"), tabTitles)
        // Only non-empty text is checked, not particular values.
        assertTrue(deviceInfo.all { it.isNotEmpty() })
        assertEquals(listOf("Processing", "Premium", "Feedback", "Rate", "More apps"), visibleItems)
    }
}
