/* Stand-in for the game's native library (libcocos2dcpp): no engine runs. JniCaller's four native
 * methods report each call and its arguments through android.util.Log under the tag "cocos2dcpp",
 * so a run and a test can see what the engine received. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call, jstring args) {
	const char *chars = args == NULL ? NULL : (*env)->GetStringUTFChars(env, args, NULL);
	char line[4096];
	snprintf(line, sizeof line, "%s %s", call, chars == NULL ? "null" : chars);
	if (chars != NULL) {
		(*env)->ReleaseStringUTFChars(env, args, chars);
	}
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_io_game_JniCaller_jniSignatureVerification(JNIEnv *env, jobject self,
		jobject context) {
	jstring name = NULL;
	if (context != NULL) {
		jclass type = (*env)->GetObjectClass(env, context);
		jmethodID getPackageName = (*env)->GetMethodID(env, type, "getPackageName", "()Ljava/lang/String;");
		name = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
	}
	report(env, "jniSignatureVerification", name);
}

JNIEXPORT void JNICALL Java_com_io_game_JniCaller_jniCcAction(JNIEnv *env, jobject self, jstring param) {
	report(env, "jniCcAction", param);
}

JNIEXPORT void JNICALL Java_com_io_game_JniCaller_jniCcPaySuccess(JNIEnv *env, jobject self, jint type,
		jstring uid, jstring others) {
	const char *u = uid == NULL ? "null" : (*env)->GetStringUTFChars(env, uid, NULL);
	char call[1024];
	snprintf(call, sizeof call, "jniCcPaySuccess %d %s", (int) type, u);
	if (uid != NULL) {
		(*env)->ReleaseStringUTFChars(env, uid, u);
	}
	report(env, call, others);
}

JNIEXPORT void JNICALL Java_com_io_game_JniCaller_jniCcPayFalied(JNIEnv *env, jobject self, jstring payCode) {
	report(env, "jniCcPayFalied", payCode);
}
