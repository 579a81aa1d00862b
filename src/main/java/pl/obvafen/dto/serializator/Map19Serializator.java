/*
 * Serializes a RET by deconstructing it into a nineteen-slot tuple and running each slot through
 * its own serializator. Deserializing runs the same serializators in reverse role to rebuild the
 * RET. serializeToList yields nineteen buffers in slot order a through s. deserialize reads slots
 * a through s from one shared buffer, in that order, and passes the tuple to construct. The design
 * depends on deconstruct and construct being inverse mappings and on both methods walking the
 * slots identically.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lombok.val;
import org.jetbrains.annotations.NotNull;

/**
 * A through S are the nineteen component types, and RET is the composite type both methods map.
 */
public class Map19Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, RET> implements AppendSerializator<RET> {

  /**
   * One serializator per slot, a through s. The position of each in this tuple sets where its
   * component goes in the output and when it is decoded.
   */
  final private Tuple19<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>>
      serializators;

  /**
   * Splits a RET into nineteen components. The slot layout must be the one construct reads.
   */
  final private Function<RET, Tuple19<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S>> deconstruct;

  /**
   * Reassembles a RET from nineteen decoded components. For round trips it should reverse
   * deconstruct.
   */
  final private Function<Tuple19<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S>, RET> construct;

  public Map19Serializator(
      final Tuple19<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>> serializators,
      final Function<RET, Tuple19<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S>> deconstruct,
      final Function<Tuple19<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(final RET ret) {
    // deconstruct is applied once, and every slot below draws from this one tuple rather than from
    // the RET.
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
    final val s = serializators.s.serialize(deconstructed.s);

    // Slot order gives nineteen entries, with a at index 0 and s at index 18.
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
    bbs.add(s);
    return bbs;
  }

  @Override
  public RET deserialize(final ByteBuffer bb) {
    // Nineteen deserializers share this buffer and are called from a to s, the same order
    // serializeToList uses. Adding, removing or moving a slot requires the same change in both
    // methods.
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
    final S s = serializators.s.deserialize(bb);
    // The tuple reaches construct only after all nineteen slots decode. An exception from any
    // deserializer propagates and construct never runs.
    return construct.apply(
        new Tuple19<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S>(a, b, c, d, e, f, g, h,
            i, j, k, l, m, n, o, p, q, r, s));
  }
}
