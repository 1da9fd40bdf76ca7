/*
 * NONE is the only constant, so every position argument is NONE.
 */
package com.TelneVik.learngerman;

/**
 * Where LifecycleHelper places an extra view in a screen's layout.
 */
public enum ViewPosition
{
  NONE
}
