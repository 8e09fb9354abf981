/*
 * The tide engine behind dev.ZallaNix.HKTides.Day2tide: harmonic tide prediction for a small
 * station table. Height = mean level + sum of f * H * cos(V + u - g) over eight constituents,
 * with V the equilibrium argument at Greenwich (UTC) and f, u the nodal corrections. The
 * constants are approximate published values, phases referred to UTC; dates 1900-2099 are served.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define NC 8 /* M2 S2 N2 K2 K1 O1 P1 Q1 */
#define RAD (M_PI / 180.0)

typedef struct {
    const char *name, *country, *state;
    double lat, lng, z0;          /* degrees; mean level in metres above chart datum */
    double amp[NC], phase[NC];    /* metres; degrees */
} Station;

static const char *REGION = "Asia";
static const char *COUNTRIES[] = {"Hong Kong", "Macau", "China"};
#define NCOUNTRY 3

static const Station STATIONS[] = {
    {"Quarry Bay", "Hong Kong", "Hong Kong Island", 22.2911, 114.2133, 1.38,
     {0.39, 0.15, 0.08, 0.04, 0.37, 0.30, 0.12, 0.06}, {263, 290, 246, 287, 317, 265, 314, 242}},
    {"Tai Po Kau", "Hong Kong", "New Territories", 22.4428, 114.1839, 1.36,
     {0.33, 0.12, 0.07, 0.03, 0.35, 0.29, 0.11, 0.06}, {265, 293, 248, 290, 318, 266, 315, 243}},
    {"Tsim Bei Tsui", "Hong Kong", "New Territories", 22.4872, 114.0144, 1.50,
     {0.68, 0.25, 0.13, 0.07, 0.40, 0.32, 0.13, 0.07}, {315, 345, 296, 342, 330, 278, 327, 254}},
    {"Tai Miu Wan", "Hong Kong", "New Territories", 22.2694, 114.2889, 1.33,
     {0.36, 0.14, 0.07, 0.04, 0.36, 0.30, 0.12, 0.06}, {258, 285, 241, 282, 315, 263, 312, 240}},
    {"Chek Lap Kok", "Hong Kong", "Islands", 22.3247, 113.9189, 1.40,
     {0.47, 0.18, 0.09, 0.05, 0.38, 0.31, 0.12, 0.06}, {289, 318, 271, 315, 322, 270, 319, 246}},
    {"Shek Pik", "Hong Kong", "Islands", 22.2203, 113.8944, 1.30,
     {0.42, 0.16, 0.08, 0.04, 0.37, 0.30, 0.12, 0.06}, {270, 297, 253, 294, 318, 266, 315, 243}},
    {"Waglan Island", "Hong Kong", "Islands", 22.1833, 114.3028, 1.29,
     {0.35, 0.13, 0.07, 0.04, 0.36, 0.29, 0.12, 0.06}, {256, 283, 239, 280, 314, 262, 311, 239}},
    {"Ko Lau Wan", "Hong Kong", "New Territories", 22.4583, 114.3611, 1.31,
     {0.34, 0.13, 0.07, 0.04, 0.36, 0.29, 0.12, 0.06}, {257, 284, 240, 281, 315, 263, 312, 240}},
    {"Lok On Pai", "Hong Kong", "New Territories", 22.3608, 114.0017, 1.45,
     {0.55, 0.21, 0.11, 0.06, 0.39, 0.31, 0.12, 0.06}, {298, 327, 280, 324, 324, 272, 321, 248}},
    {"Kwai Chung", "Hong Kong", "New Territories", 22.3231, 114.1233, 1.40,
     {0.42, 0.16, 0.08, 0.04, 0.37, 0.30, 0.12, 0.06}, {268, 295, 251, 292, 318, 266, 315, 243}},
    {"Cheung Chau", "Hong Kong", "Islands", 22.2094, 114.0286, 1.34,
     {0.40, 0.15, 0.08, 0.04, 0.37, 0.30, 0.12, 0.06}, {266, 293, 249, 290, 317, 265, 314, 242}},
    {"Macau", "Macau", "Macau Peninsula", 22.2139, 113.5389, 1.15,
     {0.50, 0.19, 0.10, 0.05, 0.39, 0.31, 0.13, 0.06}, {300, 330, 282, 327, 325, 273, 322, 249}},
    {"Chiwan", "China", "Guangdong", 22.4667, 113.8833, 1.45,
     {0.55, 0.21, 0.11, 0.06, 0.39, 0.31, 0.13, 0.06}, {305, 334, 287, 331, 326, 274, 323, 250}},
    {"Zhuhai", "China", "Guangdong", 22.2667, 113.5833, 1.20,
     {0.48, 0.18, 0.10, 0.05, 0.38, 0.31, 0.12, 0.06}, {298, 327, 280, 324, 324, 272, 321, 248}},
};
#define NSTATION ((int)(sizeof(STATIONS) / sizeof(STATIONS[0])))

/* Speeds in degrees per hour. */
static const double SPEED[NC] = {28.9841042, 30.0, 28.4397295, 30.0821373,
                                 15.0410686, 13.9430356, 14.9589314, 13.3986609};

static const Station *find(JNIEnv *env, jstring name)
{
    const Station *found = NULL;
    if (name == NULL)
        return NULL;
    const char *s = (*env)->GetStringUTFChars(env, name, NULL);
    for (int i = 0; i < NSTATION && !found; i++)
        if (strcmp(STATIONS[i].name, s) == 0)
            found = &STATIONS[i];
    (*env)->ReleaseStringUTFChars(env, name, s);
    return found;
}

/* Mean longitudes of moon (s), sun (h), lunar perigee (p) and node (n), degrees, at ms UTC. */
static void astro(double ms, double *T, double *s, double *h, double *p, double *n)
{
    double days = ms / 86400000.0 - 10957.5; /* since J2000.0 */
    double c = days / 36525.0;
    *T = fmod(days, 1.0) * 360.0 + 180.0;    /* mean solar hour angle at Greenwich */
    *s = 218.3165 + 481267.8813 * c;
    *h = 280.4661 + 36000.7698 * c;
    *p = 83.3535 + 4069.0137 * c;
    *n = 125.0445 - 1934.1363 * c;
}

/* Equilibrium argument V + u and nodal factor f of each constituent. */
static void arguments(double ms, double vu[NC], double f[NC])
{
    double T, s, h, p, n;
    astro(ms, &T, &s, &h, &p, &n);
    double tau = T + h - s, cn = cos(n * RAD), sn = sin(n * RAD);
    double fm2 = 1.0 - 0.037 * cn, um2 = -2.1 * sn;
    double fo1 = 1.009 + 0.187 * cn, uo1 = 10.8 * sn;
    vu[0] = 2 * tau + um2;                 f[0] = fm2;
    vu[1] = 2 * T;                         f[1] = 1.0;
    vu[2] = 2 * tau - s + p + um2;         f[2] = fm2;
    vu[3] = 2 * T + 2 * h - 17.7 * sn;     f[3] = 1.024 + 0.286 * cn;
    vu[4] = T + h + 90 - 8.9 * sn;         f[4] = 1.006 + 0.115 * cn;
    vu[5] = tau - s - 90 + uo1;            f[5] = fo1;
    vu[6] = T - h - 90;                    f[6] = 1.0;
    vu[7] = tau - 2 * s + p - 90 + uo1;    f[7] = fo1;
}

/* Height in metres (order 0) or its rate in metres per hour (order 1). */
static double tide(const Station *st, double ms, int order)
{
    double vu[NC], f[NC], sum = order ? 0.0 : st->z0;
    arguments(ms, vu, f);
    for (int i = 0; i < NC; i++) {
        double a = (vu[i] - st->phase[i]) * RAD;
        sum += order ? -f[i] * st->amp[i] * SPEED[i] * RAD * sin(a) : f[i] * st->amp[i] * cos(a);
    }
    return sum;
}

/* The first turning point of the curve after ms (dir 1) or before it (dir -1), to the minute;
 * -1 when none lies within two days. Forward, the search starts half a minute on, so that an
 * extreme that rounds to ms itself is not found again. */
static jlong extreme(const Station *st, double ms, int dir)
{
    const double step = 600000.0;
    if (st == NULL)
        return -1;
    double a = dir > 0 ? ms + 30000.0 : ms, ra = tide(st, a, 1);
    for (int i = 0; i < 288; i++) {
        double b = a + dir * step, rb = tide(st, b, 1);
        if ((ra > 0) != (rb > 0)) {
            double lo = dir > 0 ? a : b, hi = dir > 0 ? b : a, rlo = tide(st, lo, 1);
            while (hi - lo > 1000.0) {
                double mid = (lo + hi) / 2, rm = tide(st, mid, 1);
                if ((rm > 0) == (rlo > 0)) { lo = mid; rlo = rm; } else hi = mid;
            }
            return (jlong)llround(lo / 60000.0) * 60000;
        }
        a = b;
        ra = rb;
    }
    return -1;
}

static jobjectArray strings(JNIEnv *env, const char **list, int count)
{
    jobjectArray out = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < count; i++)
        (*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, list[i]));
    return out;
}

/* Station names (field 0), or the distinct states (field 2), whose field `key` equals value. */
static jobjectArray pick(JNIEnv *env, jstring value, int key, int field)
{
    const char *list[NSTATION];
    int count = 0;
    const char *v = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    for (int i = 0; v && i < NSTATION; i++) {
        const char *k = key == 1 ? STATIONS[i].country : STATIONS[i].state;
        const char *item = field == 0 ? STATIONS[i].name : STATIONS[i].state;
        int seen = 0;
        for (int j = 0; j < count; j++)
            seen |= strcmp(list[j], item) == 0;
        if (strcmp(k, v) == 0 && !seen)
            list[count++] = item;
    }
    if (v)
        (*env)->ReleaseStringUTFChars(env, value, v);
    return strings(env, list, count);
}

static jstring api(JNIEnv *env, const char *path)
{
    const char *base = getenv("HKTIDES_SERVICE");
    char url[512] = "";
    if (base && strlen(base) + strlen(path) < sizeof(url)) {
        strcpy(url, base);
        strcat(url, path);
    }
    return (*env)->NewStringUTF(env, url);
}

#define FN(name) JNICALL Java_dev_ZallaNix_HKTides_Day2tide_##name

JNIEXPORT void FN(init)(JNIEnv *env, jobject self, jstring pname, jstring s0, jstring s1) {}
JNIEXPORT void FN(deinit)(JNIEnv *env, jobject self) {}

JNIEXPORT jlong FN(findNextTide)(JNIEnv *env, jobject self, jstring name, jlong ms)
{
    return extreme(find(env, name), (double)ms, 1);
}

JNIEXPORT jlong FN(findLastTide)(JNIEnv *env, jobject self, jstring name, jlong ms)
{
    return extreme(find(env, name), (double)ms, -1);
}

/* Height in centimetres at ms; NaN for an unknown station. */
JNIEXPORT jdouble FN(getTideMinute)(JNIEnv *env, jobject self, jstring name, jlong ms)
{
    const Station *st = find(env, name);
    return st ? tide(st, (double)ms, 0) * 100.0 : NAN;
}

/* {latitude, longitude}, or null for an unknown station. */
JNIEXPORT jdoubleArray FN(getLocation)(JNIEnv *env, jobject self, jstring name)
{
    const Station *st = find(env, name);
    if (st == NULL)
        return NULL;
    jdouble pos[2] = {st->lat, st->lng};
    jdoubleArray out = (*env)->NewDoubleArray(env, 2);
    (*env)->SetDoubleArrayRegion(env, out, 0, 2, pos);
    return out;
}

JNIEXPORT jobjectArray FN(getRegions)(JNIEnv *env, jobject self)
{
    return strings(env, &REGION, 1);
}

JNIEXPORT jobjectArray FN(getCountries)(JNIEnv *env, jobject self, jstring region)
{
    const char *r = region ? (*env)->GetStringUTFChars(env, region, NULL) : NULL;
    int known = r && strcmp(r, REGION) == 0;
    if (r)
        (*env)->ReleaseStringUTFChars(env, region, r);
    return strings(env, COUNTRIES, known ? NCOUNTRY : 0);
}

JNIEXPORT jobjectArray FN(getStates)(JNIEnv *env, jobject self, jstring country)
{
    return pick(env, country, 1, 2);
}

JNIEXPORT jobjectArray FN(getStations)(JNIEnv *env, jobject self, jstring country)
{
    return pick(env, country, 1, 0);
}

JNIEXPORT jobjectArray FN(getStationsByState)(JNIEnv *env, jobject self, jstring state)
{
    return pick(env, state, 2, 0);
}

/* The station nearest to the point along the great circle. */
JNIEXPORT jstring FN(getNearStation)(JNIEnv *env, jobject self, jdouble lat, jdouble lng)
{
    int best = 0;
    double bestD = INFINITY;
    for (int i = 0; i < NSTATION; i++) {
        double la = STATIONS[i].lat * RAD, dl = (STATIONS[i].lng - lng) * RAD;
        double d = acos(fmin(1.0, sin(lat * RAD) * sin(la) + cos(lat * RAD) * cos(la) * cos(dl)));
        if (d < bestD) { bestD = d; best = i; }
    }
    return (*env)->NewStringUTF(env, STATIONS[best].name);
}

/* Base URLs of the reverse-geocode and weather service, from the HKTIDES_SERVICE setting. */
JNIEXPORT jstring FN(getAPI1)(JNIEnv *env, jobject self)
{
    return api(env, "/v3/geocode/regeo?output=json");
}

JNIEXPORT jstring FN(getAPI2)(JNIEnv *env, jobject self)
{
    return api(env, "/v3/weather/weatherInfo?extensions=base");
}
