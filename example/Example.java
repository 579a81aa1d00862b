import java.nio.ByteBuffer;

import pl.obvafen.dto.serializator.IntegerSerializator;
import pl.obvafen.dto.serializator.Map2Serializator;
import pl.obvafen.dto.serializator.Map3Serializator;
import pl.obvafen.dto.serializator.Serializator;
import pl.obvafen.dto.serializator.StringSerializator;
import pl.obvafen.dto.serializator.Tuple2;
import pl.obvafen.dto.serializator.Tuple3;

/**
 * Writes an Order that holds an Item to bytes and reads it back.
 */
public class Example {

  /**
   * Item components map to tuple slots through the lambdas below: count to a, name to b.
   */
  record Item(int count, String name) {
  }

  /**
   * Order nests an Item, which is handled by the items serializer built first in main.
   */
  record Order(int id, Item item, String customer) {
  }

  public static void main(String[] args) {
    // Both lambdas must use the same slots. Here a mismatch fails to compile because int and
    // String differ, but two slots of one type could be swapped silently.
    Serializator<Item> items = new Map2Serializator<>(
        new Tuple2<>(IntegerSerializator.INSTANCE, StringSerializator.INSTANCE),
        item -> new Tuple2<>(item.count(), item.name()),
        t -> new Item(t.a, t.b));
    // items is reused as slot b, so it must be built before this line.
    Serializator<Order> orders = new Map3Serializator<>(
        new Tuple3<>(IntegerSerializator.INSTANCE, items, StringSerializator.INSTANCE),
        order -> new Tuple3<>(order.id(), order.item(), order.customer()),
        t -> new Order(t.a, t.b, t.c));

    // The name is escaped, so the source reads the same whatever the locale's encoding.
    ByteBuffer bb = orders.serialize(new Order(7, new Item(3, "kawa"), "Zo\u00eb"));
    // Since flip reads back from index 0, the bytes start there, and this position equals their
    // count.
    System.out.println("bytes: " + bb.position());
    // serialize leaves the position after the bytes, so flip before reading them back.
    bb.flip();
    // Prints using the records' generated toString, with the Item shown inside the Order.
    System.out.println("read back: " + orders.deserialize(bb));
  }
}
