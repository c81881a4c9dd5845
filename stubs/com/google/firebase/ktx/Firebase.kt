// Stand-in for the Firebase Kotlin entry object (com.google.firebase.ktx.Firebase); the
// analytics and remoteConfig extension properties hang off it.
package com.google.firebase.ktx

object Firebase
