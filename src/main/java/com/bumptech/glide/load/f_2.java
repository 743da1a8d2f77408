package com.bumptech.glide.load;

import i2.v_2;

import java.io.IOException;

import f2.e_2;

/**
 * An interface for decoding resource data.
 *
 * @param <T> The type of the source data.
 * @param <Z> The type of the resource this decoder will return.
 */
public interface f_2<T, Z> {
  /**
   * Both methods declare IOException, so any caller reading a source must handle read failures.
   */
  boolean a(T source, e_2 options) throws IOException;

  v_2<Z> b(T source, int width, int height,
      e_2 options)
      throws IOException;
}
