/*
 * Redeclares handles and decode with ResourceDecoder's signatures, so any implementation also
 * serves as a plain ResourceDecoder.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resource data.
 *
 * @param <T> The type of the source data.
 * @param <Z> The type of the resource this decoder will return.
 */
public interface ResourceDataDecoder<T, Z> extends ResourceDecoder<T, Z> {
  /**
   * Both methods declare IOException, so any caller reading a source must handle read failures.
   */
  @Override
  boolean handles(T source, Options options) throws IOException;

  /**
   * Width and height are the size requested for the decoded resource.
   */
  @Override
  Resource<Z> decode(T source, int width, int height,
      Options options)
      throws IOException;
}
