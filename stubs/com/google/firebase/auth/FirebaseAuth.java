// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: accounts live in memory
// for the process. Creating an account that does not exist yet succeeds and signs it in; signing
// in succeeds only with that account's password; a reset succeeds only for a known address;
// anything else completes unsuccessfully. The tasks are Google's own (play-services-tasks).
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Any password is accepted, unlike Firebase, which rejects one under six characters.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Plain Exception here, where Firebase gives FirebaseAuthUserCollisionException.
        if (users.containsKey(email)) return Tasks.forException(new Exception("The address is already in use"));
        passwords.put(email, password);
        users.put(email, new FirebaseUser(UUID.randomUUID().toString()));
        return signInWithEmailAndPassword(email, password);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email) || !passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("Wrong address or password"));
        }
        currentUser = users.get(email);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) return Tasks.forException(new Exception("Unknown address"));
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
