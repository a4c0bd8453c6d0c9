/*
 * Stand-in for the app's native library (libSDL2.so: the remote-play engine with its console,
 * the licence-server client, the APK parser and SDL's input core). The build compiles it with gcc
 * into target/native; the code's own System.loadLibrary("SDL2") loads it.
 *
 * Console: one console on this machine, reached on the loopback address only. It registers an
 * account with an 8-digit PIN and keeps the registration in memory; connect finds it by the
 * registration key in the account JSON. Its login passcode is the last four digits of that PIN.
 * After login it sends the video header, then one frame per frame period and a quality event each
 * second, until disconnect, requestRestMode (the console goes to rest) or the end of the trial.
 * Licence server: always refuses. Without a licence every session is a trial of TRIAL_MS; the
 * system property repl4y.trial.ms may shorten it, never lengthen it.
 * SDL: keeps the joysticks and haptics the app's handlers report, hands the next button or axis
 * to InputControllerManager.inputCaptured while a capture is on, and keeps the mappings.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <netdb.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>

#define RP(f) Java_com_belvinor_repl4y_core_RpNativeLibrary_##f
#define LM(f) Java_com_belvinor_repl4y_core_LicenseManager_##f
#define ICM(f) Java_com_belvinor_repl4y_controls_InputControllerManager_##f
#define SDL(c, f) Java_org_libsdl_app_##c##_##f

#define TRIAL_MS 600000L

/* RpNativeLibrary's ResultCode, LoginCode and EventType values */
enum { OK = 0, CANCELLED = 1, NET_AWAKE = 2, NET_REST_MODE = 3, ERROR_REG_NETWORK = 4,
       ERROR_REG_PSN_ACCOUNT_UNMATCHED = 7, ERROR_REG_PIN_INCORRECT = 8,
       ERROR_CONNECT_NETWORK = 12, ERROR_CONNECT_OTHER = 14, ERROR_CONNECT_INVALID_REG = 15,
       ERROR_CONNECT_REMOTE_PLAY_ALREADY_WORKING = 17, ERROR_PLAYSTATION_NOT_FOUND = 31,
       ERROR_WAKEUP_FAILED = 32 };
enum { PIN_REQUIRED = 2, INVALID_PIN = 3, LOGIN_OK = 5, TRIAL_ENDED = 10 };
enum { STREAM_TEST_START = 12, STREAM_TEST_END = 13, CONNECTED_TO_SERVER = 26, DISCONNECTED = 28,
       CONNECTION_QUALITY = 34 };
enum { IDLE, LOGIN, STREAMING };

static JavaVM *vm;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cv = PTHREAD_COND_INITIALIZER;

/* console */
static int asleep, session = IDLE, stop, pin_sent, ps5, hevc, uploading;
static char pin[16];
static pthread_t connect_thread, stream_thread;
static jlong pad_buttons;
static struct { char key[17]; char pin[9]; } regs[32];
static int nregs;

/* SDL */
static jobject icm;
static int capture, input_enabled; /* capture: 0 off, 1 next button, 2 next axis */
static struct { int id, vendor, product; char name[128]; } joys[16];
static int njoys, haptics[16], nhaptics;
static struct { int kind, from, to, n, inverted; float deadzone; int keys[8]; } maps[128];
static int nmaps;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *v, void *reserved) {
    vm = v;
    return JNI_VERSION_1_6;
}

static void str(JNIEnv *env, jstring s, char *out, size_t n) {
    out[0] = 0;
    if (!s) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void result(JNIEnv *env, jobject r, int type, const char *name) {
    jclass c = (*env)->GetObjectClass(env, r);
    (*env)->SetIntField(env, r, (*env)->GetFieldID(env, c, "type", "I"), type);
    (*env)->SetObjectField(env, r, (*env)->GetFieldID(env, c, "name", "Ljava/lang/String;"),
                           (*env)->NewStringUTF(env, name));
}

/* Calls a method of obj; an exception thrown by the Java side is printed and cleared. */
static jvalue call(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    jvalue v = { 0 };
    va_list a;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, sig);
    if (!m) {
        (*env)->ExceptionDescribe(env);
        return v;
    }
    va_start(a, sig);
    switch (strchr(sig, ')')[1]) {
    case 'V': (*env)->CallVoidMethodV(env, obj, m, a); break;
    case 'Z': v.z = (*env)->CallBooleanMethodV(env, obj, m, a); break;
    default: v.l = (*env)->CallObjectMethodV(env, obj, m, a); break;
    }
    va_end(a);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        v.j = 0;
    }
    return v;
}

/* The value of a public getter, found by name whatever type it returns. */
static jobject get(JNIEnv *env, jobject obj, const char *name) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jobject m = call(env, c, "getMethod",
        "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;",
        (*env)->NewStringUTF(env, name), NULL).l;
    return m ? (*env)->CallObjectMethod(env, obj, (*env)->FromReflectedMethod(env, m)) : NULL;
}

static void status(JNIEnv *env, jobject self, int code) {
    call(env, self, "onStatus", "(I)V", code);
}

static void event(JNIEnv *env, jobject self, int code, const char *data) {
    call(env, self, "onEvent", "(ILjava/lang/String;)V", code, (*env)->NewStringUTF(env, data));
}

/* True when host is an address of this machine's loopback interface. */
static int local(const char *host) {
    struct addrinfo hints = { .ai_flags = AI_NUMERICHOST }, *ai, *p;
    int ok = 0;
    if (!strcmp(host, "localhost")) return 1;
    if (!*host || getaddrinfo(host, NULL, &hints, &ai)) return 0;
    for (p = ai; p; p = p->ai_next) {
        if (p->ai_family == AF_INET)
            ok |= (ntohl(((struct sockaddr_in *) p->ai_addr)->sin_addr.s_addr) >> 24) == 127;
        else if (p->ai_family == AF_INET6)
            ok |= !memcmp(&((struct sockaddr_in6 *) p->ai_addr)->sin6_addr, &in6addr_loopback, 16);
    }
    freeaddrinfo(ai);
    return ok;
}

/* The console's address: the loopback address the resolver gives for no host name. */
static jstring console_address(JNIEnv *env) {
    struct addrinfo hints = { .ai_family = AF_INET, .ai_socktype = SOCK_STREAM }, *ai;
    char buf[INET6_ADDRSTRLEN] = "";
    if (!getaddrinfo(NULL, "0", &hints, &ai)) {
        inet_ntop(AF_INET, &((struct sockaddr_in *) ai->ai_addr)->sin_addr, buf, sizeof buf);
        freeaddrinfo(ai);
    }
    return (*env)->NewStringUTF(env, buf);
}

static unsigned long long fnv(unsigned long long h, const char *s) {
    do { h = (h ^ (unsigned char) *s) * 1099511628211ULL; } while (*s++);
    return h;
}

static long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000L + t.tv_nsec / 1000000;
}

/* ---- RpNativeLibrary: the console ---- */

JNIEXPORT void JNICALL RP(initProtocol)(JNIEnv *env, jobject self, jboolean p5, jboolean hv,
        jboolean hdr, jint version, jint audio, jbyteArray iv, jbyteArray data, jbyteArray chunk,
        jbyteArray key1, jbyteArray regist, jbyteArray cnst) {
    ps5 = p5;
    hevc = hv;
}

JNIEXPORT jstring JNICALL RP(findLocalConsole)(JNIEnv *env, jobject self, jstring account,
                                               jobject r) {
    result(env, r, asleep ? NET_REST_MODE : NET_AWAKE, "");
    return console_address(env);
}

JNIEXPORT jstring JNICALL RP(findLocalConsoleIP)(JNIEnv *env, jobject self, jstring account,
                                                 jstring ip, jobject r) {
    char host[256];
    str(env, ip, host, sizeof host);
    if (!local(host)) {
        result(env, r, ERROR_PLAYSTATION_NOT_FOUND, "no console at this address");
        return (*env)->NewStringUTF(env, "");
    }
    result(env, r, asleep ? NET_REST_MODE : NET_AWAKE, "");
    return ip;
}

static void wakeup(JNIEnv *env, jstring ip, jobject r) {
    char host[256];
    str(env, ip, host, sizeof host);
    if (!local(host)) {
        result(env, r, ERROR_WAKEUP_FAILED, "no console at this address");
        return;
    }
    pthread_mutex_lock(&mu);
    asleep = 0;
    pthread_mutex_unlock(&mu);
    result(env, r, NET_AWAKE, "");
}

JNIEXPORT void JNICALL RP(wakeupLocalConsole)(JNIEnv *env, jobject self, jstring account,
                                              jstring ip, jobject r) {
    wakeup(env, ip, r);
}

JNIEXPORT void JNICALL RP(wakeupRemotePs4)(JNIEnv *env, jobject self, jstring account,
                                           jstring ip, jobject r) {
    wakeup(env, ip, r);
}

JNIEXPORT jstring JNICALL RP(register)(JNIEnv *env, jobject self, jstring account, jstring jpin,
                                       jstring server, jstring duid, jobject r) {
    char acc[512], p[32], host[256], id[256], mac[18], json[768], name[64] = "";
    unsigned long long k;
    const char *kind = ps5 ? "5" : "4";
    size_t i;
    str(env, account, acc, sizeof acc);
    str(env, jpin, p, sizeof p);
    str(env, server, host, sizeof host);
    str(env, duid, id, sizeof id);
    if ((*host && !local(host)) || asleep) {
        result(env, r, ERROR_REG_NETWORK, "no console at this address");
        return (*env)->NewStringUTF(env, "");
    }
    if (!*acc) {
        result(env, r, ERROR_REG_PSN_ACCOUNT_UNMATCHED, "no account");
        return (*env)->NewStringUTF(env, "");
    }
    for (i = 0; p[i] >= '0' && p[i] <= '9'; i++);
    if (i != 8 || p[i]) {
        result(env, r, ERROR_REG_PIN_INCORRECT, "the PIN has eight digits");
        return (*env)->NewStringUTF(env, "");
    }
    k = fnv(fnv(fnv(14695981039346656037ULL, acc), p), id);
    pthread_mutex_lock(&mu);
    i = nregs < 32 ? nregs++ : 31;
    snprintf(regs[i].key, sizeof regs[i].key, "%016llx", k);
    memcpy(regs[i].pin, p, 9);
    pthread_mutex_unlock(&mu);
    gethostname(name, sizeof name - 1);
    k = fnv(14695981039346656037ULL, name);
    snprintf(mac, sizeof mac, "%02x%02x%02x%02x%02x%02x", (unsigned) ((k >> 40) & 0xfc) | 2,
             (unsigned) (k >> 32) & 255, (unsigned) (k >> 24) & 255, (unsigned) (k >> 16) & 255,
             (unsigned) (k >> 8) & 255, (unsigned) k & 255);
    snprintf(json, sizeof json, "{\"platformType\":\"PS%s\",\"pS%sRegistKey\":\"%s\","
             "\"pS%sMac\":\"%s\",\"pS%sNickname\":\"%s\",\"rPKeyType\":\"0\","
             "\"rPKey\":\"%016llx%016llx\"}", kind, kind, regs[i].key, kind, mac, kind, name,
             fnv(k, p), fnv(fnv(k, acc), p));
    result(env, r, OK, "");
    return (*env)->NewStringUTF(env, json);
}

struct stream { jobject self; int fps; long trial_ms; };

static void *streaming(void *arg) {
    struct stream *s = arg;
    JNIEnv *env;
    struct timespec t;
    long start = now_ms(), due = start, frame = 0, wait;
    int stopped = 0, trial_over = 0;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    while (!stopped) {
        due += 1000 / s->fps;
        wait = due - now_ms() > 0 ? due - now_ms() : 0;
        clock_gettime(CLOCK_REALTIME, &t);
        t.tv_sec += wait / 1000 + (t.tv_nsec + wait % 1000 * 1000000L) / 1000000000L;
        t.tv_nsec = (t.tv_nsec + wait % 1000 * 1000000L) % 1000000000L;
        pthread_mutex_lock(&mu);
        while (!stop && pthread_cond_timedwait(&cv, &mu, &t) == 0);
        stopped = stop;
        pthread_mutex_unlock(&mu);
        /* No licence ever holds: the session is a trial. */
        if (!stopped && now_ms() - start >= s->trial_ms) stopped = trial_over = 1;
        if (stopped) break;
        (*env)->PushLocalFrame(env, 16);
        /* An access unit: start code, an IDR slice once a second, else a plain slice. */
        jbyte au[16] = { 0, 0, 0, 1, frame % s->fps ? 0x41 : 0x65, (jbyte) frame };
        jbyteArray a = (*env)->NewByteArray(env, sizeof au);
        jobject cb = get(env, s->self, "getCallbacks");
        (*env)->SetByteArrayRegion(env, a, 0, sizeof au, au);
        if (cb) call(env, cb, "onVideoData", "([BII)V", a, (jint) sizeof au, 0);
        /* Quality each second: 0 when the frames kept time, -1 when they fell behind. */
        if (++frame % s->fps == 0)
            event(env, s->self, CONNECTION_QUALITY,
                  now_ms() - due > 1000 / s->fps ? "{\"quality\":-1}" : "{\"quality\":0}");
        (*env)->PopLocalFrame(env, NULL);
    }
    if (trial_over) status(env, s->self, TRIAL_ENDED);
    event(env, s->self, DISCONNECTED, "");
    pthread_mutex_lock(&mu);
    session = IDLE;
    uploading = 0;
    pthread_cond_broadcast(&cv);
    pthread_mutex_unlock(&mu);
    (*env)->DeleteGlobalRef(env, s->self);
    free(s);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static long trial_ms(JNIEnv *env) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jstring v = (*env)->CallStaticObjectMethod(env, sys, (*env)->GetStaticMethodID(env, sys,
        "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"),
        (*env)->NewStringUTF(env, "repl4y.trial.ms"));
    char buf[32];
    long ms;
    str(env, v, buf, sizeof buf);
    ms = *buf ? atol(buf) : TRIAL_MS;
    return ms >= 0 && ms < TRIAL_MS ? ms : TRIAL_MS;
}

static void end_login(JNIEnv *env, jobject r, int type, const char *name) {
    pthread_mutex_lock(&mu);
    session = IDLE;
    pthread_cond_broadcast(&cv);
    pthread_mutex_unlock(&mu);
    result(env, r, type, name);
}

JNIEXPORT void JNICALL RP(connect)(JNIEnv *env, jobject self, jstring account, jstring ip,
        jint resolution, jint fps60, jboolean force_bitrate, jint bitrate, jobject r) {
    char host[256], passcode[5], got[16], *acc;
    const char *a;
    int i, found = -1;
    str(env, ip, host, sizeof host);
    if (!local(host)) {
        result(env, r, ERROR_CONNECT_NETWORK, "no console at this address");
        return;
    }
    pthread_mutex_lock(&mu);
    if (asleep || session != IDLE) {
        pthread_mutex_unlock(&mu);
        result(env, r, asleep ? ERROR_CONNECT_NETWORK : ERROR_CONNECT_REMOTE_PLAY_ALREADY_WORKING,
               asleep ? "the console is in rest mode" : "a session is running");
        return;
    }
    a = account ? (*env)->GetStringUTFChars(env, account, NULL) : "";
    acc = strdup(a);
    if (account) (*env)->ReleaseStringUTFChars(env, account, a);
    for (i = 0; i < nregs; i++)
        if (strstr(acc, regs[i].key)) found = i;
    free(acc);
    if (found < 0) {
        pthread_mutex_unlock(&mu);
        result(env, r, ERROR_CONNECT_INVALID_REG, "the console has not registered this account");
        return;
    }
    snprintf(passcode, sizeof passcode, "%s", regs[found].pin + 4);
    session = LOGIN;
    stop = pin_sent = 0;
    connect_thread = pthread_self();
    pthread_mutex_unlock(&mu);

    status(env, self, PIN_REQUIRED);
    for (;;) {
        pthread_mutex_lock(&mu);
        while (!pin_sent && !stop) pthread_cond_wait(&cv, &mu);
        pin_sent = 0;
        snprintf(got, sizeof got, "%s", pin);
        pthread_mutex_unlock(&mu);
        if (stop) {
            end_login(env, r, CANCELLED, "disconnected");
            return;
        }
        if (!strcmp(got, passcode)) break;
        status(env, self, INVALID_PIN);
    }
    status(env, self, LOGIN_OK);
    event(env, self, STREAM_TEST_START, "");
    if (!call(env, self, "onSetupVideo", "(ZZII)Z", JNI_FALSE, (jboolean) ps5, resolution,
              fps60 ? 60 : 30).z) {
        end_login(env, r, ERROR_CONNECT_OTHER, "the video decoder was not set up");
        return;
    }
    /* Parameter sets carrying the session's resolution and frame rate; a VPS for HEVC only. */
    jbyte vps[] = { 0, 0, 0, 1, 0x40, 1, (jbyte) resolution, (jbyte) fps60 };
    jbyte sps[] = { 0, 0, 0, 1, 0x67, 100, (jbyte) resolution, (jbyte) fps60 };
    jbyte pps[] = { 0, 0, 0, 1, 0x68, (jbyte) bitrate };
    jbyteArray v = (*env)->NewByteArray(env, ps5 && hevc ? sizeof vps : 0);
    jbyteArray s = (*env)->NewByteArray(env, sizeof sps);
    jbyteArray p = (*env)->NewByteArray(env, sizeof pps);
    if (ps5 && hevc) (*env)->SetByteArrayRegion(env, v, 0, sizeof vps, vps);
    (*env)->SetByteArrayRegion(env, s, 0, sizeof sps, sps);
    (*env)->SetByteArrayRegion(env, p, 0, sizeof pps, pps);
    call(env, self, "onVideoHeader", "([B[B[B)V", v, s, p);
    event(env, self, STREAM_TEST_END, "");

    struct stream *st = malloc(sizeof *st);
    st->self = (*env)->NewGlobalRef(env, self);
    st->fps = fps60 ? 60 : 30;
    st->trial_ms = trial_ms(env);
    pthread_mutex_lock(&mu);
    if (stop) {
        pthread_mutex_unlock(&mu);
        (*env)->DeleteGlobalRef(env, st->self);
        free(st);
        end_login(env, r, CANCELLED, "disconnected");
        return;
    }
    session = STREAMING;
    pthread_create(&stream_thread, NULL, streaming, st);
    pthread_detach(stream_thread);
    pthread_mutex_unlock(&mu);
    event(env, self, CONNECTED_TO_SERVER, "");
    result(env, r, OK, "");
}

JNIEXPORT void JNICALL RP(sendAccountPin)(JNIEnv *env, jobject self, jstring p) {
    pthread_mutex_lock(&mu);
    str(env, p, pin, sizeof pin);
    pin_sent = 1;
    pthread_cond_broadcast(&cv);
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL RP(setPadData)(JNIEnv *env, jobject self, jobject data) {
    pad_buttons = (*env)->GetLongField(env, data,
        (*env)->GetFieldID(env, (*env)->GetObjectClass(env, data), "mButtons", "J"));
}

JNIEXPORT jboolean JNICALL RP(startAudioUpload)(JNIEnv *env, jobject self, jint device) {
    pthread_mutex_lock(&mu);
    uploading = session == STREAMING;
    pthread_mutex_unlock(&mu);
    return (jboolean) uploading;
}

JNIEXPORT jint JNICALL RP(sendAudioData)(JNIEnv *env, jobject self, jshortArray b, jint n) {
    jint len = (*env)->GetArrayLength(env, b);
    return uploading ? (n < len ? n : len) : -1;
}

/* Ends the session. A disconnect waits for its end, unless called from the session's own thread;
 * a rest-mode request does not wait. */
static void end_session(int rest) {
    pthread_t me = pthread_self();
    pthread_mutex_lock(&mu);
    stop = 1;
    if (rest) asleep = 1;
    pthread_cond_broadcast(&cv);
    while (!rest && session != IDLE
           && !pthread_equal(me, session == LOGIN ? connect_thread : stream_thread))
        pthread_cond_wait(&cv, &mu);
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL RP(requestRestMode)(JNIEnv *env, jobject self) {
    end_session(1);
}

JNIEXPORT void JNICALL RP(disconnect)(JNIEnv *env, jobject self) {
    end_session(0);
}

/* ---- LicenseManager: the licence server refuses everything ---- */

JNIEXPORT jint JNICALL LM(pingConsole)(JNIEnv *env, jobject self, jboolean p5, jstring ip,
                                       jstring p) { return -1; }
JNIEXPORT jint JNICALL LM(login)(JNIEnv *env, jobject self, jstring user, jstring password) {
    return -4;
}
JNIEXPORT jint JNICALL LM(haveWebLogin)(JNIEnv *env, jobject self, jboolean web) { return -1; }
JNIEXPORT jstring JNICALL LM(licenseInfo)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jint JNICALL LM(checkOrder)(JNIEnv *env, jobject self, jstring order, jstring secret) {
    return -1;
}
JNIEXPORT jint JNICALL LM(verifyStorePurchase)(JNIEnv *env, jobject self, jstring order,
                                               jstring product) { return -1; }
JNIEXPORT jboolean JNICALL LM(hasPs4License)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL LM(hasPs5License)(JNIEnv *env, jobject self) { return JNI_FALSE; }
/* A property of the device: present. */
JNIEXPORT jboolean JNICALL LM(isDrmSupported)(JNIEnv *env, jobject self) { return JNI_TRUE; }

/* ---- InputControllerManager and SDL ---- */

JNIEXPORT void JNICALL ICM(initLibrary)(JNIEnv *env, jobject self) {
    if (icm) (*env)->DeleteGlobalRef(env, icm);
    icm = (*env)->NewGlobalRef(env, self);
}

JNIEXPORT void JNICALL ICM(enableInput)(JNIEnv *env, jobject self, jboolean on) {
    input_enabled = on;
}

JNIEXPORT void JNICALL ICM(captureInput)(JNIEnv *env, jobject self, jboolean buttons) {
    capture = buttons ? 1 : 2;
}

JNIEXPORT void JNICALL ICM(cancelCaptureInput)(JNIEnv *env, jobject self) { capture = 0; }

JNIEXPORT void JNICALL ICM(resetMappings)(JNIEnv *env, jobject self) { nmaps = 0; }

static int add_map(int kind, int from, int to) {
    int i = nmaps < 128 ? nmaps++ : 127;
    maps[i].kind = kind;
    maps[i].from = from;
    maps[i].to = to;
    return i;
}

JNIEXPORT void JNICALL ICM(addButtonMapping)(JNIEnv *env, jobject self, jint key, jint to) {
    add_map(0, key, to);
}

JNIEXPORT void JNICALL ICM(addAxisMapping)(JNIEnv *env, jobject self, jint axis, jint to,
                                           jfloat deadzone, jboolean inverted) {
    int i = add_map(1, axis, to);
    maps[i].deadzone = deadzone;
    maps[i].inverted = inverted;
}

static void add_keys(JNIEnv *env, int kind, jint to, jintArray keys, jint n) {
    int i = add_map(kind, 0, to);
    maps[i].n = n < 8 ? n : 8;
    if (keys && maps[i].n > (*env)->GetArrayLength(env, keys))
        maps[i].n = (*env)->GetArrayLength(env, keys);
    if (keys) (*env)->GetIntArrayRegion(env, keys, 0, maps[i].n, maps[i].keys);
}

JNIEXPORT void JNICALL ICM(addHotkeyMapping)(JNIEnv *env, jobject self, jint to, jintArray keys,
                                             jint n) { add_keys(env, 2, to, keys, n); }

JNIEXPORT void JNICALL ICM(updateGyro)(JNIEnv *env, jobject self, jfloat a, jfloat b, jfloat c,
        jfloat d, jfloat e, jfloat f, jfloat g, jfloat h, jfloat i, jfloat j) {}

JNIEXPORT jobjectArray JNICALL ICM(getControllersInfo)(JNIEnv *env, jobject self) {
    /* As SDL's joystick detection does, the Java side is first asked to report its devices. */
    jclass icmc = (*env)->GetObjectClass(env, self);
    (*env)->CallStaticVoidMethod(env, icmc, (*env)->GetStaticMethodID(env, icmc, "pollInputDevices", "()V"));
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    jclass c = (*env)->FindClass(env,
        "com/belvinor/repl4y/controls/InputControllerManager$ControllerInfo");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "()V");
    jobjectArray out = (*env)->NewObjectArray(env, njoys, c, NULL);
    for (int i = 0; i < njoys; i++) {
        jobject o = (*env)->NewObject(env, c, init);
        call(env, o, "setName", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, joys[i].name));
        call(env, o, "setVendorId", "(I)V", joys[i].vendor);
        call(env, o, "setProductId", "(I)V", joys[i].product);
        (*env)->SetObjectArrayElement(env, out, i, o);
    }
    return out;
}

/* Hands a captured button (1) or axis (2) code to InputControllerManager.inputCaptured. */
static int captured(JNIEnv *env, int kind, int code) {
    if (capture != kind || !icm) return 0;
    capture = 0;
    call(env, icm, "inputCaptured", "(I)V", code);
    return 1;
}

static int joystick(int id) {
    for (int i = 0; i < njoys; i++)
        if (joys[i].id == id) return i;
    return -1;
}

JNIEXPORT void JNICALL SDL(SDLControllerManager, nativeAddJoystick)(JNIEnv *env, jobject self,
        jint id, jstring name, jint vendor, jint product) {
    int i = joystick(id);
    if (i < 0 && njoys < 16) i = njoys++;
    if (i < 0) return;
    joys[i].id = id;
    joys[i].vendor = vendor;
    joys[i].product = product;
    str(env, name, joys[i].name, sizeof joys[i].name);
}

JNIEXPORT void JNICALL SDL(SDLControllerManager, nativeRemoveJoystick)(JNIEnv *env, jobject self,
                                                                       jint id) {
    int i = joystick(id);
    if (i >= 0) joys[i] = joys[--njoys];
}

JNIEXPORT jint JNICALL SDL(SDLControllerManager, onNativePadDown)(JNIEnv *env, jobject self,
                                                                  jint id, jint key) {
    if (joystick(id) < 0) return -1;
    captured(env, 1, key);
    return 0;
}

JNIEXPORT jint JNICALL SDL(SDLControllerManager, onNativePadUp)(JNIEnv *env, jobject self,
                                                                jint id, jint key) {
    return joystick(id) < 0 ? -1 : 0;
}

JNIEXPORT void JNICALL SDL(SDLControllerManager, onNativeJoy)(JNIEnv *env, jobject self, jint id,
                                                              jint axis, jfloat value) {
    if (joystick(id) >= 0 && (value >= 0.5f || value <= -0.5f)) captured(env, 2, axis);
}

JNIEXPORT void JNICALL SDL(SDLControllerManager, nativeAddHaptic)(JNIEnv *env, jobject self,
                                                                  jint id, jstring name) {
    if (nhaptics < 16) haptics[nhaptics++] = id;
}

JNIEXPORT void JNICALL SDL(SDLControllerManager, nativeRemoveHaptic)(JNIEnv *env, jobject self,
                                                                     jint id) {
    for (int i = 0; i < nhaptics; i++)
        if (haptics[i] == id) { haptics[i] = haptics[--nhaptics]; break; }
}

JNIEXPORT void JNICALL SDL(SDLActivity, onNativeKeyDown)(JNIEnv *env, jobject self, jint key) {
    captured(env, 1, key);
}

JNIEXPORT void JNICALL SDL(SDLActivity, onNativeKeyUp)(JNIEnv *env, jobject self, jint key) {}

JNIEXPORT void JNICALL SDL(SDLActivity, nativeQuit)(JNIEnv *env, jobject self) {
    capture = input_enabled = njoys = nhaptics = 0;
}
