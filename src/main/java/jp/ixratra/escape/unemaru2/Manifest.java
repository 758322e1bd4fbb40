/*
 * Holds only an empty nested permission class; no constants are declared here.
 */
package jp.ixratra.escape.unemaru2;

public final class Manifest {
  public static final class permission {
  }
}
