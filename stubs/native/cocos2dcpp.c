/* Stand-in for the game's native library (libcocos2dcpp.so): only the JNI entry that MetapsReceiver calls. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_cocosExt_MetapsReceiver_GetRewardPoint(JNIEnv *env, jclass cls, jint point)
{
	fprintf(stderr, "GetRewardPoint: %d\n", (int) point);
	fflush(stderr);
}
