/*
 * Converts a RET to and from bytes through three component serializators. deconstruct splits the
 * value into a Tuple3, each part is serialized to its own buffer, and the buffers are returned in
 * a, b, c order. deserialize reads a, b and c in that same order from one shared buffer and hands
 * the new tuple to construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map3Serializator<A, B, C, RET> implements AppendSerializator<RET> {
    private final Tuple3<Serializator<A>, Serializator<B>, Serializator<C>> serializators;
    private final Function<RET, Tuple3<A, B, C>> deconstruct;
    private final Function<Tuple3<A, B, C>, RET> construct;

    public Map3Serializator(Tuple3<Serializator<A>, Serializator<B>, Serializator<C>> serializators,
            Function<RET, Tuple3<A, B, C>> deconstruct, Function<Tuple3<A, B, C>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    @NotNull
    public List<ByteBuffer> serializeToList(final RET ret) {
        Tuple3<A, B, C> deconstructed = deconstruct.apply(ret);
        ByteBuffer a = serializators.a.serialize(deconstructed.a);
        ByteBuffer b = serializators.b.serialize(deconstructed.b);
        ByteBuffer c = serializators.c.serialize(deconstructed.c);
        // A fresh list is built per call; its a, b, c order must match the read order in
        // deserialize, or the components would be decoded by the wrong serializators.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        bbs.add(a);
        bbs.add(b);
        bbs.add(c);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // All three reads use the same bb, so b is read from wherever a left the position, and c
        // from wherever b left it.
        A a = serializators.a.deserialize(bb);
        B b = serializators.b.deserialize(bb);
        C c = serializators.c.deserialize(bb);
        return construct.apply(new Tuple3<>(a, b, c));
    }
}
