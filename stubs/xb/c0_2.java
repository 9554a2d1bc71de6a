// Stand-in for the premium helper library's URL opener.
package xb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class c0_2 {
    public static void l(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
