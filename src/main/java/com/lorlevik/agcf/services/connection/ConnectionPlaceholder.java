/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.lorlevik.agcf.services.connection;

public final class ConnectionPlaceholder {

}
