/*
 * Shows basic device facts: maker, Android release and SDK level, kernel version, total RAM, and
 * the size and free space of the data partition. onCreateView inflates the layout, looks up each
 * required text view and keeps them in a binding, throwing if any is missing. onViewCreated then
 * fills those views from Build, system properties, ActivityManager and StatFs.
 */
package app.deviceinfo

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.lorvolin.gfxtool.R
import databinding.DeviceInfoBinding
import kotlin.math.ceil

class DeviceInfoFragment : Fragment(){

    /**
     * Set only by onCreateView, once every view has been found; nothing in this class clears it.
     */
    private var binding: DeviceInfoBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.manufacturer?.text = Build.MANUFACTURER
        binding?.androidVersion?.text = Build.VERSION.RELEASE
        binding?.sdkVersion?.text = Build.VERSION.SDK_INT.toString()
        binding?.kernelVersion?.text = System.getProperty("os.version")

        val actManager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // Divides by 1e9, giving decimal gigabytes, and rounds up: 3.8e9 bytes gives 3.8, shown as
        // 4GB.
        val totRam = memInfo.totalMem / 1e9f
        val roundRam = ceil(totRam.toDouble()).toInt()
        binding?.ram?.text = "${roundRam}GB"
        val stat = StatFs(Environment.getDataDirectory().path)
        // Both factors become Long before multiplying, so large partitions don't overflow Int.
        // Dividing by 1048576 gives mebibytes: 1,000,000 blocks of 4096 bytes is 4,096,000,000
        // bytes, shown as 3906MB.
        val bytesTotal = stat.blockSize.toLong() * stat.blockCount.toLong()
        val megTotal = bytesTotal / 1048576
        // Free space counts only availableBlocks, the free blocks applications may use, and rounds
        // down like the total.
        val megFree = stat.blockSize.toLong() * stat.availableBlocks.toLong() / 1048576
        binding?.totalStorage?.text = "${megTotal}MB"
        binding?.freeStorage?.text = "${megFree}MB"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are not applied; the root must be
        // a ScrollView or the cast fails.
        val view = inflater.inflate(R.layout.device_info, null, false)
        val scrollView = view as ScrollView
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.manufacturer
        // missingId is advanced before each lookup, so when one fails it names the first view not
        // found, and later views are not checked.
        val manufacturer = ViewBindings.findChildViewById<TextView>(view, R.id.manufacturer)
        if (manufacturer != null) {
            missingId = R.id.android_version
            val androidVersion = ViewBindings.findChildViewById<TextView>(view, R.id.android_version)
            if (androidVersion != null) {
                missingId = R.id.sdk_version
                val sdkVersion = ViewBindings.findChildViewById<TextView>(view, R.id.sdk_version)
                if (sdkVersion != null) {
                    missingId = R.id.kernel_version
                    val kernelVersion = ViewBindings.findChildViewById<TextView>(view, R.id.kernel_version)
                    if (kernelVersion != null) {
                        missingId = R.id.ram
                        val ram = ViewBindings.findChildViewById<TextView>(view, R.id.ram)
                        if (ram != null) {
                            missingId = R.id.total_storage
                            val totalStorage = ViewBindings.findChildViewById<TextView>(view, R.id.total_storage)
                            if (totalStorage != null) {
                                missingId = R.id.free_storage
                                val freeStorage = ViewBindings.findChildViewById<TextView>(view, R.id.free_storage)
                                if (freeStorage != null) {
                                    binding = DeviceInfoBinding(
                                        scrollView,
                                        manufacturer,
                                        androidVersion,
                                        sdkVersion,
                                        kernelVersion,
                                        ram,
                                        totalStorage,
                                        freeStorage
                                    )
                                    return scrollView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries that view's resource
        // name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }
}
