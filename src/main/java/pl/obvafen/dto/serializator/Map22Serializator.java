/*
 * Converts a value of type RET to and from twenty-two component values, each handled by its own
 * Serializator held in one tuple. serializeToList calls deconstruct to obtain a Tuple22,
 * serializes each component from a to v, and returns one buffer per component in that order.
 * deserialize reads the twenty-two components in the same order from one shared buffer and hands
 * the resulting Tuple22 to construct. The component order in the tuples is the encoded order, so
 * it has to match on both paths. construct must rebuild what deconstruct took apart for a value to
 * round-trip.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map22Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, RET>
    implements AppendSerializator<RET> {

    /**
     * Each slot holds the serializator for the same-named component. The slot order sets both the
     * position of its buffer in the output list and its turn when reading.
     */
    private final Tuple22<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>> serializators;
    private final Function<RET, Tuple22<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V>> deconstruct;
    private final Function<Tuple22<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V>, RET> construct;

    public Map22Serializator(
        Tuple22<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>> serializators,
        Function<RET, Tuple22<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V>> deconstruct,
        Function<Tuple22<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    public @NotNull List<ByteBuffer> serializeToList(RET ret) {
        // deconstruct must return a non-null tuple, since its fields are read right after this
        // line.
        var deconstructed = deconstruct.apply(ret);
        // Serialization of all twenty-two components finishes before any list is created. An
        // exception from one serializator leaves the caller with no partial result.
        var a = serializators.a.serialize(deconstructed.a);
        var b = serializators.b.serialize(deconstructed.b);
        var c = serializators.c.serialize(deconstructed.c);
        var d = serializators.d.serialize(deconstructed.d);
        var e = serializators.e.serialize(deconstructed.e);
        var f = serializators.f.serialize(deconstructed.f);
        var g = serializators.g.serialize(deconstructed.g);
        var h = serializators.h.serialize(deconstructed.h);
        var i = serializators.i.serialize(deconstructed.i);
        var j = serializators.j.serialize(deconstructed.j);
        var k = serializators.k.serialize(deconstructed.k);
        var l = serializators.l.serialize(deconstructed.l);
        var m = serializators.m.serialize(deconstructed.m);
        var n = serializators.n.serialize(deconstructed.n);
        var o = serializators.o.serialize(deconstructed.o);
        var p = serializators.p.serialize(deconstructed.p);
        var q = serializators.q.serialize(deconstructed.q);
        var r = serializators.r.serialize(deconstructed.r);
        var s = serializators.s.serialize(deconstructed.s);
        var t = serializators.t.serialize(deconstructed.t);
        var u = serializators.u.serialize(deconstructed.u);
        var v = serializators.v.serialize(deconstructed.v);
        // The returned list is new, mutable and holds exactly 22 buffers: index 0 is a's bytes and
        // index 21 is v's.
        var bbs = new ArrayList<ByteBuffer>();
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
        bbs.add(t);
        bbs.add(u);
        bbs.add(v);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // Every call reads from the same bb, in the a-to-v order used by serializeToList. Each
        // serializator must leave the buffer positioned after its own bytes for the next one to
        // start in the right place.
        var a = serializators.a.deserialize(bb);
        var b = serializators.b.deserialize(bb);
        var c = serializators.c.deserialize(bb);
        var d = serializators.d.deserialize(bb);
        var e = serializators.e.deserialize(bb);
        var f = serializators.f.deserialize(bb);
        var g = serializators.g.deserialize(bb);
        var h = serializators.h.deserialize(bb);
        var i = serializators.i.deserialize(bb);
        var j = serializators.j.deserialize(bb);
        var k = serializators.k.deserialize(bb);
        var l = serializators.l.deserialize(bb);
        var m = serializators.m.deserialize(bb);
        var n = serializators.n.deserialize(bb);
        var o = serializators.o.deserialize(bb);
        var p = serializators.p.deserialize(bb);
        var q = serializators.q.deserialize(bb);
        var r = serializators.r.deserialize(bb);
        var s = serializators.s.deserialize(bb);
        var t = serializators.t.deserialize(bb);
        var u = serializators.u.deserialize(bb);
        var v = serializators.v.deserialize(bb);
        // construct is reached only after all twenty-two reads complete. The tuple arguments keep
        // the same a-to-v order as the type parameters.
        return construct.apply(new Tuple22<>(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v));
    }
}
