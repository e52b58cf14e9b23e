/*
 * Stands in for the meter vendor's native mass-data codec, libNkMassData.so, which is not available
 * here. It implements the native methods of com.dalbelix.kdex.ble.jni.NkMassData and JniInterface
 * over a small framed protocol that the simulated meter (stubs/sim/SimulatedMeter.java) speaks on
 * the mass-data characteristic:
 *
 *   frame = 0x7E, cmd, len, payload[len], check   (check = cmd ^ len ^ every payload byte)
 *
 * The app sends commands (cmd < 0x80); the meter answers with cmd | 0x80 and may send unsolicited
 * system events (0xA0). Each answered command ends with JniInterface.commandComplete(0); connecting
 * a port asks the meter's Bluetooth version and name first (the handshake); the log commands complete with the codes
 * the log sync waits for (see logCode). Numbers in
 * payloads are little-endian. One port per JniInterface object (its mdServicePort field), up to
 * MAX_PORTS at once.
 */
#define _GNU_SOURCE /* PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP */
#include <jni.h>
#include <pthread.h>
#include <math.h>
#include <stdarg.h>
#include <stdint.h>
#include <string.h>

#define MAX_PORTS 8
#define SPM_INVALID 11
#define BUF 4096
#define SOF 0x7E
#define IMAGE 65536
#define CHUNK 128

enum {
    CMD_GET_STATUS = 0x01, CMD_GET_BLE_VERSION = 0x02, CMD_GET_WBGT = 0x03, CMD_GET_LOG_COUNT = 0x04,
    CMD_GET_LOG = 0x05, CMD_GET_LOG_SEQ = 0x06, CMD_ERASE_LOG = 0x07, CMD_GET_NAME = 0x08,
    CMD_GET_SNAPSHOT = 0x09, CMD_GET_DIAGNOSTICS = 0x0A, CMD_SET_SCREEN = 0x0B, CMD_START_STREAM = 0x0C,
    CMD_STOP_STREAM = 0x0D, CMD_REBOOT = 0x0E, CMD_ENTER_BOOTLOADER = 0x0F, CMD_GET_CELL_PARAM = 0x10,
    CMD_SET_CELL_PARAM = 0x11, CMD_ENABLE_PEX = 0x12, CMD_START_BLE_UPDATE = 0x13,
    CMD_GET_LOG_AFTER = 0x14, CMD_GET_LOG_COUNT_AFTER = 0x15, CMD_SET_LOG_SEQ = 0x16,
    CMD_BOOTLOAD_DATA = 0x17, CMD_BOOTLOAD_END = 0x18,
    EVT_SYS_EVENT = 0xA0
};

typedef struct {
    int used;
    jweak owner;
    uint8_t rx[BUF];
    int rxLen;
    uint8_t tx[BUF];
    int txLen;
    float wbgtValues[6];
    uint8_t wbgtEnabled[6];
    uint8_t cellParam[256];
    int cellParamLen;
    /* The last log packet: its fields (name code, unit code, data length each) and records. */
    uint8_t logNames[32], logUnits[32], logLengths[32];
    int logFields;
    uint8_t logRecords[BUF];
    int logRecordsLen, logRecordSize;
    /* The last snapshot: its fields (name code, unit code, data length each) and their data. */
    uint8_t snapNames[32], snapUnits[32], snapLengths[32], snapData[BUF];
    int snapFields, snapDataLen;
    uint8_t image[IMAGE];   /* the firmware image to send (jniSetBootloadData) */
    int imageLen, imageSent;
} Port;

static Port ports[MAX_PORTS];
/* The ports are reached from several threads (the GATT worker adds received bytes, the command
 * timer decodes and takes bytes to send, the connection sequence queues commands): one lock,
 * recursive because a decoded frame's Java callback may queue a command. */
static pthread_mutex_t lock = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;

static int portOf(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "mdServicePort", "I");
    if (f == NULL) { (*env)->ExceptionClear(env); return -1; }
    int p = (*env)->GetIntField(env, self, f);
    return (p >= 0 && p < MAX_PORTS && ports[p].used) ? p : -1;
}

static void queue(Port *port, int cmd, const uint8_t *payload, int len) {
    if (len > 255 || port->txLen + len + 4 > BUF) return;
    uint8_t *t = port->tx + port->txLen, check = (uint8_t) (cmd ^ len);
    t[0] = SOF; t[1] = (uint8_t) cmd; t[2] = (uint8_t) len;
    for (int i = 0; i < len; i++) { t[3 + i] = payload[i]; check ^= payload[i]; }
    t[3 + len] = check;
    port->txLen += len + 4;
}

static void sendCommand_locked(JNIEnv *env, jobject self, int cmd, const uint8_t *payload, int len) {
    int p = portOf(env, self);
    if (p >= 0) queue(&ports[p], cmd, payload, len);
}

static void sendCommand(JNIEnv *env, jobject self, int cmd, const uint8_t *payload, int len) {
    pthread_mutex_lock(&lock);
    sendCommand_locked(env, self, cmd, payload, len);
    pthread_mutex_unlock(&lock);
}

static uint32_t u32(const uint8_t *b) { return b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24); }

static jstring text(JNIEnv *env, const uint8_t *b, int len) {
    char s[256];
    memcpy(s, b, len); s[len] = 0;
    return (*env)->NewStringUTF(env, s);
}

static int call(JNIEnv *env, jobject self, const char *name, const char *sig, ...) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, self, m, args);
    va_end(args);
    return !(*env)->ExceptionCheck(env);
}

/*
 * The completion code of a command as the log sync (LogSyncTask) numbers them, and the cell
 * parameter commands as the network settings (CommandExecutor) do (get 0xB1, set 0xB2); 0 for the others.
 */
static int logCode(int cmd) {
    switch (cmd) {
        case CMD_GET_CELL_PARAM: return 0xB1;
        case CMD_SET_CELL_PARAM: return 0xB2;
        case CMD_GET_LOG_COUNT: return 2;
        case CMD_GET_LOG_COUNT_AFTER: return 3;
        case CMD_GET_LOG: return 4;
        case CMD_GET_LOG_AFTER: return 5;
        case CMD_GET_LOG_SEQ: return 56;
        default: return 0;
    }
}

/*
 * Takes a log answer: fields n, name codes[n], unit codes[n], data lengths[n], records count, then
 * the records (each the time, uint32 seconds, then the fields' data) or, when there are none, the
 * meter's last sequence number (uint32). Returns 0 when the answer is malformed.
 */
static int logPacket(Port *port, const uint8_t *b, int len) {
    if (len < 2 || b[0] > 32 || len < 1 + 3 * b[0] + 1) return 0;
    int n = b[0], size = 4, count = b[1 + 3 * n];
    for (int i = 0; i < n; i++) size += b[1 + 2 * n + i];
    int at = 1 + 3 * n + 1;
    if (count == 0 ? len < at + 4 : len < at + count * size) return 0;
    port->logFields = n;
    memcpy(port->logNames, b + 1, n);
    memcpy(port->logUnits, b + 1 + n, n);
    memcpy(port->logLengths, b + 1 + 2 * n, n);
    port->logRecordSize = size;
    port->logRecordsLen = count * size;
    memcpy(port->logRecords, b + at, count * size);
    return 1;
}

/*
 * The firmware transfer: once the meter is in its bootloader, the image goes in CHUNK-byte
 * CMD_BOOTLOAD_DATA frames, each sent when the meter has acknowledged the one before (with the
 * progress reported), then CMD_BOOTLOAD_END, whose answer (1: image accepted) ends it.
 */
static int bootload(JNIEnv *env, jobject self, Port *port, int cmd) {
    if (port->imageLen == 0) return 1;
    if (cmd == (0x80 | CMD_BOOTLOAD_DATA)) {
        int n = port->imageLen - port->imageSent < CHUNK ? port->imageLen - port->imageSent : CHUNK;
        port->imageSent += n;
        if (!call(env, self, "updateBootloadPercent", "(F)V", (jfloat) (100.0 * port->imageSent / port->imageLen))) return 0;
    }
    if (port->imageSent < port->imageLen) {
        int n = port->imageLen - port->imageSent < CHUNK ? port->imageLen - port->imageSent : CHUNK;
        queue(port, CMD_BOOTLOAD_DATA, port->image + port->imageSent, n);
    } else {
        queue(port, CMD_BOOTLOAD_END, NULL, 0);
    }
    return 1;
}

/* One answer from the meter: hands its content to the matching JniInterface callback. */
static int dispatch(JNIEnv *env, jobject self, Port *port, int cmd, const uint8_t *b, int len) {
    int ok = 1;
    switch (cmd) {
        case 0x80 | CMD_GET_STATUS: ok = call(env, self, "jniRcvSystemStatus", "(Ljava/lang/String;)V", text(env, b, len)); break;
        case 0x80 | CMD_GET_BLE_VERSION: ok = call(env, self, "jniCbRcvExtDeviceBle", "(Ljava/lang/String;)V", text(env, b, len)); break;
        case 0x80 | CMD_GET_NAME: ok = call(env, self, "jniCbRcvExtDeviceName", "(Ljava/lang/String;)V", text(env, b, len)); break;
        case 0x80 | CMD_GET_WBGT:
            if (len < 37) return 1;
            for (int i = 0; i < 6; i++) { uint32_t v = u32(b + 7 + 4 * i); memcpy(&port->wbgtValues[i], &v, 4); port->wbgtEnabled[i] = b[31 + i]; }
            ok = call(env, self, "rcvWbgtSettings", "(IZZBBBB)V", (jint) b[0], (jboolean) (b[1] != 0), (jboolean) (b[2] != 0),
                      (jbyte) b[3], (jbyte) b[4], (jbyte) b[5], (jbyte) b[6]);
            break;
        case 0x80 | CMD_GET_LOG_COUNT: case 0x80 | CMD_GET_LOG_COUNT_AFTER:
            if (len < 4) return 1;
            ok = call(env, self, "rcvLogRecordCount", "(J)V", (jlong) u32(b)); break;
        case 0x80 | CMD_GET_LOG_SEQ:
            if (len < 4) return 1;
            ok = call(env, self, "rcvLogSequenceNumber", "(J)V", (jlong) u32(b)); break;
        case 0x80 | CMD_GET_LOG: case 0x80 | CMD_GET_LOG_AFTER:
            /* a packet of records is handed over without completing the command; an empty one ends the download */
            if (!logPacket(port, b, len)) return 1;
            if (port->logRecordsLen > 0) return call(env, self, "logDataReceived", "(I)V", (jint) 0);
            ok = call(env, self, "logDownloadComplete", "(JI)V", (jlong) u32(b + 1 + 3 * b[0] + 1), (jint) 0);
            break;
        case 0x80 | CMD_GET_SNAPSHOT:
            /* fields n, name codes[n], unit codes[n], data lengths[n], then the fields' data */
            if (len < 1 || b[0] > 32 || len < 1 + 3 * b[0]) return 1;
            port->snapFields = b[0];
            memcpy(port->snapNames, b + 1, b[0]);
            memcpy(port->snapUnits, b + 1 + b[0], b[0]);
            memcpy(port->snapLengths, b + 1 + 2 * b[0], b[0]);
            port->snapDataLen = len - 1 - 3 * b[0];
            memcpy(port->snapData, b + 1 + 3 * b[0], port->snapDataLen);
            ok = call(env, self, "snapDataIsAvailable", "(I)V", (jint) b[0]); break;
        case 0x80 | CMD_ERASE_LOG: ok = call(env, self, "rcvEraseLogAck", "(Z)V", (jboolean) (len > 0 && b[0] != 0)); break;
        case 0x80 | CMD_GET_DIAGNOSTICS:
            if (len < 32) return 1;
            ok = call(env, self, "jniRcvDiagnosticsData", "(IIIIIIII)V", (jint) u32(b), (jint) u32(b + 4), (jint) u32(b + 8),
                      (jint) u32(b + 12), (jint) u32(b + 16), (jint) u32(b + 20), (jint) u32(b + 24), (jint) u32(b + 28));
            break;
        case 0x80 | CMD_SET_SCREEN: ok = call(env, self, "rcvSetScreenAck", "(Z)V", (jboolean) (len > 0 && b[0] != 0)); break;
        case 0x80 | CMD_START_STREAM: case 0x80 | CMD_STOP_STREAM:
            ok = call(env, self, "rcvStartStopStreamAck", "(Z)V", (jboolean) (len > 0 && b[0] != 0)); break;
        case 0x80 | CMD_GET_CELL_PARAM:
            if (len < 1) return 1;
            port->cellParamLen = len - 1;
            memcpy(port->cellParam, b + 1, len - 1);
            ok = call(env, self, "updateCellParam", "(I)V", (jint) b[0]); break;
        case 0x80 | CMD_ENABLE_PEX: ok = call(env, self, "updateNkPEXStatus", "(Z)V", (jboolean) (len > 0 && b[0] != 0)); break;
        case 0x80 | CMD_ENTER_BOOTLOADER: case 0x80 | CMD_BOOTLOAD_DATA:
            if (!bootload(env, self, port, cmd)) return 0;
            break;
        case 0x80 | CMD_BOOTLOAD_END:
            port->imageLen = 0;
            ok = call(env, self, "bootloadComplete", "(Z)V", (jboolean) (len > 0 && b[0] != 0)); break;
        case EVT_SYS_EVENT:
            if (len < 2) return 1;
            return call(env, self, "rcvSysEvent", "(I)V", (jint) (b[0] | (b[1] << 8)));
        default:
            if (cmd < 0x80) return 1;  /* an echo or an unknown frame: ignored */
    }
    return ok && call(env, self, "commandComplete", "(I)V", (jint) logCode(cmd & 0x7F));
}

/* ---- NkMassData ---- */

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_NkMassData_initMassData(JNIEnv *env, jobject self) {
    for (int i = 0; i < MAX_PORTS; i++) if (!ports[i].used) memset(&ports[i], 0, sizeof(Port));
}

static jint Java_com_dalbelix_kdex_ble_jni_NkMassData_addRxBytes_locked(JNIEnv *env, jobject self, jbyteArray buffer, jint length) {
    int p = portOf(env, self);
    if (p < 0) return -1;
    Port *port = &ports[p];
    if (length > BUF - port->rxLen) length = BUF - port->rxLen;
    (*env)->GetByteArrayRegion(env, buffer, 0, length, (jbyte *) port->rx + port->rxLen);
    port->rxLen += length;
    return length;
}

JNIEXPORT jint JNICALL Java_com_dalbelix_kdex_ble_jni_NkMassData_addRxBytes(JNIEnv *env, jobject self, jbyteArray buffer, jint length) {
    pthread_mutex_lock(&lock);
    jint r = Java_com_dalbelix_kdex_ble_jni_NkMassData_addRxBytes_locked(env, self, buffer, length);
    pthread_mutex_unlock(&lock);
    return r;
}

static jboolean Java_com_dalbelix_kdex_ble_jni_NkMassData_hasTxBytes_locked(JNIEnv *env, jobject self) {
    int p = portOf(env, self);
    return p >= 0 && ports[p].txLen > 0;
}

JNIEXPORT jboolean JNICALL Java_com_dalbelix_kdex_ble_jni_NkMassData_hasTxBytes(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    jboolean r = Java_com_dalbelix_kdex_ble_jni_NkMassData_hasTxBytes_locked(env, self);
    pthread_mutex_unlock(&lock);
    return r;
}

static jbyteArray Java_com_dalbelix_kdex_ble_jni_NkMassData_getTxBytes_locked(JNIEnv *env, jobject self, jint size) {
    int p = portOf(env, self);
    int n = p < 0 ? 0 : (ports[p].txLen < size ? ports[p].txLen : size);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (n > 0) {
        Port *port = &ports[p];
        (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) port->tx);
        memmove(port->tx, port->tx + n, port->txLen - n);
        port->txLen -= n;
    }
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_dalbelix_kdex_ble_jni_NkMassData_getTxBytes(JNIEnv *env, jobject self, jint size) {
    pthread_mutex_lock(&lock);
    jbyteArray r = Java_com_dalbelix_kdex_ble_jni_NkMassData_getTxBytes_locked(env, self, size);
    pthread_mutex_unlock(&lock);
    return r;
}

/* Decodes every complete frame received so far; bytes before a start-of-frame and frames with a bad check are dropped. */
static void Java_com_dalbelix_kdex_ble_jni_NkMassData_updateMassData_locked(JNIEnv *env, jobject self) {
    int p = portOf(env, self);
    if (p < 0) return;
    Port *port = &ports[p];
    int i = 0;
    while (i < port->rxLen) {
        if (port->rx[i] != SOF) { i++; continue; }
        if (port->rxLen - i < 4) break;
        int cmd = port->rx[i + 1], len = port->rx[i + 2];
        if (port->rxLen - i < len + 4) break;
        uint8_t check = (uint8_t) (cmd ^ len), frame[256];
        for (int k = 0; k < len; k++) check ^= port->rx[i + 3 + k];
        int good = check == port->rx[i + 3 + len];
        memcpy(frame, port->rx + i + 3, len);
        i += len + 4;
        memmove(port->rx, port->rx + i, port->rxLen - i);
        port->rxLen -= i;
        i = 0;
        if (good && !dispatch(env, self, port, cmd, frame, len)) return;
    }
    if (i > 0) { memmove(port->rx, port->rx + i, port->rxLen - i); port->rxLen -= i; }
}

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_NkMassData_updateMassData(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    Java_com_dalbelix_kdex_ble_jni_NkMassData_updateMassData_locked(env, self);
    pthread_mutex_unlock(&lock);
}

static void Java_com_dalbelix_kdex_ble_jni_NkMassData_destroyMassDataPort_locked(JNIEnv *env, jobject self) {
    int p = portOf(env, self);
    if (p < 0) return;
    if (ports[p].owner) (*env)->DeleteWeakGlobalRef(env, ports[p].owner);
    memset(&ports[p], 0, sizeof(Port));
}

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_NkMassData_destroyMassDataPort(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    Java_com_dalbelix_kdex_ble_jni_NkMassData_destroyMassDataPort_locked(env, self);
    pthread_mutex_unlock(&lock);
}

/* ---- JniInterface ---- */

/* Takes this object's port again, or a free one (also one whose object is gone). */
static jint Java_com_dalbelix_kdex_ble_jni_JniInterface_connectKestrelClass_locked(JNIEnv *env, jobject self) {
    int free = -1;
    for (int i = 0; i < MAX_PORTS; i++) {
        if (ports[i].used && (*env)->IsSameObject(env, ports[i].owner, self)) { free = i; break; }
        if (free < 0 && (!ports[i].used || (*env)->IsSameObject(env, ports[i].owner, NULL))) free = i;
    }
    if (free < 0) return SPM_INVALID;
    if (ports[free].owner) (*env)->DeleteWeakGlobalRef(env, ports[free].owner);
    memset(&ports[free], 0, sizeof(Port));
    ports[free].used = 1;
    ports[free].owner = (*env)->NewWeakGlobalRef(env, self);
    /*
     * The connect handshake asks the meter's Bluetooth version, then its name: the version
     * reaches IdentifyDevice (ExtDeviceBleVersionEvent) before the name's answer completes the
     * identification, so the firmware checks know it.
     */
    queue(&ports[free], CMD_GET_BLE_VERSION, NULL, 0);
    queue(&ports[free], CMD_GET_NAME, NULL, 0);
    return free;
}

JNIEXPORT jint JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_connectKestrelClass(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    jint r = Java_com_dalbelix_kdex_ble_jni_JniInterface_connectKestrelClass_locked(env, self);
    pthread_mutex_unlock(&lock);
    return r;
}

#define COMMAND(name, cmd) \
    JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_##name(JNIEnv *env, jobject self) { sendCommand(env, self, cmd, NULL, 0); }

COMMAND(cmdSendEnableNkPEX, CMD_ENABLE_PEX)
COMMAND(cmdSendEnterBootloader, CMD_ENTER_BOOTLOADER)
COMMAND(cmdSendEraseLog, CMD_ERASE_LOG)
COMMAND(cmdSendGetBleVersion, CMD_GET_BLE_VERSION)
COMMAND(cmdSendGetDeviceStatus, CMD_GET_STATUS)
COMMAND(cmdSendGetDiagnosticData, CMD_GET_DIAGNOSTICS)
COMMAND(cmdSendGetLog, CMD_GET_LOG)
COMMAND(cmdSendGetLogAfter, CMD_GET_LOG_AFTER)
COMMAND(cmdSendGetLogCount, CMD_GET_LOG_COUNT)
COMMAND(cmdSendGetLogCountAfter, CMD_GET_LOG_COUNT_AFTER)
COMMAND(cmdSendGetLogSequenceNumber, CMD_GET_LOG_SEQ)
COMMAND(cmdSendGetWbgtSettings, CMD_GET_WBGT)
COMMAND(cmdSendRebootDevice, CMD_REBOOT)
COMMAND(cmdSendStartBleUpdate, CMD_START_BLE_UPDATE)
COMMAND(cmdSendStartStreamSysEvents, CMD_START_STREAM)
COMMAND(cmsSendStopStreamSysEvents, CMD_STOP_STREAM)
COMMAND(sendGetNameCmd, CMD_GET_NAME)
COMMAND(sendGetSnapshot, CMD_GET_SNAPSHOT)

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_cmdSendGetCellParam(JNIEnv *env, jobject self, jbyte param) {
    uint8_t b = (uint8_t) param;
    sendCommand(env, self, CMD_GET_CELL_PARAM, &b, 1);
}

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_cmdSendSetCellParam(JNIEnv *env, jobject self, jbyte param, jbyteArray value, jint len) {
    uint8_t b[256];
    if (len > 254) len = 254;
    b[0] = (uint8_t) param;
    (*env)->GetByteArrayRegion(env, value, 0, len, (jbyte *) b + 1);
    sendCommand(env, self, CMD_SET_CELL_PARAM, b, len + 1);
}

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_cmdSendSetCurScreen(JNIEnv *env, jobject self, jint screen) {
    uint8_t b = (uint8_t) screen;
    sendCommand(env, self, CMD_SET_SCREEN, &b, 1);
}

JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_jniSetLogSeqNum(JNIEnv *env, jobject self, jlong value) {
    uint8_t b[4] = {(uint8_t) value, (uint8_t) (value >> 8), (uint8_t) (value >> 16), (uint8_t) (value >> 24)};
    sendCommand(env, self, CMD_SET_LOG_SEQ, b, 4);
}

/* The Bluetooth firmware is not transferred by this stand-in: the data is accepted and dropped. */
JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_jniSetBleUpdateData(JNIEnv *env, jobject self, jbyteArray b, jint len) {}

/* Keeps the main firmware image; entering the bootloader sends it (see bootload). */
JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_jniSetBootloadData(JNIEnv *env, jobject self, jbyteArray b, jint len) {
    pthread_mutex_lock(&lock);
    int p = portOf(env, self);
    if (p >= 0 && len <= IMAGE) {
        (*env)->GetByteArrayRegion(env, b, 0, len, (jbyte *) ports[p].image);
        ports[p].imageLen = len;
        ports[p].imageSent = 0;
    }
    pthread_mutex_unlock(&lock);
}
JNIEXPORT void JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_setUpdatingDrop(JNIEnv *env, jobject self, jboolean dropping) {}

JNIEXPORT jbyteArray JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_getCellModemParam(JNIEnv *env, jobject self) {
    int p = portOf(env, self);
    int n = p < 0 ? 0 : ports[p].cellParamLen;
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (n > 0) (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) ports[p].cellParam);
    return out;
}

JNIEXPORT jfloatArray JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_getWbgtZoneValues(JNIEnv *env, jobject self) {
    int p = portOf(env, self);
    float zero[6] = {0};
    jfloatArray out = (*env)->NewFloatArray(env, 6);
    (*env)->SetFloatArrayRegion(env, out, 0, 6, p < 0 ? zero : ports[p].wbgtValues);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_getWbgtZonesEnabled(JNIEnv *env, jobject self) {
    int p = portOf(env, self);
    uint8_t zero[6] = {0};
    jbyteArray out = (*env)->NewByteArray(env, 6);
    (*env)->SetByteArrayRegion(env, out, 0, 6, (jbyte *) (p < 0 ? zero : ports[p].wbgtEnabled));
    return out;
}

static jbyteArray bytes(JNIEnv *env, const uint8_t *b, int n) {
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (n > 0) (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) b);
    return out;
}

/* The last log packet received (one packet is kept per port: the index is not used). */
#define LOG_PART(name, field, count) \
    JNIEXPORT jbyteArray JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_##name(JNIEnv *env, jobject self, jint index) { \
        pthread_mutex_lock(&lock); \
        int p = portOf(env, self); \
        jbyteArray out = p < 0 ? bytes(env, NULL, 0) : bytes(env, ports[p].field, ports[p].count); \
        pthread_mutex_unlock(&lock); \
        return out; \
    }
LOG_PART(getLogFieldNames, logNames, logFields)
LOG_PART(getLogFieldUnits, logUnits, logFields)
LOG_PART(getLogMeasDataLenghts, logLengths, logFields)
LOG_PART(getLogMeasData, logRecords, logRecordsLen)

JNIEXPORT jint JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_getLogRecordSize(JNIEnv *env, jobject self, jint index) {
    pthread_mutex_lock(&lock);
    int p = portOf(env, self);
    jint size = p < 0 ? 0 : ports[p].logRecordSize;
    pthread_mutex_unlock(&lock);
    return size;
}

/* The last snapshot received (one is kept per port: the index is not used). */
LOG_PART(getSnapFieldNames, snapNames, snapFields)
LOG_PART(getSnapFieldUnits, snapUnits, snapFields)
LOG_PART(getSnapMeasDataLenghts, snapLengths, snapFields)
LOG_PART(getSnapMeasData, snapData, snapDataLen)

/* No log metadata is decoded by this stand-in: that look-up is empty. */
JNIEXPORT jbyteArray JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_getLogMetaData(JNIEnv *env, jobject self, jint index) { return (*env)->NewByteArray(env, 0); }


/* Standard atmosphere: altitude (m) from station pressure (hPa) and temperature (C) by the hypsometric formula. */
JNIEXPORT jfloat JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_calcAltitude(JNIEnv *env, jobject self, jfloat stationHpa, jfloat tempC) {
    if (stationHpa <= 0) return 0;
    return (jfloat) ((pow(1013.25 / stationHpa, 1.0 / 5.257) - 1.0) * (tempC + 273.15) / 0.0065);
}

/* Sea-level (barometric) pressure (hPa) from station pressure (hPa) at an altitude (m). */
JNIEXPORT jfloat JNICALL Java_com_dalbelix_kdex_ble_jni_JniInterface_calcBaroPressure(JNIEnv *env, jobject self, jfloat stationHpa, jfloat altitudeM) {
    return (jfloat) (stationHpa * pow(1.0 - 0.0065 * altitudeM / 288.15, -5.25588));
}
