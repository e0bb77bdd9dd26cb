/*
 * Hands out TempFileManager instances through its single create method.
 */
package com.lorlevik.agcf.services.http;

interface TempFileManagerFactory {
    TempFileManager create();
}
