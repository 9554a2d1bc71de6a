// Stand-in for the premium helper library's permission requester: it asks for the notification
// permission and answers through the rationale (f), denied (g) and permanently denied (h) listeners.
package com.telriro.permissions;

import android.Manifest;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.q0_2;

public class PermissionRequester {
    public final AppCompatActivity c;
    public final String e = Manifest.permission.POST_NOTIFICATIONS;
    public Listener f;
    public Listener g;
    public Listener h;
    private final ActivityResultLauncher<String> launcher;

    public interface Listener {
        void a(PermissionRequester requester);
    }

    public PermissionRequester(AppCompatActivity activity) {
        this.c = activity;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (!granted) {
                // Once the system stops showing a rationale, it stops asking the user too.
                (ActivityCompat.shouldShowRequestPermissionRationale(c, e) ? g : h).a(this);
            }
        });
    }

    /** Asks for the permission: through the rationale listener first where the system wants one. */
    public void b() {
        if (q0_2.b(c, e)) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(c, e)) {
            f.a(this);
        } else {
            d();
        }
    }

    /** Asks the system for the permission. */
    public void d() {
        launcher.launch(e);
    }
}
