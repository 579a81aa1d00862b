/*
 * Converts a RET value to six separately encoded fields and back: serializeToList splits it with
 * deconstruct and encodes each part with its matching Serializator, and deserialize decodes the
 * parts in the same order from one shared buffer and rebuilds the value with construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map6Serializator<A, B, C, D, E, F, RET>
    implements AppendSerializator<RET> {

  /**
   * Position in this tuple decides which field each Serializator handles, so f is encoded by
   * serializators.f.
   */
  private final Tuple6<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>> serializators;
  private final Function<RET, Tuple6<A, B, C, D, E, F>> deconstruct;
  /**
   * Must rebuild what deconstruct splits out, or a round trip changes the value.
   */
  private final Function<Tuple6<A, B, C, D, E, F>, RET> construct;

  public Map6Serializator(
      Tuple6<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>> serializators,
      Function<RET, Tuple6<A, B, C, D, E, F>> deconstruct,
      Function<Tuple6<A, B, C, D, E, F>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(RET ret) {
    Tuple6<A, B, C, D, E, F> deconstructed = deconstruct.apply(ret);

    ByteBuffer a = serializators.a.serialize(deconstructed.a);
    ByteBuffer b = serializators.b.serialize(deconstructed.b);
    ByteBuffer c = serializators.c.serialize(deconstructed.c);
    ByteBuffer d = serializators.d.serialize(deconstructed.d);
    ByteBuffer e = serializators.e.serialize(deconstructed.e);
    ByteBuffer f = serializators.f.serialize(deconstructed.f);

    // The list keeps field order a to f, matching the read order below.
    ArrayList<ByteBuffer> bbs = new ArrayList<>();
    bbs.add(a);
    bbs.add(b);
    bbs.add(c);
    bbs.add(d);
    bbs.add(e);
    bbs.add(f);
    return bbs;
  }

  @Override
  public RET deserialize(ByteBuffer bb) {

    // Each read moves the shared buffer's position past its field, so this order must match the
    // list order above.
    A a = serializators.a.deserialize(bb);
    B b = serializators.b.deserialize(bb);
    C c = serializators.c.deserialize(bb);
    D d = serializators.d.deserialize(bb);
    E e = serializators.e.deserialize(bb);
    F f = serializators.f.deserialize(bb);

    return construct.apply(new Tuple6<>(a, b, c, d, e, f));

  }

}
