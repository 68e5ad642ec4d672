/*
 * Empty abstract base class that declares no members of its own.
 */
package com.lordavex.who.services;

public abstract class ServiceHelperBase {
}
