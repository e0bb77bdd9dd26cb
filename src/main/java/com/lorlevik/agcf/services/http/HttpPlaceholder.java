/*
 * Empty final class with no members, used as the element type of Cookies' queue.
 */
package com.lorlevik.agcf.services.http;

public final class HttpPlaceholder {
}
