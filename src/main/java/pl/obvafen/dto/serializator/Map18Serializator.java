/*
 * Converts between a RET and bytes via an eighteen-slot tuple whose slots each have their own
 * serializator. serializeToList applies deconstruct once, serializes slots a through r in order,
 * and returns eighteen buffers as a list. deserialize decodes the slots from one buffer in that
 * same order and hands the tuple to construct. A value comes back unchanged only if construct
 * reverses deconstruct and both methods use the same slot order.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lombok.val;
import org.jetbrains.annotations.NotNull;

/**
 * A through R are the eighteen component types, and RET is the composite type.
 */
public class Map18Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, RET> implements AppendSerializator<RET> {

  /**
   * Slot-aligned serializators, from a for component a to r for component r. This order governs
   * both output position and decode order.
   */
  final private Tuple18<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>>
      serializators;

  /**
   * Splits a RET into eighteen components before each is serialized.
   */
  final private Function<RET, Tuple18<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R>> deconstruct;

  /**
   * Rebuilds a RET from eighteen decoded components, in the slot layout deconstruct produces.
   */
  final private Function<Tuple18<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R>, RET> construct;

  public Map18Serializator(
      final Tuple18<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>> serializators,
      final Function<RET, Tuple18<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R>> deconstruct,
      final Function<Tuple18<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(final RET ret) {
    // All eighteen components below are read from this single tuple, so deconstruct is invoked
    // once per call.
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
    final val q = serializators.q.serialize(deconstructed.q);
    final val r = serializators.r.serialize(deconstructed.r);

    // Slot order fills the list: a sits at index 0 and r at index 17, eighteen buffers in all.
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
    bbs.add(q);
    bbs.add(r);
    return bbs;
  }

  @Override
  public RET deserialize(final ByteBuffer bb) {
    // The one buffer passes through eighteen deserializers from a to r, the same sequence
    // serializeToList writes. Editing one sequence alone would decode a component with another
    // slot's serializator.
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
    final Q q = serializators.q.deserialize(bb);
    final R r = serializators.r.deserialize(bb);
    // construct sees the components only after all eighteen have decoded. An exception in any slot
    // ends the call before a RET is built.
    return construct.apply(
        new Tuple18<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R>(a, b, c, d, e, f, g, h, i,
            j, k, l, m, n, o, p, q, r));
  }
}
