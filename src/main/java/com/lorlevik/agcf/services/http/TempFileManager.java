package com.lorlevik.agcf.services.http;

/**
 * One per client connection. Holds nothing: request bodies are kept in memory, so no temporary
 * files are made.
 */
final class TempFileManager {
}
