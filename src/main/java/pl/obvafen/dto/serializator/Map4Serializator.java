/*
 * Converts a RET to and from bytes through four component serializators. deconstruct splits the
 * value into a Tuple4, each of a, b, c and d is serialized to a separate buffer, and the buffers
 * are returned in that order. deserialize reads the four components in the same order from a
 * single shared buffer, and construct rebuilds the value; a round trip works only if construct
 * undoes deconstruct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map4Serializator<A, B, C, D, RET> implements AppendSerializator<RET> {
    private final Tuple4<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>> serializators;
    private final Function<RET, Tuple4<A, B, C, D>> deconstruct;
    private final Function<Tuple4<A, B, C, D>, RET> construct;

    public Map4Serializator(Tuple4<Serializator<A>, Serializator<B>, Serializator<C>, Serializator<D>> serializators,
            Function<RET, Tuple4<A, B, C, D>> deconstruct, Function<Tuple4<A, B, C, D>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    @NotNull
    public List<ByteBuffer> serializeToList(final RET ret) {
        Tuple4<A, B, C, D> deconstructed = deconstruct.apply(ret);
        ByteBuffer a = serializators.a.serialize(deconstructed.a);
        ByteBuffer b = serializators.b.serialize(deconstructed.b);
        ByteBuffer c = serializators.c.serialize(deconstructed.c);
        ByteBuffer d = serializators.d.serialize(deconstructed.d);
        // The list is new on every call, and index 0 to 3 holds a to d, matching the order
        // deserialize reads them.
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        bbs.add(a);
        bbs.add(b);
        bbs.add(c);
        bbs.add(d);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // All four reads share bb, so each one starts where the previous one left its position;
        // reordering these reads breaks round trips with serializeToList.
        A a = serializators.a.deserialize(bb);
        B b = serializators.b.deserialize(bb);
        C c = serializators.c.deserialize(bb);
        D d = serializators.d.deserialize(bb);
        return construct.apply(new Tuple4<>(a, b, c, d));
    }
}
