package pl.obvafen.dto.serializator;

/**
 * Five-value holder. The fields are final and set only in the constructor.
 */
public class Tuple5<A, B, C, D, E> {

  /**
   * No equals or hashCode, so equal contents still make unequal tuples.
   */
  public final A a;
  public final B b;
  public final C c;
  public final D d;
  public final E e;

  /**
   * Stores five references, a to e, in argument order.
   */
  public Tuple5(
      A a,
      B b,
      C c,
      D d,
      E e) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

}
