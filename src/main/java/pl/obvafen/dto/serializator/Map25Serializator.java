/*
 * Converts a RET to and from twenty-five component values by pairing a split function, a join
 * function and one Serializator for each component. On writing, deconstruct yields a Tuple25, each
 * element is serialized by the serializator at the matching position, and the buffers are returned
 * as a list ordered a through y. On reading, the same serializators consume one shared buffer in
 * that same order, and construct assembles the results. The three final fields are assigned once
 * in the constructor and only read afterwards.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map25Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, RET> implements AppendSerializator<RET> {

    /**
     * Element k here serializes element k of the value tuples, and the generic parameters force
     * the two to have the same type.
     */
    private final Tuple25<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>> serializators;
    /**
     * If this returns null, serializeToList throws NullPointerException at the first field access
     * on the result.
     */
    private final Function<RET, Tuple25<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y>> deconstruct;
    /**
     * Receives the tuple assembled by deserialize; values survive a write and read only when this
     * undoes deconstruct.
     */
    private final Function<Tuple25<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y>, RET> construct;

    /**
     * No argument is checked here, so a null serializator tuple or function fails later, when a
     * method first dereferences it.
     */
    public Map25Serializator(Tuple25<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>> serializators,
                       Function<RET, Tuple25<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y>> deconstruct, Function<Tuple25<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @NotNull
    @Override
    public List<ByteBuffer> serializeToList(RET ret) {
        // All twenty-five buffers are produced before any list exists; an exception from one
        // serializator leaves the caller with no result at all.
        Tuple25<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y> deconstructed = deconstruct.apply(ret);
        ByteBuffer aBuffer = serializators.a.serialize(deconstructed.a);
        ByteBuffer bBuffer = serializators.b.serialize(deconstructed.b);
        ByteBuffer cBuffer = serializators.c.serialize(deconstructed.c);
        ByteBuffer dBuffer = serializators.d.serialize(deconstructed.d);
        ByteBuffer eBuffer = serializators.e.serialize(deconstructed.e);
        ByteBuffer fBuffer = serializators.f.serialize(deconstructed.f);
        ByteBuffer gBuffer = serializators.g.serialize(deconstructed.g);
        ByteBuffer hBuffer = serializators.h.serialize(deconstructed.h);
        ByteBuffer iBuffer = serializators.i.serialize(deconstructed.i);
        ByteBuffer jBuffer = serializators.j.serialize(deconstructed.j);
        ByteBuffer kBuffer = serializators.k.serialize(deconstructed.k);
        ByteBuffer lBuffer = serializators.l.serialize(deconstructed.l);
        ByteBuffer mBuffer = serializators.m.serialize(deconstructed.m);
        ByteBuffer nBuffer = serializators.n.serialize(deconstructed.n);
        ByteBuffer oBuffer = serializators.o.serialize(deconstructed.o);
        ByteBuffer pBuffer = serializators.p.serialize(deconstructed.p);
        ByteBuffer qBuffer = serializators.q.serialize(deconstructed.q);
        ByteBuffer rBuffer = serializators.r.serialize(deconstructed.r);
        ByteBuffer sBuffer = serializators.s.serialize(deconstructed.s);
        ByteBuffer tBuffer = serializators.t.serialize(deconstructed.t);
        ByteBuffer uBuffer = serializators.u.serialize(deconstructed.u);
        ByteBuffer vBuffer = serializators.v.serialize(deconstructed.v);
        ByteBuffer wBuffer = serializators.w.serialize(deconstructed.w);
        ByteBuffer xBuffer = serializators.x.serialize(deconstructed.x);
        ByteBuffer yBuffer = serializators.y.serialize(deconstructed.y);
        // The add order is the wire order: index 0 holds component a and index 24 holds component
        // y, so the list always has 25 entries.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        bbs.add(aBuffer);
        bbs.add(bBuffer);
        bbs.add(cBuffer);
        bbs.add(dBuffer);
        bbs.add(eBuffer);
        bbs.add(fBuffer);
        bbs.add(gBuffer);
        bbs.add(hBuffer);
        bbs.add(iBuffer);
        bbs.add(jBuffer);
        bbs.add(kBuffer);
        bbs.add(lBuffer);
        bbs.add(mBuffer);
        bbs.add(nBuffer);
        bbs.add(oBuffer);
        bbs.add(pBuffer);
        bbs.add(qBuffer);
        bbs.add(rBuffer);
        bbs.add(sBuffer);
        bbs.add(tBuffer);
        bbs.add(uBuffer);
        bbs.add(vBuffer);
        bbs.add(wBuffer);
        bbs.add(xBuffer);
        bbs.add(yBuffer);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // One buffer bb is handed to all twenty-five readers in turn, so each has to leave it
        // positioned at the start of the next component's bytes.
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
        // construct runs only after every component read has finished; a failing reader throws
        // before this point, and nothing is constructed.
        return construct.apply(new Tuple25<>(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y));
    }
}
