/*
 * Lets a screen claim a back press; returning true means it was handled.
 */
package com.bosch.visualconnectpro.helper;

public interface IInterceptBack {
  /**
   * If onBackPressed was intercepted, return true
   */
  boolean onBackPressed();
}
