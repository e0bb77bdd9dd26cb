/*
 * Holds process-wide settings as mutable static flags and, when the class loads, builds the path
 * of a server directory under external storage.
 */
package com.lorlevik.agcf.services.network;

import android.os.Environment;

import java.io.File;

public abstract class ServerStorage {
    /**
     * Plain public statics with no synchronization; any code can read or change them.
     */
    public static boolean vibrationEnabled = true;
    public static boolean motionControlsEnabled = true;
    public static boolean orientationSwapped = false;
    public static boolean keepLightsOn = true;
    public static boolean tiltCalibrated = false;
    public static boolean keyboardEnabled = false;

    // Holds the server directory.
    private static File serverDirectory;

    static {
        byte[] serverBytes = new byte[] {
        };
        // Joins the external storage absolute path with a folder name; building a File does not
        // create anything on disk.
        serverDirectory =
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/AndroG Controller Server");
        new File(serverDirectory, "AndroG Controller Server.zip");
    }
}
