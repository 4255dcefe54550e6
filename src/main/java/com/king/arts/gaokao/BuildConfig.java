package com.king.arts.gaokao;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
