/*
 * Converts a RET value to nine separately encoded fields and back: serializeToList splits it with
 * deconstruct and encodes each part with its matching Serializator, and deserialize decodes the
 * parts in the same order from one shared buffer and rebuilds the value with construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map9Serializator<A, B, C, D, E, F, G, H, I, RET>
        implements AppendSerializator<RET> {

    /**
     * One Serializator per field, matched by position: a encodes a, through i encodes i.
     */
    private final Tuple9<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>> serializators;
    private final Function<RET, Tuple9<A, B, C, D, E, F, G, H, I>> deconstruct;
    /**
     * Inverse of deconstruct; a round trip only returns an equal value if this rebuilds what
     * deconstruct split.
     */
    private final Function<Tuple9<A, B, C, D, E, F, G, H, I>, RET> construct;

    public Map9Serializator(
            Tuple9<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>, Serializator<H>, Serializator<I>> serializators,
            Function<RET, Tuple9<A, B, C, D, E, F, G, H, I>> deconstruct,
            Function<Tuple9<A, B, C, D, E, F, G, H, I>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    @NotNull
    public List<ByteBuffer> serializeToList(RET ret) {
        // deconstruct runs before any encoding; if it returns null, the first field access throws
        // NullPointerException.
        Tuple9<A, B, C, D, E, F, G, H, I> deconstructed = deconstruct.apply(ret);

        // Each field is encoded into its own buffer; nothing is joined here.
        ByteBuffer a = serializators.a.serialize(deconstructed.a);
        ByteBuffer b = serializators.b.serialize(deconstructed.b);
        ByteBuffer c = serializators.c.serialize(deconstructed.c);
        ByteBuffer d = serializators.d.serialize(deconstructed.d);
        ByteBuffer e = serializators.e.serialize(deconstructed.e);
        ByteBuffer f = serializators.f.serialize(deconstructed.f);
        ByteBuffer g = serializators.g.serialize(deconstructed.g);
        ByteBuffer h = serializators.h.serialize(deconstructed.h);
        ByteBuffer i = serializators.i.serialize(deconstructed.i);

        // Order a to i here is the order deserialize reads the fields back.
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
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {

        // Every read advances the shared bb, so each call must consume exactly its field's bytes;
        // if one throws, construct is never called and bb stays partly read.
        A a = serializators.a.deserialize(bb);
        B b = serializators.b.deserialize(bb);
        C c = serializators.c.deserialize(bb);
        D d = serializators.d.deserialize(bb);
        E e = serializators.e.deserialize(bb);
        F f = serializators.f.deserialize(bb);
        G g = serializators.g.deserialize(bb);
        H h = serializators.h.deserialize(bb);
        I i = serializators.i.deserialize(bb);

        // construct receives a new tuple of the nine decoded fields in declaration order.
        return construct.apply(new Tuple9<>(a, b, c, d, e, f, g, h, i));

    }
}
