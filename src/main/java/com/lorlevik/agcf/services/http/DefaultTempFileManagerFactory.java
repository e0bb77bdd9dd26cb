package com.lorlevik.agcf.services.http;

final class DefaultTempFileManagerFactory implements TempFileManagerFactory {
    private DefaultTempFileManagerFactory(HttpServer server) { }

    /**
     * The byte argument is ignored. It only reaches the private constructor.
     */
    DefaultTempFileManagerFactory(HttpServer server, byte b) {
        this(server);
    }

    /**
     * Returns a new manager per call, so one per client connection.
     */
    public final TempFileManager create() {
        return new TempFileManager();
    }
}
