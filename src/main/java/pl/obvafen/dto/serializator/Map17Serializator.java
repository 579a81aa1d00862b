/*
 * Serializes a RET by mapping it onto a seventeen-slot tuple and delegating each slot to its own
 * serializator, and deserializes by reversing those steps. serializeToList calls deconstruct,
 * serializes components a through q in order, and returns seventeen buffers in a list. deserialize
 * feeds one buffer to the seventeen deserializers in the same order and gives the resulting tuple
 * to construct. Keeping slot order, serializators and the two mapping functions in agreement is
 * what lets a value round-trip.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lombok.val;
import org.jetbrains.annotations.NotNull;

/**
 * A through Q name the seventeen component types, and RET names the type being mapped.
 */
public class Map17Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, RET> implements AppendSerializator<RET> {

  /**
   * Slot a of this tuple serializes component a, slot q serializes component q. Slot position
   * decides where a component lands in the output and when it is decoded.
   */
  final private Tuple17<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>>
      serializators;

  /**
   * Maps a RET onto seventeen components. Its slot order must match construct's.
   */
  final private Function<RET, Tuple17<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q>> deconstruct;

  /**
   * Maps seventeen decoded components back to a RET.
   */
  final private Function<Tuple17<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q>, RET> construct;

  public Map17Serializator(
      final Tuple17<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>> serializators,
      final Function<RET, Tuple17<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q>> deconstruct,
      final Function<Tuple17<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q>, RET> construct) {
    this.serializators = serializators;
    this.deconstruct = deconstruct;
    this.construct = construct;
  }

  @Override
  @NotNull
  public List<ByteBuffer> serializeToList(final RET ret) {
    // One deconstruct call supplies all seventeen components, so the RET itself is not touched
    // after this line.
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

    // Adding in slot order yields seventeen entries, with a at index 0 and q at index 16.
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
    return bbs;
  }

  @Override
  public RET deserialize(final ByteBuffer bb) {
    // Each of the seventeen deserializers receives the same buffer, called from a to q as
    // serializeToList emits. A slot moved in one method but not the other would be decoded with
    // the wrong serializator.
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
    // construct is reached only when all seventeen slots decode without an exception, and it
    // receives them as one tuple.
    return construct
        .apply(new Tuple17<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q>(a, b, c, d, e, f, g,
            h, i, j, k, l, m, n, o, p, q));
  }
}
