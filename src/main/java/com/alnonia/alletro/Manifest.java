package com.alnonia.alletro;

public final class Manifest { 
  /**
   * Permission name string exposed as a constant for code that uses it.
   */
  public static final class permission {
    public static final String alletro="getui.permission.GetuiService.com.oom.alletro";
  }
}
