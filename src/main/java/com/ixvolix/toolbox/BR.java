/*
 * Integer ids for each bindable variable or property in the data binding layouts; setVariable and
 * notifyPropertyChanged compare against these ids.
 */
package com.ixvolix.toolbox;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int firmware = 2;

  public static final int hint = 3;

  public static final int info = 4;

  public static final int isStart = 5;

  public static final int item = 6;

  public static final int peripheral = 7;

  public static final int setting = 8;

  public static final int status = 9;

  public static final int value = 10;
}
