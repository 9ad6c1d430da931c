package com.garnorio.qvpai;

/**
 * Ids of the binding variables of this module's layouts. They match the names that
 * DataBinderMapperImpl.InnerBrLookup gives: 0 is "_all", 1 is "onClickListener".
 */
public class BR {
  public static final int _all = 0;

  public static final int onClickListener = 1;
}
