/*
 * native-lib: the server addresses and the app key that app.CustomApp reads through its native
 * methods. BASE_URL (ending in "/") and APP_KEY are given by the build (pom.xml: base.url,
 * app.key), so the app talks to the server that the build points it at.
 */
#include <jni.h>

#ifndef BASE_URL
#define BASE_URL "http://127.0.0.1:8765/"
#endif
#ifndef APP_KEY
#define APP_KEY ""
#endif

/* the app key sent with the install check and each upload */
JNIEXPORT jstring JNICALL Java_app_CustomApp_get(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, APP_KEY);
}

/* the install check that counts this install */
JNIEXPORT jstring JNICALL Java_app_CustomApp_getCount(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL "api/install");
}

JNIEXPORT jstring JNICALL Java_app_CustomApp_getTerm(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL "terms.html");
}

JNIEXPORT jstring JNICALL Java_app_CustomApp_getPri(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL "privacy.html");
}

JNIEXPORT jstring JNICALL Java_app_CustomApp_getUpd(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL "update.html");
}

/* the about page */
JNIEXPORT jstring JNICALL Java_app_CustomApp_getT(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL "about.html");
}

/* the server's base address */
JNIEXPORT jstring JNICALL Java_app_CustomApp_getDo(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL);
}
