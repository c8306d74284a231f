/*
 * Stand-in for the Tellalin ad SDK's in-game ad service provider. Nothing calls one, so it has no
 * members.
 */
package com.tellalin.igaservice;

public interface IGAServiceProvider {
}
