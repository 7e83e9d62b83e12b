// Stand-in for Firebase Auth (not served by the registries here): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's, which also offers getUser.
 */
public interface AuthResult {
}
