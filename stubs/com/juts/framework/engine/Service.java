/*
 * Stand-in for the juts framework's service base class (outside code that no registry serves).
 * DatabaseDao extends it and uses only its own statics.
 */
package com.juts.framework.engine;

public class Service {
}
