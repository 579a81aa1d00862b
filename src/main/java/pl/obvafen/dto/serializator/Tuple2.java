package pl.obvafen.dto.serializator;

/**
 * Two-value holder. The fields are final and set only in the constructor.
 */
public class Tuple2<A, B> {

  /**
   * No equals or hashCode, so tuples compare by identity.
   */
  public final A a;
  public final B b;

  /**
   * Keeps both references as given, with null allowed.
   */
  public Tuple2(
      A a,
      B b) {
    this.a = a;
    this.b = b;
  }

}
