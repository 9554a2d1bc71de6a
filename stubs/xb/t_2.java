// Stand-in for the premium helper library's support e-mail: it composes a message to the address,
// with the publisher as its subject.
package xb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class t_2 {
    public static void e(Activity activity, String email, String publisher) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, publisher);
        activity.startActivity(intent);
    }
}
