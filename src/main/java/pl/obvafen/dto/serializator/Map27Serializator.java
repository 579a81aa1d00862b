/*
 * Converts a RET into a list of byte buffers and back. A deconstruct function splits the value
 * into a tuple, one serializer handles each tuple slot, and a construct function rebuilds the
 * value. serializeToList serializes slots a through z in alphabetical order and returns their
 * buffers in that order. deserialize decodes the slots in the same order from one shared input
 * buffer and passes the tuple to construct. The two methods stay compatible only while both keep
 * the same slot order and the same serializer for each slot.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map27Serializator<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, RET> implements AppendSerializator<RET> {

    /**
     * Holds one serializer per slot: the serializer in slot a encodes and decodes component a, and
     * so on. Pairing a serializer with the wrong slot would read or write that component in the
     * wrong format.
     */
    private final Tuple27<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>, Serializator<Z>> serializators;
    /**
     * Splits a RET into its components. It must return a non-null tuple, because serializeToList
     * reads the tuple's fields directly and would throw NullPointerException.
     */
    private final Function<RET, Tuple27<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>> deconstruct;
    /**
     * A round trip gives back an equivalent RET only if this function rebuilds what deconstruct
     * took apart.
     */
    private final Function<Tuple27<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>, RET> construct;

	public Map27Serializator(
			Tuple27<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>, Serializator<L>, Serializator<M>, Serializator<N>, Serializator<O>, Serializator<P>, Serializator<Q>, Serializator<R>, Serializator<S>, Serializator<T>, Serializator<U>, Serializator<V>, Serializator<W>, Serializator<X>, Serializator<Y>, Serializator<Z>> serializators,
			Function<RET, Tuple27<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>> deconstruct,
			Function<Tuple27<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
	}

    @Override
    public @NotNull List<ByteBuffer> serializeToList(RET ret) {
        // Every component is serialized before the list is created, so if any slot serializer
        // throws, no partial list is returned.
        Tuple27<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z> deconstructed = deconstruct.apply(ret);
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
        // Each list entry is exactly one slot's output, in slot order, which is the order
        // deserialize reads them back. For example, if slot a yields 4 bytes and slot b yields 8,
        // the list starts with the 4-byte buffer, then the 8-byte one.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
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
        // The same buffer bb goes to every slot serializer in turn, so each slot reads from where
        // the previous one left off. Reordering these calls would hand bytes to the wrong decoder.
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
	    // The tuple is built in the same a-through-z order that serializeToList uses, so construct
	    // gets each decoded value in the slot it came from.
	    return construct.apply(new Tuple27<>(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z));
    }
}
