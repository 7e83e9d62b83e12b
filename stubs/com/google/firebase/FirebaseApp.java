// Stand-in for Firebase (not served by the registries here): the app handle. The stand-ins of
// Firebase Auth and the Realtime Database need no set-up, so initializing only hands it back.
package com.google.firebase;

import android.content.Context;

/**
 * Ignores the context, unlike Firebase, which reads app options from resources.
 */
public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
