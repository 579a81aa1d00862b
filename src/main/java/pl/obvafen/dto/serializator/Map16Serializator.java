/*
 * Maps a RET to and from bytes through a sixteen-slot tuple, with one serializator per slot.
 * serializeToList applies deconstruct once, serializes components a through p in order, and
 * collects the sixteen buffers into a list. deserialize reads the components back from a single
 * buffer in that same order and then rebuilds the RET with construct. deconstruct and construct
 * must agree on which value goes in which slot for a value to survive a round trip.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lombok.val;
import org.jetbrains.annotations.NotNull;

/**
 * A through P are the sixteen component types, and RET is the composite type.
 */
public class Map16Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, RET> implements AppendSerializator<RET> {

  /**
   * Slot-matched serializators: slot a serializes component a, through slot p. Their order here
   * sets both the output order and the read order.
   */
  final private Tuple16<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>>
      serializators;

  /**
   * Breaks a RET into sixteen components ahead of serialization.
   */
  final private Function<RET, Tuple16<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P>> deconstruct;

  /**
   * Assembles a RET from sixteen decoded components. For round trips it should undo deconstruct.
   */
  final private Function<Tuple16<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P>, RET> construct;

  public Map16Serializator(
      final Tuple16<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>> serializators,
      final Function<RET, Tuple16<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P>> deconstruct,
      final Function<Tuple16<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(final RET ret) {
    // The RET is only read through this tuple. deconstruct is not called again for later slots.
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
    final val p = serializators.p.serialize(deconstructed.p);

    // Entries follow slot order: index 0 is a, index 15 is p, giving sixteen buffers in total.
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
    bbs.add(p);
    return bbs;
  }

  @Override
  public RET deserialize(final ByteBuffer bb) {
    // All sixteen deserializers share this buffer and run from a to p, mirroring serializeToList.
    // Both sequences must change together if a slot is added, removed or moved.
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
    final P p = serializators.p.deserialize(bb);
    // The tuple is built only once every slot has decoded. An exception from any deserializer
    // propagates before construct is called.
    return construct
        .apply(new Tuple16<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P>(a, b, c, d, e, f, g, h, i,
            j, k, l, m, n, o, p));
  }
}
