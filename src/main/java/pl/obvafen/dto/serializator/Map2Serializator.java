/*
 * Serializes a RET by splitting it with deconstruct into two components and returning their
 * buffers in order, a then b. It rebuilds the value by decoding a then b from one buffer and
 * passing the pair to construct.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class Map2Serializator<A, B, RET> implements AppendSerializator<RET> {

    private final Tuple2<Serializator<A>, Serializator<B>> serializators;
    private final Function<RET, Tuple2<A, B>> deconstruct;
    private final Function<Tuple2<A, B>, RET> construct;

	public Map2Serializator(
			Tuple2<Serializator<A>, Serializator<B>> serializators,
			Function<RET, Tuple2<A, B>> deconstruct,
			Function<Tuple2<A, B>, RET> construct) {
        this.serializators = serializators;
        this.deconstruct = deconstruct;
        this.construct = construct;
	}

    @Override
    public @NotNull List<ByteBuffer> serializeToList(RET ret) {
        Tuple2<A, B> deconstructed = deconstruct.apply(ret);
        ByteBuffer a = serializators.a.serialize(deconstructed.a);
        ByteBuffer b = serializators.b.serialize(deconstructed.b);
        ArrayList<ByteBuffer> bbs = new ArrayList<>();
        bbs.add(a);
		bbs.add(b);
        return bbs;
    }

    @Override
    public RET deserialize(ByteBuffer bb) {
        // a must be decoded before b, because both read from the same buffer bb in the order
        // serializeToList produced them.
        A a = serializators.a.deserialize(bb);
		B b = serializators.b.deserialize(bb);
	    return construct.apply(new Tuple2<>(a, b));
    }
}
