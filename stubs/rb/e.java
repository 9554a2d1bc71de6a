// Stand-in for the premium helper library's rate helper: its modes, and a plain rate dialog.
package rb;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class e {
    public final ib.b_2 a;
    public final ib.a_2 b;

    public e(ib.b_2 configuration, ib.a_2 preferences) {
        this.a = configuration;
        this.b = preferences;
    }

    public enum b_2 {
        NONE,
        VALIDATE_INTENT,
        ALL
    }

    /** Called when the rate dialog is done. */
    public interface a_2 {
        void a();
    }

    public static void c(AppCompatActivity activity, a_2 callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Rate this app")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> callback.a())
                .show();
    }
}
