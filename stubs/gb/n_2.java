// Stand-in for the premium helper library's rate-dialog callback: it closes the activity once the
// dialog is done.
package gb;

import androidx.appcompat.app.AppCompatActivity;

public final class n_2 implements rb.e.a_2 {
    public final AppCompatActivity activity;
    public final i_2 helper;

    public n_2(AppCompatActivity activity, i_2 helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
