/*
 * Adapts a single Serializator<A> to values of type RET. serializeToList splits the value with
 * deconstruct and serializes its one component. deserialize reads that component back and rebuilds
 * RET with construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map1Serializator<A, RET>
    implements AppendSerializator<RET> {

    private final Tuple1<Serializator<A>> serializators;
    private final Function<RET, Tuple1<A>> deconstruct;
    private final Function<Tuple1<A>, RET> construct;

    public Map1Serializator(Tuple1<Serializator<A>> serializators,
        Function<RET, Tuple1<A>> deconstruct,
        Function<Tuple1<A>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
    }

    @Override
    public @NotNull List<ByteBuffer> serializeToList(RET ret) {
        // deconstruct must not return null, because the next line reads field a of its result.
        var deconstructed = deconstruct.apply(ret);
        var a = serializators.a.serialize(deconstructed.a);
        // Each call returns a new mutable list holding exactly one buffer.
        var bbs = new ArrayList<ByteBuffer>();
        bbs.add(a);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        var a = serializators.a.deserialize(bb);
        return construct.apply(new Tuple1<>(a));
    }
}
