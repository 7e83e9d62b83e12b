// Stand-in for the Firebase Realtime Database, a server that cannot be had here: one in-memory
// tree for the process, so what one screen writes another screen of the same run reads back.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The root node; a node is a TreeMap of children or a plain value (String, Number, Boolean). */
    final Map<String, Object> root = new TreeMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }
}
