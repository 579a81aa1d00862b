/*
 * Builds Map serializators from a tuple of field serializators and two lambdas, one turning the
 * value into a tuple for writing and one rebuilding the value from the tuple read back. It then
 * checks both the written bytes and the values read back. The shared check helper compares the
 * map's output with the plain concatenation of each field's own encoding, so an added header,
 * padding or reordering makes it fail. Two tests built on records cover a map used as a field of
 * another map, and a buffer cut short before its last field ends.
 */
package pl.obvafen.dto.serializator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

/**
 * Round trips through every MapN serializator. Fields alternate between int and String, so a field
 * written or read in the wrong order or slot changes the bytes or the values read back.
 */
class MapSerializatorTest {

  /**
   * Returns the serializator for field index i: IntegerSerializator for even indexes and
   * StringSerializator for odd ones. The double cast through a wildcard lets both fit one
   * Serializator<Object> return type, so one tuple can hold them side by side. The cast is
   * unchecked, so callers must put an Integer at every even index and a String at every odd one.
   */
  @SuppressWarnings("unchecked")
  private static Serializator<Object> s(int i) {
    return (Serializator<Object>) (Serializator<?>) (i % 2 == 0 ? IntegerSerializator.INSTANCE : StringSerializator.INSTANCE);
  }

  /**
   * Serializes an Object[] of the given length with map and asserts that the bytes equal the
   * fields encoded one after another in index order. It then reads the array back from the same
   * buffer. The map's tuple of serializators must follow the alternation in s(i) so that each
   * field reaches a serializator of its own type.
   */
  private static void check(int fields, AppendSerializator<Object[]> map) {
    Object[] value = new Object[fields];
    ByteArrayOutputStream expected = new ByteArrayOutputStream();
    for (int i = 0; i < fields; i++) {
      // Even indexes get i * 1000 + 1, so index 0 gives 1 and index 4 gives 4001. Odd indexes get
      // "f" followed by i copies of 'ó', which takes two bytes in UTF-8, so index 3 is 4
      // characters but 7 bytes. No two fields hold the same value.
      value[i] = i % 2 == 0 ? i * 1000 + 1 : "f" + "ó".repeat(i);
      // array() returns the whole backing array, and the String and Integer tests show these
      // buffers are sized to exactly the encoded length, so no trailing zeros get into the
      // expected bytes.
      expected.writeBytes(s(i).serialize(value[i]).array());
    }

    ByteBuffer bb = map.serialize(value);
    // Equal bytes show that the map writes the fields in tuple order and adds no header, count or
    // padding of its own.
    assertArrayEquals(expected.toByteArray(), bb.array());
    // Because array() matched the expected bytes, capacity is exactly the summed field lengths,
    // and a position at capacity means the buffer comes back full and unflipped.
    assertEquals(bb.capacity(), bb.position());

    // flip sets the limit to the written length and rewinds the position to zero, which is where
    // deserialize starts reading.
    bb.flip();
    // assertArrayEquals compares element by element with equals, so every Integer and String must
    // come back in its original slot.
    assertArrayEquals(value, map.deserialize(bb));
    // Nothing left over shows that deserialize consumed exactly the bytes serialize produced,
    // which the nested test below relies on.
    assertEquals(0, bb.remaining());
  }

  @Test
  void map1() {
    // The constructor takes the field serializators, then a function that splits the value into a
    // tuple for writing, then a function that rebuilds the value from the read tuple's fields a,
    // b, and so on.
    check(1, new Map1Serializator<>(new Tuple1<>(s(0)),
        v -> new Tuple1<>(v[0]),
        t -> new Object[] {t.a}));
  }

  @Test
  void map2() {
    // The value {1, "fó"} encodes to 11 bytes: 4 for the int 1, a 4-byte prefix of 3, then 'f' and
    // the two bytes of 'ó'.
    check(2, new Map2Serializator<>(new Tuple2<>(s(0), s(1)),
        v -> new Tuple2<>(v[0], v[1]),
        t -> new Object[] {t.a, t.b}));
  }

  @Test
  void map3() {
    // Index 2 adds the int 2001, so the encoding grows from 11 to 15 bytes.
    check(3, new Map3Serializator<>(new Tuple3<>(s(0), s(1), s(2)),
        v -> new Tuple3<>(v[0], v[1], v[2]),
        t -> new Object[] {t.a, t.b, t.c}));
  }

  @Test
  void map4() {
    // Index 3 adds "fóóó", which is 7 UTF-8 bytes after its 4-byte prefix, so the total reaches 26
    // bytes.
    check(4, new Map4Serializator<>(new Tuple4<>(s(0), s(1), s(2), s(3)),
        v -> new Tuple4<>(v[0], v[1], v[2], v[3]),
        t -> new Object[] {t.a, t.b, t.c, t.d}));
  }

  @Test
  void map5() {
    // Index 4 adds the int 4001, so the encoding reaches 30 bytes.
    check(5, new Map5Serializator<>(new Tuple5<>(s(0), s(1), s(2), s(3), s(4)),
        v -> new Tuple5<>(v[0], v[1], v[2], v[3], v[4]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e}));
  }

  @Test
  void map6() {
    check(6, new Map6Serializator<>(new Tuple6<>(s(0), s(1), s(2), s(3), s(4), s(5)),
        v -> new Tuple6<>(v[0], v[1], v[2], v[3], v[4], v[5]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f}));
  }

  @Test
  void map7() {
    check(7, new Map7Serializator<>(new Tuple7<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6)),
        v -> new Tuple7<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g}));
  }

  @Test
  void map8() {
    check(8, new Map8Serializator<>(new Tuple8<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7)),
        v -> new Tuple8<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h}));
  }

  @Test
  void map9() {
    check(9, new Map9Serializator<>(new Tuple9<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8)),
        v -> new Tuple9<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i}));
  }

  @Test
  void map10() {
    check(10, new Map10Serializator<>(new Tuple10<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9)),
        v -> new Tuple10<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j}));
  }

  @Test
  void map11() {
    check(11, new Map11Serializator<>(new Tuple11<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10)),
        v -> new Tuple11<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k}));
  }

  @Test
  void map12() {
    check(12, new Map12Serializator<>(new Tuple12<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11)),
        v -> new Tuple12<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l}));
  }

  @Test
  void map13() {
    check(13, new Map13Serializator<>(new Tuple13<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12)),
        v -> new Tuple13<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m}));
  }

  @Test
  void map14() {
    check(14, new Map14Serializator<>(new Tuple14<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13)),
        v -> new Tuple14<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n}));
  }

  @Test
  void map15() {
    check(15, new Map15Serializator<>(new Tuple15<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14)),
        v -> new Tuple15<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o}));
  }

  @Test
  void map16() {
    check(16, new Map16Serializator<>(new Tuple16<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15)),
        v -> new Tuple16<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p}));
  }

  @Test
  void map17() {
    check(17, new Map17Serializator<>(new Tuple17<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16)),
        v -> new Tuple17<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q}));
  }

  @Test
  void map18() {
    check(18, new Map18Serializator<>(new Tuple18<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17)),
        v -> new Tuple18<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r}));
  }

  @Test
  void map19() {
    check(19, new Map19Serializator<>(new Tuple19<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18)),
        v -> new Tuple19<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s}));
  }

  @Test
  void map20() {
    check(20, new Map20Serializator<>(new Tuple20<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19)),
        v -> new Tuple20<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t}));
  }

  @Test
  void map21() {
    check(21, new Map21Serializator<>(new Tuple21<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20)),
        v -> new Tuple21<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u}));
  }

  @Test
  void map22() {
    check(22, new Map22Serializator<>(new Tuple22<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21)),
        v -> new Tuple22<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v}));
  }

  @Test
  void map23() {
    check(23, new Map23Serializator<>(new Tuple23<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22)),
        v -> new Tuple23<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w}));
  }

  @Test
  void map24() {
    check(24, new Map24Serializator<>(new Tuple24<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23)),
        v -> new Tuple24<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x}));
  }

  @Test
  void map25() {
    check(25, new Map25Serializator<>(new Tuple25<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24)),
        v -> new Tuple25<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y}));
  }

  @Test
  void map26() {
    // Tuple fields run from a to z here; index 25 is odd, so its field is "f" plus 25 copies of
    // 'ó', which is 51 bytes after its 4-byte prefix.
    check(26, new Map26Serializator<>(new Tuple26<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple26<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  @Test
  void map27() {
    check(26, new Map27Serializator<>(new Tuple27<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple27<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  @Test
  void map28() {
    check(26, new Map28Serializator<>(new Tuple28<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple28<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  @Test
  void map29() {
    check(26, new Map29Serializator<>(new Tuple29<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple29<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  @Test
  void map30() {
    check(26, new Map30Serializator<>(new Tuple30<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple30<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  @Test
  void map31() {
    check(26, new Map31Serializator<>(new Tuple31<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple31<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  @Test
  void map32() {
    check(26, new Map32Serializator<>(new Tuple32<>(s(0), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16), s(17), s(18), s(19), s(20), s(21), s(22), s(23), s(24), s(25)),
        v -> new Tuple32<>(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]),
        t -> new Object[] {t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, t.j, t.k, t.l, t.m, t.n, t.o, t.p, t.q, t.r, t.s, t.t, t.u, t.v, t.w, t.x, t.y, t.z}));
  }

  /**
   * Records give component-wise equals, which the assertEquals on the value read back depends on.
   */
  record Inner(int count, String name) {
  }

  /**
   * Inner sits in the middle, so id reads back as 9 only if the nested map stops exactly at the
   * end of Inner's bytes.
   */
  record Outer(String label, Inner inner, int id) {
  }

  /**
   * Map serializator for Inner, used below as the middle field serializator of the Outer map; a
   * Map2Serializator is accepted wherever a plain Serializator is expected.
   */
  private static final Serializator<Inner> INNER = new Map2Serializator<>(
      new Tuple2<>(IntegerSerializator.INSTANCE, StringSerializator.INSTANCE),
      inner -> new Tuple2<>(inner.count(), inner.name()),
      t -> new Inner(t.a, t.b));

  @Test
  void nestedMapReadsBackInsideTheOuterBuffer() {
    // The outer map writes label, then the inner map's two fields inline in the same buffer, then
    // id.
    Serializator<Outer> outer = new Map3Serializator<>(
        new Tuple3<>(StringSerializator.INSTANCE, INNER, IntegerSerializator.INSTANCE),
        o -> new Tuple3<>(o.label(), o.inner(), o.id()),
        t -> new Outer(t.a, t.b, t.c));
    Outer value = new Outer("zewnątrz", new Inner(5, "środek"), 9);

    ByteBuffer bb = outer.serialize(value);
    // "zewnątrz" is 8 characters but 9 UTF-8 bytes because of 'ą', and "środek" is 6 characters
    // but 7 bytes because of 'ś'. With their 4-byte prefixes, Inner's 4-byte count and the 4-byte
    // id, that makes 32 bytes, with nothing added for the nesting.
    assertEquals(4 + 9 + 4 + 4 + 7 + 4, bb.capacity());
    // flip returns the same buffer, so reading advances bb itself, and Inner's deserialize must
    // leave the position just after its name for id to come back as 9.
    assertEquals(value, outer.deserialize(bb.flip()));
    assertEquals(0, bb.remaining());
  }

  @Test
  void truncatedBufferThrowsBeforeConstruct() {
    // Set by the construct function, to show whether the tuple-to-value step ran.
    AtomicBoolean constructed = new AtomicBoolean();
    Serializator<Inner> inner = new Map2Serializator<>(
        new Tuple2<>(IntegerSerializator.INSTANCE, StringSerializator.INSTANCE),
        i -> new Tuple2<>(i.count(), i.name()),
        t -> {
          constructed.set(true);
          return new Inner(t.a, t.b);
        });
    // Inner(1, "ab") encodes to 10 bytes: a 4-byte count, a 4-byte prefix and two letters.
    // Lowering the limit to 9 leaves the prefix promising 2 bytes when only 1 remains.
    ByteBuffer bb = inner.serialize(new Inner(1, "ab")).flip();
    bb.limit(bb.limit() - 1);

    // The string read runs out of bytes, and BufferUnderflowException reaches the caller without
    // being wrapped in another exception type.
    assertThrows(BufferUnderflowException.class, () -> inner.deserialize(bb));
    // The construct function never ran, so the map reads every field before it builds the value,
    // and a failed read builds no partial Inner.
    assertFalse(constructed.get());
  }
}
