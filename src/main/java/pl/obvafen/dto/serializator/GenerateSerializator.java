/*
 * Marker annotation with no elements and no behaviour of its own.
 */
package pl.obvafen.dto.serializator;

public @interface GenerateSerializator {
}
