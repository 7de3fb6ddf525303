package com.google.android.gles_jni;

/** Test-only: replaces the android-all class, whose static setup needs native code. */
public class GLImpl {
}
