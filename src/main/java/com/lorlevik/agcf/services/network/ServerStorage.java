package com.lorlevik.agcf.services.network;

import android.os.Environment;

import java.io.File;

public abstract class ServerStorage {
    public static boolean flagA = true;
    public static boolean flagB = true;
    public static boolean flagC = false;
    public static boolean flagD = true;
    public static boolean flagE = false;

    // Holds the server directory.
    private static File serverDirectory;

    static {
        byte[] serverBytes = new byte[] {
        };
        serverDirectory =
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/AndroG Controller Server");
        new File(serverDirectory, "AndroG Controller Server.zip");
    }
}
