package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the core services the app stands on: Firebase, which the splash screen's push token
 * request needs.
 */
public class CoreInitializer {
    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
