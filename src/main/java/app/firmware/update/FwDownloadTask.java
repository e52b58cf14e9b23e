/*
 * Downloads an update package over HTTP, splits it into a main firmware image and a BLE image in
 * app-private storage, then reads one back and hands it to the device service. A type-0 task
 * fetches the package, falls back to a bundled raw resource, and holds a wake lock while it runs.
 * On success it starts a second task of another type, which reads the chosen saved file and passes
 * its bytes to the view model's device connection. The payload field holds the wake lock in the
 * first task and the file bytes in the second.
 */
package app.firmware.update;

import app.camera.CameraHelpers;
import app.camera.CameraSupport;
import app.analytics.AnalyticsTracker;
import app.viewmodel.FirmwareUpdateViewModel;
import device.DeviceConnection;
import logging.AppLog;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.PowerManager;

import androidx.lifecycle.D_2;
import com.dalbelix.kdex.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Behaviour depends on taskType: 0 downloads and unpacks, and every other value reads a saved
 * file. Each instance can run only once, as AsyncTask requires.
 */
public final class FwDownloadTask extends AsyncTask {

    /**
     * Selects the branch in every callback and is fixed at construction.
     */
    public final int taskType;
    /**
     * Held weakly so the task does not keep the context alive; each branch reads it through get().
     */
    public WeakReference contextRef;
    /**
     * Cast to FirmwareUpdateViewModel in onPostExecute, so it must be set to one before execute. A
     * type-0 task clears it when it finishes.
     */
    public Object listener;
    /**
     * A type-0 task stores its wake lock here in onPreExecute and releases it in onPostExecute.
     * Other types store the bytes read in doInBackground for onPostExecute to use.
     */
    public Object payload;
    /**
     * For other types this is an input: true reads dev_fw.bin and false reads dev_ble.ota. For
     * type 0 it is an output, overwritten with whether the profile marker was found in the package
     * header.
     */
    public boolean isFirmwareUpdate;

    public FwDownloadTask(int i) {
        this.taskType = i;
    }

    /**
     * Throws any Throwable without declaring it. The cast to T is unchecked under erasure, so
     * checked exceptions pass through; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Reads a whole app-private file into memory in 1024-byte chunks. Returns null if the file
     * cannot be opened. If a read fails partway, the error is logged and the bytes read so far are
     * returned, so a short array can come back.
     */
    public static byte[] readFileBytes(Context context, String fileName) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            try {
                inputStream = context.openFileInput(fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The file could not be opened, so there is nothing to close and the result is null.
            if (inputStream == null) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                return null;
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            } catch (IOException readError) {
                AppLog.logException(readError);
            }
            // Whatever was buffered before a read error is returned as it stands.
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            try {
                inputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return byteArray;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Wraps publishProgress so the percentage reaches onProgressUpdate on the main thread.
     */
    public void publishDownloadProgress(int i) {
        publishProgress(new Integer[]{i});
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.taskType) {
            // Any non-zero type reads the file picked by isFirmwareUpdate.
            default:
                if (this.isFirmwareUpdate) {
                    this.payload = readFileBytes((Context) this.contextRef.get(), "dev_fw.bin");
                } else {
                    this.payload = readFileBytes((Context) this.contextRef.get(), "dev_ble.ota");
                }
                return null;
            case 0:
                String[] urlParams = java.util.Arrays.copyOf(params, params.length, String[].class); // Kotlin callers pass an Object[]
                FwDownloadResult downloadResult = null;
                Context context = (Context) this.contextRef.get();
                // params[0] is the package file name and params[1] the base URL; the URL is the
                // base, a slash and the file name.
                String fileName = urlParams[0];
                String url = CameraSupport.concat(urlParams[1], "/", fileName);
                AppLog.logger.debug("Downloading UPG file from: %s", url);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] readBuffer = new byte[4096];
                boolean success;
                InputStream inputStream = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.connect();
                    // Any status other than 200 skips the body and counts as a failed download,
                    // which leads to the bundled-resource fallback below.
                    if (httpURLConnection.getResponseCode() != 200) {
                        success = false;
                    } else {
                        success = true;
                    }
                    if (success) {
                        // The declared content length is the divisor for progress, and each chunk
                        // is appended to the in-memory buffer.
                        int contentLength = httpURLConnection.getContentLength();
                        inputStream = httpURLConnection.getInputStream();
                        int totalRead = 0;
                        while (true) {
                            int read = inputStream.read(readBuffer);
                            if (read != -1) {
                                totalRead += read;
                                // Percentage of the declared length: for example 2048 of 8192
                                // bytes gives 204800 / 8192 = 25.
                                publishDownloadProgress((totalRead * 100) / contentLength);
                                byteArrayOutputStream.write(readBuffer, 0, read);
                            } else {
                                AppLog.logger.info("UPG file size is: %s", byteArrayOutputStream.size());
                                break;
                            }
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            AppLog.logger.error(e, "getUpgFileRemote: Trouble closing input stream.", new Object[0]);
                        }
                    }
                    // The connection is released only after its stream is closed.
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    AppLog.logger.error(e, "getUpgFileRemote: Trouble getting UPG file", new Object[0]);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException closeError) {
                            AppLog.logger.error(closeError, "getUpgFileRemote: Trouble closing input stream.", new Object[0]);
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    success = false;
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException closeError) {
                            AppLog.logger.error(closeError, "getUpgFileRemote: Trouble closing input stream.", new Object[0]);
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    throw th;
                }

                byte[] downloaded = null;
                if (!success) {
                    AppLog.logger.debug("Download Failed: %s", url);
                } else {
                    downloaded = byteArrayOutputStream.toByteArray();
                }
                byte[] upgData;
                // An empty body also counts as failed. The fallback looks up a raw resource named
                // after the package without its .upg suffix, so fw_a.upg becomes fw_a.
                if (downloaded == null || downloaded.length == 0) {
                    AppLog.logger.debug("UPG download failed!", new Object[0]);
                    if (fileName != null && fileName.contains(".upg")) {
                        fileName = fileName.substring(0, fileName.lastIndexOf(".upg"));
                    }
                    AppLog.logger.debug("Reading UPG file from local storage..File name: %s", fileName);
                    Resources resources = context.getResources();
                    upgData = CameraHelpers.readRawResource(context, resources.getIdentifier(fileName, "raw", context.getPackageName()));

                    if (upgData == null || upgData.length == 0) {
                        AppLog.logger.debug("Reading UPG from local storage failed!");
                        return "Download Failed";
                    }
                    // The resource is read in one step, so progress jumps straight to 100.
                    publishDownloadProgress(100);

                } else {
                    upgData = downloaded;
                }
                AppLog.logger.debug("Saving BIN file to local storage..", new Object[0]);
                // Offsets and sizes of the embedded files are little-endian ints in the UPG header
                if (upgData.length < 630) {
                    AppLog.logger.debug("UPG file too short: %s", upgData.length);
                    return "Download Failed";
                }
                // Every header read below stays within the first 630 bytes, where the profile area
                // ends, so the length check above keeps them in bounds.
                byte[] header = new byte[4];
                // Bytes 208–211 hold the main image's offset and bytes 212–215 its size. The
                // 4-byte scratch buffer is reused for each field.
                System.arraycopy(upgData, 208, header, 0, 4);
                int binOffset = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt();
                System.arraycopy(upgData, 212, header, 0, 4);
                int binSize = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt();
                FileOutputStream fileOutputStream = null;
                try {
                    // Mode 0 is private and replaces any earlier dev_fw.bin. An offset or size
                    // outside the package makes write throw IndexOutOfBoundsException, which the
                    // catch below turns into binSize -1.
                    fileOutputStream = context.openFileOutput("dev_fw.bin", 0);
                    fileOutputStream.write(upgData, binOffset, binSize);
                } catch (Exception e) {
                    AppLog.logger.error(e, "saveBinFile: Bin file save fail!", new Object[0]);
                    if (fileOutputStream != null) {
                        try {
                            AppLog.logger.debug("Reading file size: %s", -1);
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                            AppLog.logger.error(closeError, "saveBinFile: Trouble closing the bin file.", new Object[0]);
                        }
                    }
                    // -1 marks the failure, so the BLE step and the result are skipped and the
                    // task returns the failure string.
                    binSize = -1;
                } catch (Throwable th) {
                    if (fileOutputStream != null) {
                        try {
                            AppLog.logger.debug("Reading file size: %s", binSize);
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                            AppLog.logger.error(closeError, "saveBinFile: Trouble closing the bin file.", new Object[0]);
                        }
                    }
                    throw th;
                }
                // The BLE image is extracted only after the main image was written.
                if (binSize != -1) {
                    try {
                        AppLog.logger.debug("Reading file size: %s", binSize);
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                        AppLog.logger.error(closeError, "saveBinFile: Trouble closing the bin file.", new Object[0]);
                    }
                    AppLog.logger.debug("Saving OTA file to local storage..", new Object[0]);
                    int otaSize = 0;
                    // Bytes 336–339 hold the BLE image's offset and bytes 340–343 its length, read
                    // the same little-endian way.
                    System.arraycopy(upgData, 336, header, 0, 4);
                    int otaOffset = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    System.arraycopy(upgData, 340, header, 0, 4);
                    int otaLength = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    FileOutputStream otaOutputStream = null;
                    try {
                        // Replaces any earlier dev_ble.ota. Bad bounds fail the same way as for
                        // the main image and set otaSize to -1.
                        otaOutputStream = context.openFileOutput("dev_ble.ota", 0);
                        otaOutputStream.write(upgData, otaOffset, otaLength);
                        otaSize = otaLength;
                    } catch (Exception e) {
                        AppLog.logger.error(e, "saveOtaFile: Failed to save OTA file.", new Object[0]);
                        if (otaOutputStream != null) {
                            try {
                                otaOutputStream.close();
                            } catch (IOException closeError) {
                                AppLog.logger.error(closeError, "saveOtaFile: Trouble closing ota file.", new Object[0]);
                            }
                        }
                        otaSize = -1;
                    } catch (Throwable th) {
                        if (otaOutputStream != null) {
                            try {
                                otaOutputStream.close();
                            } catch (IOException closeError) {
                                AppLog.logger.error(closeError, "saveOtaFile: Trouble closing ota file.", new Object[0]);
                            }
                        }
                        throw th;
                    }
                    if (otaSize != -1) {
                        try {
                            otaOutputStream.close();
                        } catch (IOException closeError) {
                            AppLog.logger.error(closeError, "saveOtaFile: Trouble closing ota file.", new Object[0]);
                        }
                        // Search the header's profile area for the marker (KMP search)
                        byte[] profileArea = Arrays.copyOfRange(upgData, 530, 630);
                        // The scanned area is bytes 530 to 629 of the package, 100 bytes in all.
                        // The marker is 24 ASCII bytes.
                        byte[] pattern = "UPDATE PROFILE FIRST,YES".getBytes();
                        // prefixTable[k] is the length of the longest proper prefix of the marker
                        // that is also a suffix of its first k+1 bytes. For this marker every
                        // entry stays 0, because U occurs only at its start, so a mismatch always
                        // restarts the match from the beginning.
                        int[] prefixTable = new int[pattern.length];
                        int prefixLength = 0;
                        int patternIndex = 1;
                        while (patternIndex < pattern.length) {
                            while (prefixLength > 0 && pattern[prefixLength] != pattern[patternIndex]) {
                                prefixLength = prefixTable[prefixLength - 1];
                            }
                            if (pattern[prefixLength] == pattern[patternIndex]) {
                                prefixLength++;
                            }
                            prefixTable[patternIndex] = prefixLength;
                            patternIndex++;
                        }
                        // matchLength counts the marker bytes matched so far ending at index. On a
                        // mismatch it falls back through prefixTable instead of rescanning earlier
                        // bytes.
                        int matchLength = 0;
                        int index = 0;
                        int foundAt;
                        while (true) {
                            if (index >= profileArea.length) {
                                foundAt = -1;
                                break;
                            }
                            while (matchLength > 0 && pattern[matchLength] != profileArea[index]) {
                                matchLength = prefixTable[matchLength - 1];
                            }
                            if (pattern[matchLength] == profileArea[index]) {
                                matchLength++;
                            }
                            if (matchLength == pattern.length) {
                                // This is where the match starts within the area. For example, a
                                // match ending at index 40 starts at 40 - 24 + 1 = 17, which is
                                // byte 547 of the package.
                                foundAt = (index - pattern.length) + 1;
                                break;
                            }
                            index++;
                        }
                        // Any position counts; the result is just whether the marker occurs at
                        // all.
                        boolean updateProfileFirst = (foundAt >= 0);

                        // A result is created only when both files were saved, and its flag
                        // carries the marker test out of this branch.
                        FwDownloadResult result = new FwDownloadResult();
                        result.isFirmwareUpdate = updateProfileFirst;
                        downloadResult = result;
                    } else {
                        AppLog.logger.debug("Saving OTA file failed..", new Object[0]);
                    }
                } else {
                    AppLog.logger.debug("Saving BIN file failed..", new Object[0]);
                }
                // Non-null means both saves succeeded. The marker flag is copied to the field so
                // onPostExecute can read it.
                if (downloadResult != null) {
                    this.isFirmwareUpdate = downloadResult.isFirmwareUpdate;
                    return null;
                }
                return "Download Failed";
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.taskType) {
            default:
                super.onPreExecute();
                return;
            case 0:
                super.onPreExecute();
                PowerManager powerManager = (PowerManager) ((Context) this.contextRef.get()).getSystemService("power");
                if (powerManager != null) {
                    this.payload = powerManager.newWakeLock(1, getClass().getName());
                }
                ((PowerManager.WakeLock) this.payload).acquire();
                return;
        }
    }

    @Override
    public void onProgressUpdate(Object[] progress) {
        switch (this.taskType) {
            case 0:
                super.onProgressUpdate(progress);
                AppLog.logger.debug("onFwDownloadProgress: Firmware downloading from server.", new Object[0]);
                return;
            default:
                super.onProgressUpdate(progress);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.taskType) {
            default:
                super.onPostExecute((Void) result);
                // These are the bytes read by a non-zero-type task. Null or empty data sends
                // nothing to the device.
                byte[] fileData = (byte[]) this.payload;
                FirmwareUpdateViewModel readViewModel = (FirmwareUpdateViewModel) listener;
                AppLog.logger.debug("fwFileReadFinished: Have the firmware to send.", new Object[0]);
                if (fileData != null && fileData.length > 0) {
                    DeviceConnection deviceConnection = readViewModel.deviceRepository;
                    // The view model's mainFirmwareUpdate, not the file that was read, chooses the
                    // transfer. The file is registered with the service before the command that
                    // starts the transfer; the main path also sets a flag from a case-insensitive
                    // product-name comparison.
                    if (readViewModel.mainFirmwareUpdate) {
                        String productName = deviceConnection.currentDevice.get().getProductName();
                        deviceConnection.deviceService.setBootloadFile(fileData, fileData.length);
                        deviceConnection.deviceService.setIsUpdatingDrop(productName.equalsIgnoreCase("DROP"));
                        deviceConnection.deviceService.sendEnterBootloader();
                    } else {
                        deviceConnection.deviceService.setBleUpdateFile(fileData, fileData.length);
                        deviceConnection.deviceService.sendStartBleUpdate();
                    }
                }
                return;
            case 0:
                String message = (String) result;
                ((PowerManager.WakeLock) this.payload).release();
                // A non-null result is the failure string from doInBackground.
                if (message != null) {
                    AppLog.logger.debug(message, new Object[0]);
                    FirmwareUpdateViewModel failedViewModel = (FirmwareUpdateViewModel) listener;
                    AppLog.logger.debug("onFwDownloadFailed: Firmware server download failed.");
                    // On failure the view model is marked disconnected, the download-failed title
                    // is posted, and the failure is reported to analytics with the current device
                    // and the update kind.
                    failedViewModel.connected = false;
                    failedViewModel.statusLiveData.j(failedViewModel.a().getString(R.string.fw_download_failed_title));
                    AnalyticsTracker.getInstance(failedViewModel.a()).logFirmwareUpdateFailed(failedViewModel.deviceRepository.currentDevice.get().toString(), "Reason: Server download failed", failedViewModel.mainFirmwareUpdate);
                } else {
                    AppLog.logger.debug("Update files downloaded and saved successfully", new Object[0]);
                    FirmwareUpdateViewModel successViewModel = (FirmwareUpdateViewModel) listener;
                    boolean firmwareUpdate = isFirmwareUpdate;
                    AppLog.logger.debug("onFwDownloadSuccess: Firmware downloaded from server and saved.");
                    // busy mirrors whether the profile marker was found in the package.
                    successViewModel.busy = firmwareUpdate;
                    boolean readFirmwareFile = true;
                    successViewModel.mainFirmwareUpdate = true;
                    D_2 statusMessage = successViewModel.progressLiveData;
                    D_2 statusTitle = successViewModel.statusLiveData;
                    // The BLE path is chosen when firmwareUpdateAvailable is set and either the
                    // marker was found or firmwareFound is false. For example, available with no
                    // marker and firmwareFound true keeps the main path. The choice sets both the
                    // view model flag and the file the follow-up task reads, so the two stay in
                    // step.
                    if (successViewModel.firmwareUpdateAvailable && (firmwareUpdate || !successViewModel.firmwareFound)) {
                        successViewModel.mainFirmwareUpdate = false;
                        statusTitle.j(successViewModel.a().getString(R.string.fw_ble_update_done_title));
                        statusMessage.j(successViewModel.a().getString(R.string.fw_ble_update_done_message));
                        readFirmwareFile = false;
                    } else {
                        statusTitle.j(successViewModel.a().getString(R.string.fw_update_done_title));
                        statusMessage.j(successViewModel.a().getString(R.string.fw_update_done_message));
                    }
                    Application application = successViewModel.a();
                    // Chains a type-1 task that reads the saved file on a background thread, and
                    // its onPostExecute sends the bytes to the device. It holds the Application
                    // rather than this task's context.
                    FwDownloadTask readTask = new FwDownloadTask(1);
                    readTask.listener = successViewModel;
                    readTask.contextRef = new WeakReference<>(application);
                    readTask.isFirmwareUpdate = readFirmwareFile;
                    readTask.execute(new Void[0]);
                }
                // Drops the references to the view model and wake lock once either outcome is
                // handled.
                this.listener = null;
                this.payload = null;
        }
    }
}
