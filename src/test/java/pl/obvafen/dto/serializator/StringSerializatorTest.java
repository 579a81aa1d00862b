/*
 * Checks that StringSerializator writes a four-byte prefix counting UTF-8 bytes and then those
 * bytes, reads strings back, and throws BufferUnderflowException when the prefix is negative or
 * larger than the bytes left.
 */
package pl.obvafen.dto.serializator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class StringSerializatorTest {

  @Test
  void prefixCountsUtf8BytesAndTheStringReadsBack() {
    ByteBuffer bb = StringSerializator.INSTANCE.serialize("zażółć");
    // The string has six characters, but ż, ó, ł and ć take two UTF-8 bytes each, giving 10 bytes
    // plus the 4-byte prefix.
    assertEquals(14, bb.capacity());
    bb.flip();
    // getInt(0) reads at an absolute index, leaving the position at zero for deserialize.
    assertEquals(10, bb.getInt(0));
    assertEquals("zażółć", StringSerializator.INSTANCE.deserialize(bb));
    assertEquals(0, bb.remaining());
  }

  @Test
  void emptyStringReadsBack() {
    ByteBuffer bb = StringSerializator.INSTANCE.serialize("");
    assertEquals(4, bb.capacity());
    assertEquals("", StringSerializator.INSTANCE.deserialize(bb.flip()));
  }

  @Test
  void negativeOrOversizedPrefixThrows() {
    ByteBuffer negative = ByteBuffer.allocate(6).putInt(-1).put((byte) 'a').put((byte) 'b').flip();
    assertThrows(BufferUnderflowException.class, () -> StringSerializator.INSTANCE.deserialize(negative));

    ByteBuffer oversized = ByteBuffer.allocate(6).putInt(3).put((byte) 'a').put((byte) 'b').flip();
    assertThrows(BufferUnderflowException.class, () -> StringSerializator.INSTANCE.deserialize(oversized));
  }
}
