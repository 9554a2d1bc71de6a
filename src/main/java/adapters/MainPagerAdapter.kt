/*
 * Gives the main screen's view pager a single page, a new device-info fragment, with its tab title
 * read from string resources. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen
 * is moved to the resumed state.
 */
package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.deviceinfo.DeviceInfoFragment
import com.lorvolin.gfxtool.R

/**
 * The main screen's pages: one tab, the device info.
 */
class MainPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 1

    override fun getItem(position: Int): Fragment = DeviceInfoFragment()

    override fun getPageTitle(position: Int): CharSequence = context.getString(R.string.tab_device_info)
}
