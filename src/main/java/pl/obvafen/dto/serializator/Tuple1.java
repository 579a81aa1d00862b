/*
 * Holds one value in the public final field a.
 */
package pl.obvafen.dto.serializator;

public class Tuple1<A> {

  public final A a;

  public Tuple1(
      A a) {
    this.a = a;
  }

}
