package com.google.firebase.messaging;

import java.util.UUID;

import b.b.a.b.e.h;

/**
 * Plain stand-in for Firebase Cloud Messaging, a push service (shrunken member names): the
 * registration token of this install is made here at random, the same for the whole run.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    /** The instance. */
    public static FirebaseMessaging f() {
        return INSTANCE;
    }

    /** A task for the registration token. */
    public h<String> i() {
        return new h<>(token, null);
    }
}
