/*
 * Turns a RET into bytes by splitting it into a fifteen-slot tuple and handing each slot to its
 * own serializator, and turns bytes back into a RET the same way. serializeToList calls
 * deconstruct, serializes components a through o in order, and returns the fifteen buffers as a
 * list. deserialize runs the matching deserializers in the same order against one shared buffer,
 * then passes the decoded tuple to construct. Round trips hold only when construct inverts
 * deconstruct and the two methods keep the same slot order.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lombok.val;
import org.jetbrains.annotations.NotNull;

/**
 * A through O are the component types, one per slot, and RET is the composite type being mapped.
 */
public class Map15Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, RET> implements AppendSerializator<RET> {

  /**
   * The serializator in slot a handles component a, and so on through o. This slot order fixes
   * where each component sits in the output and when it is read back.
   */
  final private Tuple15<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>>
      serializators;

  /**
   * Splits a RET into fifteen components. Its slot layout must match the one construct expects.
   */
  final private Function<RET, Tuple15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>> deconstruct;

  /**
   * Rebuilds a RET from the fifteen decoded components.
   */
  final private Function<Tuple15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>, RET> construct;

  public Map15Serializator(
      final Tuple15<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>> serializators,
      final Function<RET, Tuple15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>> deconstruct,
      final Function<Tuple15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(final RET ret) {
    // deconstruct runs once, and all fifteen components below come from this one tuple.
    final val deconstructed = deconstruct.apply(ret);
    final val a = serializators.a.serialize(deconstructed.a);
    final val b = serializators.b.serialize(deconstructed.b);
    final val c = serializators.c.serialize(deconstructed.c);
    final val d = serializators.d.serialize(deconstructed.d);
    final val e = serializators.e.serialize(deconstructed.e);
    final val f = serializators.f.serialize(deconstructed.f);
    final val g = serializators.g.serialize(deconstructed.g);
    final val h = serializators.h.serialize(deconstructed.h);
    final val i = serializators.i.serialize(deconstructed.i);
    final val j = serializators.j.serialize(deconstructed.j);
    final val k = serializators.k.serialize(deconstructed.k);
    final val l = serializators.l.serialize(deconstructed.l);
    final val m = serializators.m.serialize(deconstructed.m);
    final val n = serializators.n.serialize(deconstructed.n);
    final val o = serializators.o.serialize(deconstructed.o);

    // Buffers go in by slot, so index 0 holds a and index 14 holds o.
    List<ByteBuffer> bbs = new ArrayList<ByteBuffer>();
    bbs.add(a);
    bbs.add(b);
    bbs.add(c);
    bbs.add(d);
    bbs.add(e);
    bbs.add(f);
    bbs.add(g);
    bbs.add(h);
    bbs.add(i);
    bbs.add(j);
    bbs.add(k);
    bbs.add(l);
    bbs.add(m);
    bbs.add(n);
    bbs.add(o);
    return bbs;
  }

  @Override
  public RET deserialize(final ByteBuffer bb) {
    // One buffer goes to all fifteen deserializers in the order a to o, which is the order
    // serializeToList emits. Reordering lines here without the same change there would decode a
    // component with another slot's serializator.
    final A a = serializators.a.deserialize(bb);
    final B b = serializators.b.deserialize(bb);
    final C c = serializators.c.deserialize(bb);
    final D d = serializators.d.deserialize(bb);
    final E e = serializators.e.deserialize(bb);
    final F f = serializators.f.deserialize(bb);
    final G g = serializators.g.deserialize(bb);
    final H h = serializators.h.deserialize(bb);
    final I i = serializators.i.deserialize(bb);
    final J j = serializators.j.deserialize(bb);
    final K k = serializators.k.deserialize(bb);
    final L l = serializators.l.deserialize(bb);
    final M m = serializators.m.deserialize(bb);
    final N n = serializators.n.deserialize(bb);
    final O o = serializators.o.deserialize(bb);
    // construct runs only after all fifteen components decode, so an exception from any
    // deserializer leaves it uncalled.
    return construct
        .apply(new Tuple15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>(a, b, c, d, e, f, g, h, i, j,
            k, l, m, n, o));
  }
}
