/*
 * Maps a RET value to per-component byte buffers and back, using a Tuple31 of Serializators for
 * components a through z. Serializing runs deconstruct once, serializes each tuple component with
 * the serializator in the same slot, and collects the buffers in a-to-z order. Deserializing walks
 * a single ByteBuffer with those serializators in the same order, then passes the new Tuple31 to
 * construct. The instance keeps no state beyond its three final fields, so both methods depend
 * only on their argument and those fields.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map31Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, RET> implements AppendSerializator<RET> {
    /**
     * Slot letters pair each serializator with its component: the one in slot k serializes
     * deconstructed.k and produces the value later placed at k in the new tuple.
     */
    private final Tuple31<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>, Serializator<Z>> serializators;
    /**
     * Applied to the input of serializeToList; the tuple it returns supplies every value that gets
     * serialized.
     */
    private final Function<RET, Tuple31<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>> deconstruct;
    /**
     * Applied to the tuple built in deserialize; whether serializing and then deserializing
     * reproduces the original depends on construct inverting deconstruct.
     */
    private final Function<Tuple31<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>, RET> construct;

    public Map31Serializator(Tuple31<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>, Serializator<Z>> serializators,
            Function<RET, Tuple31<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>> deconstruct,
            Function<Tuple31<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>, RET> construct) {
        // No null checks are made here; a null argument fails with a NullPointerException only
        // when a method first uses it.
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    @NotNull
    public List<ByteBuffer> serializeToList(final RET ret) {
        // A null ret is passed straight to deconstruct, so its behaviour on null decides the
        // outcome.
        Tuple31<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z> deconstructed = deconstruct.apply(ret);
        // All serialize calls finish before any buffer reaches the list; an exception from any of
        // them leaves the caller with no result at all.
        ByteBuffer a = serializators.a.serialize(deconstructed.a);
        ByteBuffer b = serializators.b.serialize(deconstructed.b);
        ByteBuffer c = serializators.c.serialize(deconstructed.c);
        ByteBuffer d = serializators.d.serialize(deconstructed.d);
        ByteBuffer e = serializators.e.serialize(deconstructed.e);
        ByteBuffer f = serializators.f.serialize(deconstructed.f);
        ByteBuffer g = serializators.g.serialize(deconstructed.g);
        ByteBuffer h = serializators.h.serialize(deconstructed.h);
        ByteBuffer i = serializators.i.serialize(deconstructed.i);
        ByteBuffer j = serializators.j.serialize(deconstructed.j);
        ByteBuffer k = serializators.k.serialize(deconstructed.k);
        ByteBuffer l = serializators.l.serialize(deconstructed.l);
        ByteBuffer m = serializators.m.serialize(deconstructed.m);
        ByteBuffer n = serializators.n.serialize(deconstructed.n);
        ByteBuffer o = serializators.o.serialize(deconstructed.o);
        ByteBuffer p = serializators.p.serialize(deconstructed.p);
        ByteBuffer q = serializators.q.serialize(deconstructed.q);
        ByteBuffer r = serializators.r.serialize(deconstructed.r);
        ByteBuffer s = serializators.s.serialize(deconstructed.s);
        ByteBuffer t = serializators.t.serialize(deconstructed.t);
        ByteBuffer u = serializators.u.serialize(deconstructed.u);
        ByteBuffer v = serializators.v.serialize(deconstructed.v);
        ByteBuffer w = serializators.w.serialize(deconstructed.w);
        ByteBuffer x = serializators.x.serialize(deconstructed.x);
        ByteBuffer y = serializators.y.serialize(deconstructed.y);
        ByteBuffer z = serializators.z.serialize(deconstructed.z);
        // Each call builds its own list, so the result is never null and is never shared between
        // calls.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        // The add order must mirror the read order in deserialize: buffer 0 holds a, buffer 1
        // holds b, and so on up to z. Swapping two adds here without swapping the matching reads
        // would misalign every component between them.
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
        bbs.add(w);
        bbs.add(x);
        bbs.add(y);
        bbs.add(z);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // The same bb goes to every component serializator, so each one reads from the position
        // the previous one reached; changing this order breaks round trips with serializeToList.
        A a = serializators.a.deserialize(bb);
        B b = serializators.b.deserialize(bb);
        C c = serializators.c.deserialize(bb);
        D d = serializators.d.deserialize(bb);
        E e = serializators.e.deserialize(bb);
        F f = serializators.f.deserialize(bb);
        G g = serializators.g.deserialize(bb);
        H h = serializators.h.deserialize(bb);
        I i = serializators.i.deserialize(bb);
        J j = serializators.j.deserialize(bb);
        K k = serializators.k.deserialize(bb);
        L l = serializators.l.deserialize(bb);
        M m = serializators.m.deserialize(bb);
        N n = serializators.n.deserialize(bb);
        O o = serializators.o.deserialize(bb);
        P p = serializators.p.deserialize(bb);
        Q q = serializators.q.deserialize(bb);
        R r = serializators.r.deserialize(bb);
        S s = serializators.s.deserialize(bb);
        T t = serializators.t.deserialize(bb);
        U u = serializators.u.deserialize(bb);
        V v = serializators.v.deserialize(bb);
        W w = serializators.w.deserialize(bb);
        X x = serializators.x.deserialize(bb);
        Y y = serializators.y.deserialize(bb);
        Z z = serializators.z.deserialize(bb);
        // The values just read form a new Tuple31 in a-to-z order, and construct turns it into the
        // returned RET.
        return construct.apply(new Tuple31<>(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z));
    }
}
