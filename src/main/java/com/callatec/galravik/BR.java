package com.callatec.galravik;

/**
 * The app module's binding ids (normally generated), the values its DataBinderMapperImpl table
 * and *BindingImpl classes use; only the ones the app's observables notify.
 */
public class BR {
  public static final int _all = 0;

  public static final int controlLayoutVisible = 52;

  public static final int curVodPlayTimeText = 63;

  public static final int livePrepared = 146;

  public static final int peopleCountStr = 199;

  public static final int seekBarProgress = 250;

  public static final int vodDurationText = 301;

  public static final int vodPrepared = 302;
}
