/*
 * Stand-in for TdxPadCore, the app's native core (its whole engine and renderer), which is not
 * in this project. It holds only the entry points that App and MainView declare; each one logs
 * its name and the arguments that it received through android.util.Log.i with tag "TdxPadCore",
 * so a run shows what the app hands to its core. It does no other work.
 */
#include <jni.h>
#include <stdio.h>

static void Say(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "TdxPadCore"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_TalreVia_App_JniInitalize(JNIEnv *env, jobject app)
{
	Say(env, "JniInitalize()");
}

JNIEXPORT void JNICALL Java_com_TalreVia_App_JniFinalize(JNIEnv *env, jobject app)
{
	Say(env, "JniFinalize()");
}

JNIEXPORT void JNICALL Java_com_TalreVia_MainView_nativeHandleOnCreate(JNIEnv *env, jobject view)
{
	Say(env, "nativeHandleOnCreate()");
}

JNIEXPORT void JNICALL Java_com_TalreVia_MainView_nativeHandleOnDraw(JNIEnv *env, jobject view, jobject canvas)
{
	jclass object = (*env)->FindClass(env, "java/lang/Object");
	jmethodID toString = (*env)->GetMethodID(env, object, "toString", "()Ljava/lang/String;");
	jstring name = (jstring)(*env)->CallObjectMethod(env, canvas, toString);
	const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
	char text[256];
	snprintf(text, sizeof text, "nativeHandleOnDraw(%s)", chars);
	(*env)->ReleaseStringUTFChars(env, name, chars);
	Say(env, text);
}

JNIEXPORT void JNICALL Java_com_TalreVia_MainView_nativeHandleOnShow(JNIEnv *env, jobject view, jboolean bShow)
{
	Say(env, bShow ? "nativeHandleOnShow(true)" : "nativeHandleOnShow(false)");
}

JNIEXPORT void JNICALL Java_com_TalreVia_MainView_nativeHandleOnSize(JNIEnv *env, jobject view, jint w, jint h, jint oldw, jint oldh)
{
	char text[128];
	snprintf(text, sizeof text, "nativeHandleOnSize(%d, %d, %d, %d)", (int)w, (int)h, (int)oldw, (int)oldh);
	Say(env, text);
}
