// Stand-in for the premium helper library's premium offering: it opens the app's RelaunchPremiumActivity
// with the source as ARG_OFFER and, when that screen closes, hands the result to the activity that
// opened it (sb.a_2).
package sb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public final class b_2 {
    public static final class a_2 {
        public static void a(Activity activity, String source, int theme) {
            Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".ui.main.RelaunchPremiumActivity")
                    .putExtra("ARG_OFFER", source);
            Application application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity closed) {
                    if (closed.getClass().getName().equals(intent.getComponent().getClassName()) && closed.isFinishing()) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        if (activity instanceof sb.a_2) {
                            ((sb.a_2) activity).a(new y_2(gb.i_2.a_2.a().hasActivePurchase()));
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity created, Bundle state) {
                }

                @Override
                public void onActivityStarted(Activity started) {
                }

                @Override
                public void onActivityResumed(Activity resumed) {
                }

                @Override
                public void onActivityPaused(Activity paused) {
                }

                @Override
                public void onActivityStopped(Activity stopped) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity saved, Bundle state) {
                }
            });
            activity.startActivity(intent);
        }
    }
}
