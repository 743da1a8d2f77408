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
public interface f_2<T, Z> extends ResourceDecoder<T, Z> {
  /**
   * Both methods declare IOException, so any caller reading a source must handle read failures.
   */
  boolean a(T source, e_2 options) throws IOException;

  v_2<Z> b(T source, int width, int height,
      e_2 options)
      throws IOException;

  @Override
  default boolean handles(T source, Options options) throws IOException {
    return a(source, new e_2(options));
  }

  @SuppressWarnings("unchecked")
  @Override
  default com.bumptech.glide.load.engine.Resource<Z> decode(T source, int width, int height,
      Options options) throws IOException {
    return (com.bumptech.glide.load.engine.Resource<Z>) b(source, width, height, new e_2(options));
  }
}
