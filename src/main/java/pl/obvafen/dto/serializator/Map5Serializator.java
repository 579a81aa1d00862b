/*
 * Converts a RET value to five separately encoded fields and back: serializeToList splits it with
 * deconstruct and encodes each part with its matching Serializator, and deserialize decodes the
 * parts in that same order from one buffer and rebuilds the value with construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map5Serializator<A, B, C, D, E, RET>
    implements AppendSerializator<RET> {

  private final Tuple5<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>> serializators;
  /**
   * For a round trip to give back an equal value, construct must undo what this function splits
   * out.
   */
  private final Function<RET, Tuple5<A, B, C, D, E>> deconstruct;
  private final Function<Tuple5<A, B, C, D, E>, RET> construct;

  public Map5Serializator(
      Tuple5<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>> serializators,
      Function<RET, Tuple5<A, B, C, D, E>> deconstruct,
      Function<Tuple5<A, B, C, D, E>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(RET ret) {
    Tuple5<A, B, C, D, E> deconstructed = deconstruct.apply(ret);

    ByteBuffer a = serializators.a.serialize(deconstructed.a);
    ByteBuffer b = serializators.b.serialize(deconstructed.b);
    ByteBuffer c = serializators.c.serialize(deconstructed.c);
    ByteBuffer d = serializators.d.serialize(deconstructed.d);
    ByteBuffer e = serializators.e.serialize(deconstructed.e);

    // Buffers are added in field order a to e, the same order deserialize reads them back.
    ArrayList<ByteBuffer> bbs = new ArrayList<>();
    bbs.add(a);
    bbs.add(b);
    bbs.add(c);
    bbs.add(d);
    bbs.add(e);
    return bbs;
  }

  @Override
  public RET deserialize(ByteBuffer bb) {

    // All five reads advance the same buffer, so each must consume exactly its own field's bytes;
    // swapping two lines would misread the rest.
    A a = serializators.a.deserialize(bb);
    B b = serializators.b.deserialize(bb);
    C c = serializators.c.deserialize(bb);
    D d = serializators.d.deserialize(bb);
    E e = serializators.e.deserialize(bb);

    return construct.apply(new Tuple5<>(a, b, c, d, e));

  }

}
