package com.solvevex.bibibi.fand;

/**
 * Generated ids of the data-binding variables.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Matched in ActivityReport4BindingImpl.setVariable; id 0 stays reserved for _all.
   */
  public static final int vpn = 1;
}
