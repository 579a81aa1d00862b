/*
 * Serializes a RET value as eleven consecutive fields. deconstruct splits the value into an
 * eleven-slot tuple, and the serializator in the matching slot writes each element. The buffers
 * are returned in slot order a through k, ready for AppendSerializator's default serialize to
 * concatenate. deserialize reads the eleven slots in the same order from one shared buffer and
 * rebuilds the value through construct. The slot order therefore is the byte layout, and both
 * directions must list the slots identically.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map11Serializator<A, B, C, D, E, F, G, H, I, J, K, RET> implements AppendSerializator<RET> {

    /**
     * Slot a here encodes and decodes slot a of the deconstructed tuple, continuing through k; the
     * generic types pair each serializator with its element.
     */
    private final Tuple11<Serializator<A>,
            Serializator<B>,
            Serializator<C>,
            Serializator<D>,
            Serializator<E>,
            Serializator<F>,
            Serializator<G>,
            Serializator<H>,
            Serializator<I>,
            Serializator<J>,
            Serializator<K>> serializators;

    private final Function<RET, Tuple11<A, B, C, D, E, F, G, H, I, J, K>> deconstruct;

    private final Function<Tuple11<A, B, C, D, E, F, G, H, I, J, K>, RET> construct;

    /**
     * @param serializators a tuple the same size as RET
     * @param deconstruct   splitting RET into tuple
     * @param construct     building up RET from tuple
     */
    public Map11Serializator(Tuple11<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>, Serializator<J>, Serializator<K>> serializators, Function<RET, Tuple11<A, B, C, D, E, F, G, H, I, J, K>> deconstruct, Function<Tuple11<A, B, C, D, E, F, G, H, I, J, K>, RET> construct) {
        // References are stored as given with no checks, so a null argument only shows up as a
        // NullPointerException when serializing or deserializing.
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @NotNull
    @Override
    public List<ByteBuffer> serializeToList(RET ret) {
        // deconstruct is applied once per call; with eleven IntegerSerializator slots, serialize
        // later allocates 11 × 4 = 44 bytes, the sum of the part capacities.
        Tuple11<A, B, C, D, E, F, G, H, I, J, K> deconstructed = deconstruct.apply(ret);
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

        // Adding in order a to k fixes where each field lands, since the default serialize copies
        // the entries back to back in list order.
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
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // Every read advances the same bb, so each part serializator must stop exactly where the
        // next field begins; reading out of the order used by serializeToList would corrupt all
        // later slots.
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
        return construct.apply(new Tuple11<>(a, b, c, d, e, f, g, h, i, j, k));
    }
}
