// Stand-in for the premium helper library's messaging service: it hands a received push to the listener
// that the app configured, a push with a notification to a, a data-only (silent) one to b.
package com.telriro.premiumhelper.util;

import com.google.firebase.messaging.RemoteMessage;

public class PHMessagingService {
    public interface a_2 {
        void a(RemoteMessage message);

        void b(RemoteMessage message);
    }

    public void onMessageReceived(RemoteMessage message) {
        a_2 listener = gb.i_2.a_2.a().configuration.pushListener;
        if (message.getNotification() != null) {
            listener.a(message);
        } else {
            listener.b(message);
        }
    }
}
