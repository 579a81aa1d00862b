/*
 * Encodes a single Integer as four bytes and reads it back from a buffer's current position.
 */
package pl.obvafen.dto.serializator;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public class IntegerSerializator implements Serializator<Integer> {

    public static Serializator<Integer> INSTANCE = new IntegerSerializator();

    private IntegerSerializator() {

    }

    @NotNull
    @Override
    public ByteBuffer serialize(@NotNull Integer value) {
        ByteBuffer bb = ByteBuffer.allocate(Integer.BYTES);
        bb.putInt(value);
        return bb;
    }

    @NotNull
    @Override
    public Integer deserialize(@NotNull ByteBuffer bb) {
        // getInt is a relative read, so this consumes four bytes and advances bb, letting
        // composite serializators read the next field straight after.
        return bb.getInt();
    }
}
