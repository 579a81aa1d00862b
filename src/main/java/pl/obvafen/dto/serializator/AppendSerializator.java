package pl.obvafen.dto.serializator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Serializator that might provide multiple buffers instead of one.
 * By default all buffers are merged to one ByteBuffer
 */
public interface AppendSerializator<T> extends Serializator<T> {

    @Contract(pure = true)
    @NotNull
    List<ByteBuffer> serializeToList(T t);

    @Override
    @NotNull
    @Contract(pure = true)
    default ByteBuffer serialize(T t) {
        List<ByteBuffer> bbs = serializeToList(t);
        // Each part counts at its full capacity, not its remaining bytes, so every part must hold
        // exactly its own data from index zero.
        int sum = bbs.stream().mapToInt(Buffer::capacity).sum();
        ByteBuffer finalBB = ByteBuffer.allocate(sum);
        // Rewind moves each part back to position zero, because its serializer leaves the position
        // after the written bytes; the returned buffer's position sits at its end.
        bbs.forEach(byteBuffer -> finalBB.put(byteBuffer.rewind()));
        return finalBB;
    }
}
