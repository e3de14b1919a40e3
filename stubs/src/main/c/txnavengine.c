/* Stand-in for the native navigation engine (libtxnavengine) that NavigationJNI loads: a plain
 * guidance engine. It keeps the route it is given, snaps each GPS fix to the nearest point of the
 * route polyline, and fills the buffers the Java side decodes: the matched fix (GpsPoint, 28 bytes),
 * the guidance event ahead (GuideSession, 1080 bytes) and the next accessory point (RouteSummary,
 * 552 bytes). It reports through NavigationJNI.callback: 8 route set, 1 speech text, 2 off route,
 * 7 arrived.
 *
 * Buffers are little-endian 4-byte fields as ByteUtils writes them; positions are the projected
 * x/y of WebMercatorUtil.toAndroidPoint (metres of the Mercator plane); strings are 512-byte slots
 * of UTF-16 with a byte-order mark, as ByteUtils.stringToBytes writes them.
 *
 * What the Java side reads back:
 *   matched fix:  type = index of the route point that starts the matched piece of the route
 *                 (-1 when there is no route or the fix is off the route); x/y snapped; heading =
 *                 direction of that piece (or the fix's own heading); accuracy, speed, time copied.
 *   event ahead:  the event of the step being driven, with roadName = its road, signName = the
 *                 road of the next step, distance = metres to the end of the step, reserved =
 *                 metres left to the destination, type = the step's intersection code, or 60 on the
 *                 last step.
 *   accessory:    the next accessory point ahead (its count is its route point index), with
 *                 distance = metres to it; all zero when none is left.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <uchar.h>

#define GPS_SIZE 28
#define EVENT_SIZE 1080
#define ACC_SIZE 552
#define SLOT 512

/* GuideSession offsets */
#define EV_TYPE 0
#define EV_INTERSECTION 4
#define EV_SEGMENT_INDEX 8
#define EV_ROAD_NAME 16
#define EV_SIGN_NAME 548
#define EV_DISTANCE 1068
#define EV_RESERVED 1072
/* RouteSummary offsets */
#define ACC_COUNT 4
#define ACC_DISTANCE 12

#define EARTH_RADIUS 6378137.0
#define DEFAULT_RADIUS 50
#define ARRIVE_METRES 30

typedef struct {
	int n;
	int *x, *y;
	double *along;          /* metres from the first point to point i */
	int nev;
	unsigned char *ev;      /* nev events of EVENT_SIZE bytes */
	int nacc;
	unsigned char *acc;     /* nacc accessory points of ACC_SIZE bytes */
	int nfence;
	int *fx, *fy;
	int radius;
	int useHeading;
	int offRoute, arrived, lastEvent;
} Engine;

typedef struct {
	int index;              /* route point that starts the matched piece */
	double x, y;            /* snapped position */
	double metres;          /* distance from the fix to the route */
	double along;           /* metres from the route start to the snapped position */
	float heading;
} Match;

static int getInt(const unsigned char *b, int off) {
	return (int) ((unsigned) b[off] | ((unsigned) b[off + 1] << 8) | ((unsigned) b[off + 2] << 16)
			| ((unsigned) b[off + 3] << 24));
}

static void putInt(unsigned char *b, int off, int v) {
	b[off] = (unsigned char) v;
	b[off + 1] = (unsigned char) (v >> 8);
	b[off + 2] = (unsigned char) (v >> 16);
	b[off + 3] = (unsigned char) (v >> 24);
}

static void putFloat(unsigned char *b, int off, float f) {
	int i;
	memcpy(&i, &f, 4);
	putInt(b, off, i);
}

/* Metres on the ground per unit of the Mercator plane at plane y. */
static double groundScale(double y) {
	double lat = 2 * atan(exp(y / EARTH_RADIUS)) - M_PI / 2;
	return cos(lat);
}

static void freeRoute(Engine *e) {
	free(e->x);
	free(e->y);
	free(e->along);
	free(e->ev);
	free(e->acc);
	e->x = e->y = NULL;
	e->along = NULL;
	e->ev = e->acc = NULL;
	e->n = e->nev = e->nacc = 0;
}

static jlong newEngine(void) {
	Engine *e = calloc(1, sizeof(Engine));
	if (e == NULL) {
		return 0;
	}
	e->radius = DEFAULT_RADIUS;
	e->lastEvent = -1;
	return (jlong) (intptr_t) e;
}

static void destroyEngine(jlong handle) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e == NULL) {
		return;
	}
	freeRoute(e);
	free(e->fx);
	free(e->fy);
	free(e);
}

static int arrayLength(JNIEnv *env, jarray a, int length) {
	if (a == NULL) {
		return 0;
	}
	int n = (*env)->GetArrayLength(env, a);
	return length < n ? (length < 0 ? 0 : length) : n;
}

/* Copies x/y into fresh arrays; returns the count kept. */
static int copyPoints(JNIEnv *env, jintArray jx, jintArray jy, int length, int **px, int **py) {
	int n = arrayLength(env, jx, length);
	int ny = arrayLength(env, jy, length);
	if (ny < n) {
		n = ny;
	}
	free(*px);
	free(*py);
	*px = malloc(sizeof(int) * (n > 0 ? n : 1));
	*py = malloc(sizeof(int) * (n > 0 ? n : 1));
	if (n > 0) {
		(*env)->GetIntArrayRegion(env, jx, 0, n, (jint *) *px);
		(*env)->GetIntArrayRegion(env, jy, 0, n, (jint *) *py);
	}
	return n;
}

static void setPoints(JNIEnv *env, Engine *e, jintArray jx, jintArray jy, int length) {
	e->n = copyPoints(env, jx, jy, length, &e->x, &e->y);
	free(e->along);
	e->along = malloc(sizeof(double) * (e->n > 0 ? e->n : 1));
	e->along[0] = 0;
	for (int i = 1; i < e->n; i++) {
		double dx = e->x[i] - e->x[i - 1], dy = e->y[i] - e->y[i - 1];
		double s = groundScale((e->y[i] + e->y[i - 1]) / 2.0);
		e->along[i] = e->along[i - 1] + sqrt(dx * dx + dy * dy) * s;
	}
	e->offRoute = 0;
	e->arrived = 0;
	e->lastEvent = -1;
}

/* Copies count fixed-size records out of a byte[][]; shorter rows are zero-padded. */
static unsigned char *copyRecords(JNIEnv *env, jobjectArray rows, int count, int size, int *kept) {
	int n = arrayLength(env, rows, count);
	unsigned char *buf = calloc(n > 0 ? n : 1, size);
	for (int i = 0; i < n; i++) {
		jbyteArray row = (jbyteArray) (*env)->GetObjectArrayElement(env, rows, i);
		if (row != NULL) {
			int len = (*env)->GetArrayLength(env, row);
			(*env)->GetByteArrayRegion(env, row, 0, len < size ? len : size, (jbyte *) (buf + i * size));
			(*env)->DeleteLocalRef(env, row);
		}
	}
	*kept = n;
	return buf;
}

/* Nearest point of the polyline to (fx, fy). Returns 0 when the route has no point. */
static int snap(const Engine *e, double fx, double fy, Match *m) {
	if (e->n == 0) {
		return 0;
	}
	double best = -1;
	m->index = 0;
	m->x = e->x[0];
	m->y = e->y[0];
	m->along = 0;
	m->heading = -1;
	for (int i = 0; i + 1 < e->n || (e->n == 1 && i == 0); i++) {
		double ax = e->x[i], ay = e->y[i];
		double dx = 0, dy = 0, t = 0;
		if (i + 1 < e->n) {
			dx = e->x[i + 1] - ax;
			dy = e->y[i + 1] - ay;
		}
		double len2 = dx * dx + dy * dy;
		if (len2 > 0) {
			t = ((fx - ax) * dx + (fy - ay) * dy) / len2;
			t = t < 0 ? 0 : (t > 1 ? 1 : t);
		}
		double px = ax + t * dx, py = ay + t * dy;
		double d2 = (fx - px) * (fx - px) + (fy - py) * (fy - py);
		if (best < 0 || d2 < best) {
			best = d2;
			m->index = i;
			m->x = px;
			m->y = py;
			m->along = e->along[i] + (i + 1 < e->n ? t * (e->along[i + 1] - e->along[i]) : 0);
			if (len2 > 0) {
				double deg = atan2(dx, dy) * 180 / M_PI;
				m->heading = (float) (deg < 0 ? deg + 360 : deg);
			} else {
				m->heading = -1;
			}
		}
	}
	m->metres = sqrt(best) * groundScale(fy);
	return 1;
}

static int callJava(JNIEnv *env, jobject thiz, int what, int arg1, jstring text) {
	jclass cls = (*env)->GetObjectClass(env, thiz);
	jmethodID mid = (*env)->GetMethodID(env, cls, "callback", "(IILjava/lang/String;)I");
	(*env)->DeleteLocalRef(env, cls);
	if (mid == NULL) {
		return 0;
	}
	int r = (*env)->CallIntMethod(env, thiz, mid, what, arg1, text);
	if (text != NULL) {
		(*env)->DeleteLocalRef(env, text);
	}
	return r;
}

/* Appends a string slot (UTF-16 with byte-order mark, ends at the first 0 unit) to out. */
static int appendSlot(jchar *out, int len, int cap, const unsigned char *slot) {
	int bigEndian = 1, i = 0;
	if (slot[0] == 0xFF && slot[1] == 0xFE) {
		bigEndian = 0;
		i = 2;
	} else if (slot[0] == 0xFE && slot[1] == 0xFF) {
		i = 2;
	}
	for (; i + 1 < SLOT && len < cap; i += 2) {
		jchar c = bigEndian ? (jchar) (slot[i] << 8 | slot[i + 1]) : (jchar) (slot[i + 1] << 8 | slot[i]);
		if (c == 0) {
			break;
		}
		out[len++] = c;
	}
	return len;
}

static int appendText(jchar *out, int len, int cap, const char16_t *text) {
	while (*text && len < cap) {
		out[len++] = (jchar) *text++;
	}
	return len;
}

static int appendNumber(jchar *out, int len, int cap, int v) {
	char digits[16];
	int n = snprintf(digits, sizeof digits, "%d", v);
	for (int i = 0; i < n && len < cap; i++) {
		out[len++] = (jchar) digits[i];
	}
	return len;
}

/* Speech for a step just entered: "沿<road>行驶<d>米", or "前方<d>米到达目的地" on the last step. */
static void speakStep(JNIEnv *env, jobject thiz, const unsigned char *event, int last, int metres, int left) {
	jchar text[400];
	int len = 0, cap = 400;
	if (last) {
		len = appendText(text, len, cap, u"前方");
		len = appendNumber(text, len, cap, left);
		len = appendText(text, len, cap, u"米到达目的地");
	} else {
		len = appendText(text, len, cap, u"沿");
		len = appendSlot(text, len, cap, event + EV_ROAD_NAME);
		len = appendText(text, len, cap, u"行驶");
		len = appendNumber(text, len, cap, metres);
		len = appendText(text, len, cap, u"米");
	}
	callJava(env, thiz, 1, 0, (*env)->NewString(env, text, len));
}

static void writeBytes(JNIEnv *env, jbyteArray a, const unsigned char *b, int size) {
	if (a != NULL && (*env)->GetArrayLength(env, a) >= size) {
		(*env)->SetByteArrayRegion(env, a, 0, size, (const jbyte *) b);
	}
}

/* Fills out (GPS_SIZE) with the fix in, moved onto m; index -1 marks it as not on the route. */
static void matchedFix(const unsigned char *in, const Match *m, int index, int useFixHeading, unsigned char *out) {
	memcpy(out, in, GPS_SIZE);
	putInt(out, 0, index);
	if (m != NULL) {
		putInt(out, 4, (int) lround(m->x));
		putInt(out, 8, (int) lround(m->y));
		if (!useFixHeading && m->heading >= 0) {
			putFloat(out, 12, m->heading);
		}
	}
}

JNIEXPORT jlong JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeInitEngine(JNIEnv *env, jobject thiz) {
	return newEngine();
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeDestroyEngine(JNIEnv *env, jobject thiz,
		jlong handle) {
	destroyEngine(handle);
}

JNIEXPORT jint JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetNavData(JNIEnv *env, jobject thiz,
		jlong handle, jintArray x, jintArray y, jint length, jobjectArray eventPoints, jint eventPointsSize,
		jobjectArray accessoryPoints, jint accessorySize) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e == NULL) {
		return 0;
	}
	freeRoute(e);
	setPoints(env, e, x, y, length);
	e->ev = copyRecords(env, eventPoints, eventPointsSize, EVENT_SIZE, &e->nev);
	e->acc = copyRecords(env, accessoryPoints, accessorySize, ACC_SIZE, &e->nacc);
	if (e->n == 0) {
		return 0;
	}
	callJava(env, thiz, 8, 0, NULL);
	return 1;
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetGPSPoint(JNIEnv *env, jobject thiz,
		jlong handle, jbyteArray gpsPoint, jbyteArray matchedGPSPoint, jbyteArray nextEventPoint,
		jbyteArray nextAccessoryPoint, jint silenceFlag) {
	Engine *e = (Engine *) (intptr_t) handle;
	unsigned char fix[GPS_SIZE], out[GPS_SIZE], event[EVENT_SIZE], acc[ACC_SIZE];
	if (e == NULL || gpsPoint == NULL || (*env)->GetArrayLength(env, gpsPoint) < GPS_SIZE) {
		return;
	}
	(*env)->GetByteArrayRegion(env, gpsPoint, 0, GPS_SIZE, (jbyte *) fix);

	Match m;
	if (!snap(e, getInt(fix, 4), getInt(fix, 8), &m)) {
		matchedFix(fix, NULL, -1, 1, out);
		writeBytes(env, matchedGPSPoint, out, GPS_SIZE);
		return;
	}
	int radius = e->radius + (getInt(fix, 16) > e->radius ? getInt(fix, 16) - e->radius : 0);
	if (m.metres > radius) {
		matchedFix(fix, NULL, -1, 1, out);
		writeBytes(env, matchedGPSPoint, out, GPS_SIZE);
		if (!e->offRoute) {
			e->offRoute = 1;
			callJava(env, thiz, 2, 0, NULL);
		}
		return;
	}
	e->offRoute = 0;
	matchedFix(fix, &m, m.index, 0, out);
	writeBytes(env, matchedGPSPoint, out, GPS_SIZE);

	double total = e->along[e->n - 1];
	int left = (int) lround(total - m.along > 0 ? total - m.along : 0);

	/* the step being driven: the first event whose step ends after the matched point */
	int cur = -1;
	for (int i = 0; i < e->nev; i++) {
		cur = i;
		if (getInt(e->ev + i * EVENT_SIZE, EV_SEGMENT_INDEX) > m.index) {
			break;
		}
	}
	memset(event, 0, EVENT_SIZE);
	int toNext = left, last = 1;
	if (cur >= 0) {
		memcpy(event, e->ev + cur * EVENT_SIZE, EVENT_SIZE);
		int end = getInt(event, EV_SEGMENT_INDEX);
		end = end < 0 ? 0 : (end >= e->n ? e->n - 1 : end);
		toNext = (int) lround(e->along[end] - m.along > 0 ? e->along[end] - m.along : 0);
		last = cur == e->nev - 1;
		memset(event + EV_SIGN_NAME, 0, SLOT);
		if (!last) {
			memcpy(event + EV_SIGN_NAME, e->ev + (cur + 1) * EVENT_SIZE + EV_ROAD_NAME, SLOT);
		}
	}
	putInt(event, EV_TYPE, last ? 60 : getInt(event, EV_INTERSECTION));
	putInt(event, EV_DISTANCE, toNext);
	putInt(event, EV_RESERVED, left);
	writeBytes(env, nextEventPoint, event, EVENT_SIZE);

	memset(acc, 0, ACC_SIZE);
	for (int i = 0; i < e->nacc; i++) {
		int at = getInt(e->acc + i * ACC_SIZE, ACC_COUNT);
		if (at > m.index && at < e->n) {
			memcpy(acc, e->acc + i * ACC_SIZE, ACC_SIZE);
			putInt(acc, ACC_DISTANCE, (int) lround(e->along[at] - m.along));
			break;
		}
	}
	writeBytes(env, nextAccessoryPoint, acc, ACC_SIZE);

	if (cur != e->lastEvent) {
		e->lastEvent = cur;
		if (!silenceFlag) {
			speakStep(env, thiz, event, last, toNext, left);
		}
	}
	if (!e->arrived && left <= ARRIVE_METRES) {
		e->arrived = 1;
		callJava(env, thiz, 7, 0, NULL);
	}
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetGPSTolerantRadius(JNIEnv *env,
		jobject thiz, jlong handle, jint radius) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e != NULL && radius > 0) {
		e->radius = radius;
	}
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetFencePoints(JNIEnv *env, jobject thiz,
		jlong handle, jintArray x, jintArray y, jint length) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e != NULL) {
		e->nfence = copyPoints(env, x, y, length, &e->fx, &e->fy);
	}
}

JNIEXPORT jlong JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeInitWalkEngine(JNIEnv *env, jobject thiz) {
	return newEngine();
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeDestroyWalkEngine(JNIEnv *env, jobject thiz,
		jlong handle) {
	destroyEngine(handle);
}

JNIEXPORT jint JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetWalkData(JNIEnv *env, jobject thiz,
		jlong handle, jintArray x, jintArray y, jint length) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e == NULL) {
		return 0;
	}
	freeRoute(e);
	setPoints(env, e, x, y, length);
	return e->n > 0 ? 1 : 0;
}

/* Snaps the fix in mapGPSPoint onto the walk route and writes it to tencentGPSPoint; true when on the route. */
JNIEXPORT jboolean JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetWalkGPSPoint(JNIEnv *env,
		jobject thiz, jlong handle, jbyteArray mapGPSPoint, jbyteArray tencentGPSPoint) {
	Engine *e = (Engine *) (intptr_t) handle;
	unsigned char fix[GPS_SIZE], out[GPS_SIZE];
	if (e == NULL || mapGPSPoint == NULL || (*env)->GetArrayLength(env, mapGPSPoint) < GPS_SIZE) {
		return JNI_FALSE;
	}
	(*env)->GetByteArrayRegion(env, mapGPSPoint, 0, GPS_SIZE, (jbyte *) fix);
	Match m;
	if (!snap(e, getInt(fix, 4), getInt(fix, 8), &m) || m.metres > e->radius) {
		matchedFix(fix, NULL, -1, 1, out);
		writeBytes(env, tencentGPSPoint, out, GPS_SIZE);
		return JNI_FALSE;
	}
	matchedFix(fix, &m, m.index, e->useHeading, out);
	writeBytes(env, tencentGPSPoint, out, GPS_SIZE);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetWalkFencePoints(JNIEnv *env,
		jobject thiz, jlong handle, jintArray x, jintArray y, jint length) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e != NULL) {
		e->nfence = copyPoints(env, x, y, length, &e->fx, &e->fy);
	}
}

JNIEXPORT void JNICALL Java_com_tencent_map_ama_navigation_data_NavigationJNI_nativeSetWalkUsingHeading(JNIEnv *env,
		jobject thiz, jlong handle, jboolean usingHeading) {
	Engine *e = (Engine *) (intptr_t) handle;
	if (e != NULL) {
		e->useHeading = usingHeading ? 1 : 0;
	}
}
