// Stand-in for the Firebase Realtime Database (not served by the registries here): a failed read.
package com.google.firebase.database;

/**
 * Empty, unlike Firebase's, which gives getCode and getMessage.
 */
public class DatabaseError {
}
