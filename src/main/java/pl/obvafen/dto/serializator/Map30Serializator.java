/*
 * Converts a RET value to and from bytes by splitting it into a Tuple30 of components a through z
 * and giving each component its own Serializator. To serialize, deconstruct turns the value into
 * the tuple, each component is serialized to its own buffer, and the buffers are returned as a
 * list in a-to-z order. To deserialize, the component serializators read from one shared
 * ByteBuffer in that same a-to-z order, and construct rebuilds the value from a new tuple. The two
 * directions agree only while the list order and the read order stay the same.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map30Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, RET> implements AppendSerializator<RET> {
    /**
     * Holds one Serializator per component, and each slot must match the component it handles:
     * serializators.c both writes deconstructed.c and reads back the value passed as c to the new
     * tuple.
     */
    private final Tuple30<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>, Serializator<Z>> serializators;
    /**
     * Splits a RET into its components for serializeToList; it is applied once per call, and its
     * result fields are read directly.
     */
    private final Function<RET, Tuple30<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>> deconstruct;
    /**
     * Rebuilds a RET from the freshly read components in deserialize; a round trip gives back an
     * equal value only if construct undoes what deconstruct does.
     */
    private final Function<Tuple30<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>, RET> construct;

    public Map30Serializator(Tuple30<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>, Serializator<Z>> serializators,
            Function<RET, Tuple30<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>> deconstruct,
            Function<Tuple30<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>, RET> construct) {
        // The arguments are stored without checks, so a null tuple or function shows up later as a
        // NullPointerException in the first serializeToList or deserialize call.
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    @NotNull
    public List<ByteBuffer> serializeToList(final RET ret) {
        // What happens when ret is null depends on deconstruct, because nothing here checks it.
        Tuple30<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z> deconstructed = deconstruct.apply(ret);
        // Every component is serialized before the list is built, so if any serializator throws,
        // the exception propagates and no partial list is returned.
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
        // A new ArrayList is made on every call, which keeps the @NotNull promise and lets callers
        // change the list without affecting later calls.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        // Buffers are added in the a-to-z order that deserialize reads them, so a value split into
        // (a, b, c, ...) yields [a's buffer, b's buffer, c's buffer, ...]. Reordering these adds
        // without reordering the reads would hand each component another component's bytes.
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
        // Every component serializator gets the same buffer, so each read starts wherever the
        // previous one left the buffer's position; the reads must keep the a-to-z order of the
        // adds in serializeToList.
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
        // The components are packed into a new tuple in read order and passed to construct, whose
        // result is returned unchanged.
        return construct.apply(new Tuple30<>(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z));
    }
}
