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
import databinding.DeviceInfoBinding
import kotlin.math.ceil

class DeviceInfoFragment : Fragment(){

    /**
     * Null until onCreateView succeeds, so every access goes through ?.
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
        // Decimal gigabytes rounded up: 5.7e9 bytes gives 5.7 and shows "6GB".
        val totRam = memInfo.totalMem / 1e9f
        val roundRam = ceil(totRam.toDouble()).toFloat().toInt()
        binding?.ram?.text = "${roundRam}GB"
        val stat = StatFs(Environment.getDataDirectory().path)
        // Both factors are widened to Long before multiplying so large volumes do not overflow
        // Int.
        val bytesTotal = stat.blockSize.toLong() * stat.blockCount.toLong()
        // Binary megabytes: 256 blocks of 4096 bytes is 1048576 bytes, shown as "1MB".
        val megTotal = bytesTotal / 1048576
        // Counts only the blocks available to this app, which can be fewer than the free blocks.
        val int = stat.blockSize.toLong() * stat.availableBlocks.toLong() / 1048576
        binding?.totalStorage?.text = "${megTotal}MB"
        binding?.freeStorage?.text = "${int}MB"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, since the fragment attaches the returned view
        // itself.
        val view = inflater.inflate(2131558481, null, false)
        val scrollView = view as ScrollView
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362618
        // Each lookup runs only if the previous one succeeded, and missingId is set first, so the
        // exception names the first absent view.
        val requireViewById = ViewBindings.findChildViewById<View>(view, 2131362618) as TextView?
        if (requireViewById != null) {
            missingId = 2131362619
            val recent = ViewBindings.findChildViewById<View>(view, 2131362619) as TextView?
            if (recent != null) {
                missingId = 2131362620
                val clean = ViewBindings.findChildViewById<View>(view, 2131362620) as TextView?
                if (clean != null) {
                    missingId = 2131362621
                    val backupkits = ViewBindings.findChildViewById<View>(view, 2131362621) as TextView?
                    if (backupkits != null) {
                        missingId = 2131362625
                        val app = ViewBindings.findChildViewById<View>(view, 2131362625) as TextView?
                        if (app != null) {
                            missingId = 2131362626
                            val cat = ViewBindings.findChildViewById<View>(view, 2131362626) as TextView?
                            if (cat != null) {
                                missingId = 2131362628
                                val override = ViewBindings.findChildViewById<View>(view, 2131362628) as TextView?
                                if (override != null) {
                                    binding = DeviceInfoBinding(
                                        scrollView,
                                        requireViewById,
                                        recent,
                                        clean,
                                        backupkits,
                                        app,
                                        cat,
                                        override
                                    )
                                    return scrollView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }
}
