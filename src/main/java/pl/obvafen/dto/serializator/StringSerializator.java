/*
 * Encodes a String as a four-byte length followed by its UTF-8 bytes, and decodes that layout
 * back.
 */
package pl.obvafen.dto.serializator;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public class StringSerializator implements Serializator<String> {

  public static Serializator<String> INSTANCE = new StringSerializator();

  private StringSerializator() {
  }

  @NotNull
  @Override
  public ByteBuffer serialize(@NotNull String value) {

    final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    // The length counts bytes, not chars: "hé" gives 3 UTF-8 bytes, so a 7-byte buffer holding the
    // count 3 and then those bytes.
    ByteBuffer bb = ByteBuffer.allocate(Integer.BYTES + bytes.length);
    bb.putInt(bytes.length);
    bb.put(bytes);

    return bb;
  }

  @NotNull
  @Override
  public String deserialize(@NotNull ByteBuffer bb) {
    final int stringSize = bb.getInt();
    // A negative or oversized length is rejected before the array is allocated.
    if (stringSize < 0 || stringSize > bb.remaining()) {
      throw new BufferUnderflowException();
    }
    final byte[] buffer = new byte[stringSize];
    bb.get(buffer);
    return new String(buffer, StandardCharsets.UTF_8);
  }
}
