/*
 * Default factory that ignores its server argument and gives each caller a new TempFileManager.
 */
package com.lorlevik.agcf.services.http;

final class DefaultTempFileManagerFactory implements TempFileManagerFactory {
    DefaultTempFileManagerFactory(HttpServer server) { }

    public final TempFileManager create() {
        return new TempFileManager();
    }
}
