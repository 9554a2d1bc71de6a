/*
 * Performs one deferred step chosen by an integer code and casts target to the type that step
 * needs, so a target that does not match its code throws ClassCastException. Code 0 finishes an
 * optimizer run on screen, 1 invalidates an activity's menu, 2 sends lifecycle events, 3 updates
 * fields on its target, and any other code writes a preference queue to storage.
 */
package app.deviceinfo

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.C_2
import androidx.lifecycle.j_2
import androidx.lifecycle.t_2
import com.lorvolin.gfxtool.MainActivity
import com.google.android.material.textfield.o_2
import prefs.PrefsQueue

/** Runs one of several small deferred actions, chosen by [action], on [target]. */
class ActionRunnable(val target: Any, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val fragment = target as OptimizerFragment
                try {
                    fragment.progressDialog.dismiss()
                } catch (e: IllegalStateException) {
                    fragment.logger.d(e)
                }
                fragment.binding?.let {
                    val button: AppCompatButton = it.button
                    // Starts fully transparent and fades to opaque over 300 ms.
                    button.alpha = 0.0f
                    button.animate().alpha(1.0f).setDuration(300L)
                        .setListener(OptimizerFragment.FadeInListener(button))
                }
                val toggle: SwitchCompat? = (fragment.activity as MainActivity).toggleSwitch
                toggle?.isChecked = true
            }
            1 -> (target as ComponentActivity).invalidateMenu()
            2 -> {
                val owner = target as C_2
                val registry: t_2 = owner.h
                // ON_PAUSE goes out only when d is zero; ON_STOP also needs c to be zero and e to
                // be true, which the first branch may have just set.
                if (owner.d == 0) {
                    owner.e = true
                    registry.f(j_2.a_2.ON_PAUSE)
                }
                if (owner.c == 0 && owner.e) {
                    registry.f(j_2.a_2.ON_STOP)
                    owner.f = true
                }
            }
            3 -> {
                val delegate = target as o_2
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }
            else -> {
                val queue = target as PrefsQueue
                // Holding the items lock keeps the list from changing mid-write; every item is
                // followed by the separator, so the stored string ends with one, and commit writes
                // synchronously.
                synchronized(queue.items) {
                    val editor: SharedPreferences.Editor = queue.preferences.edit()
                    val key = queue.queueName
                    val builder = StringBuilder()
                    for (item in queue.items) {
                        builder.append(item)
                        builder.append(queue.separator)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
        }
    }
}
