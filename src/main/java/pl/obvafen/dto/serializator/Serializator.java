/*
 * Contract for a codec: serialize encodes a value into a new buffer, and deserialize reads one
 * value from a buffer.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public interface Serializator<T> {

  @Contract(pure = true)
  T deserialize(ByteBuffer bb);

  @Contract(pure = true)
  @NotNull
  ByteBuffer serialize(T value);
}
