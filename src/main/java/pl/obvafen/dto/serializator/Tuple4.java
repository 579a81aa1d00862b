package pl.obvafen.dto.serializator;

/**
 * Four-value holder. The fields are final and set only in the constructor.
 */
public class Tuple4<A, B, C, D> {

  /**
   * Identity equality only, since equals and hashCode are not defined.
   */
  public final A a;
  public final B b;
  public final C c;
  public final D d;

  /**
   * Fills a to d in order, with null accepted in every slot.
   */
  public Tuple4(
      A a,
      B b,
      C c,
      D d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

}
