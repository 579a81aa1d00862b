/*
 * Converts a RET value to seven separately encoded fields and back: serializeToList splits it with
 * deconstruct and encodes each part with its matching Serializator, and deserialize decodes the
 * parts in the same order from one shared buffer and rebuilds the value with construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map7Serializator<A, B, C, D, E, F, G, RET>
        implements AppendSerializator<RET> {

    /**
     * One Serializator per field, matched by position: a encodes a, through g encodes g.
     */
    private final Tuple7<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>> serializators;
    private final Function<RET, Tuple7<A, B, C, D, E, F, G>> deconstruct;
    /**
     * Inverse of deconstruct; if it does not rebuild what deconstruct splits, a round trip returns
     * a different value.
     */
    private final Function<Tuple7<A, B, C, D, E, F, G>, RET> construct;

    public Map7Serializator(
            Tuple7<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>, Serializator<E>, Serializator<F>, Serializator<G>> serializators,
            Function<RET, Tuple7<A, B, C, D, E, F, G>> deconstruct,
            Function<Tuple7<A, B, C, D, E, F, G>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    @NotNull
    public List<ByteBuffer> serializeToList(RET ret) {
        // deconstruct runs before any encoding; if it returns null, the first field access throws
        // NullPointerException.
        Tuple7<A, B, C, D, E, F, G> deconstructed = deconstruct.apply(ret);

        ByteBuffer a = serializators.a.serialize(deconstructed.a);
        ByteBuffer b = serializators.b.serialize(deconstructed.b);
        ByteBuffer c = serializators.c.serialize(deconstructed.c);
        ByteBuffer d = serializators.d.serialize(deconstructed.d);
        ByteBuffer e = serializators.e.serialize(deconstructed.e);
        ByteBuffer f = serializators.f.serialize(deconstructed.f);
        ByteBuffer g = serializators.g.serialize(deconstructed.g);

        // Fields go in order a to g, the order deserialize reads them back.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        bbs.add(a);
        bbs.add(b);
        bbs.add(c);
        bbs.add(d);
        bbs.add(e);
        bbs.add(f);
        bbs.add(g);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {

        // All seven reads share bb and each leaves its position at the next field, so each
        // Serializator must consume exactly the bytes it wrote.
        A a = serializators.a.deserialize(bb);
        B b = serializators.b.deserialize(bb);
        C c = serializators.c.deserialize(bb);
        D d = serializators.d.deserialize(bb);
        E e = serializators.e.deserialize(bb);
        F f = serializators.f.deserialize(bb);
        G g = serializators.g.deserialize(bb);

        return construct.apply(new Tuple7<>(a, b, c, d, e, f, g));

    }

}
