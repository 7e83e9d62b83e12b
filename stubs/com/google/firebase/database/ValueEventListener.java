// Stand-in for the Firebase Realtime Database (not served by the registries here).
package com.google.firebase.database;

import android.support.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot dataSnapshot);

    void onCancelled(@NonNull DatabaseError error);
}
