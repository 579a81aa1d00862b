/*
 * Checks that IntegerSerializator writes an int as four big-endian bytes and that deserialize
 * reads ints one after another from a shared buffer, moving its position by four each time.
 */
package pl.obvafen.dto.serializator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class IntegerSerializatorTest {

  @Test
  void writesFourBigEndianBytesAndReadsThemBackInOrder() {
    ByteBuffer first = IntegerSerializator.INSTANCE.serialize(0x01020304);
    assertArrayEquals(new byte[] {1, 2, 3, 4}, first.array());

    // Each part is flipped first, so that put copies only its four written bytes.
    ByteBuffer bb = ByteBuffer.allocate(8).put(first.flip()).put(IntegerSerializator.INSTANCE.serialize(-2).flip());
    bb.flip();
    assertEquals(0x01020304, IntegerSerializator.INSTANCE.deserialize(bb));
    assertEquals(4, bb.position());
    assertEquals(-2, IntegerSerializator.INSTANCE.deserialize(bb));
    assertEquals(8, bb.position());
  }
}
