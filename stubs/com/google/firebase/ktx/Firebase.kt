// Stand-in for Firebase's entry point (com.google.firebase.ktx.Firebase): analytics and
// remoteConfig hang off it as extensions.
package com.google.firebase.ktx

object Firebase
