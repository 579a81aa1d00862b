package pl.obvafen.dto.serializator;

/**
 * Six-value holder. The fields are final and set only in the constructor.
 */
public class Tuple6<A, B, C, D, E, F> {

  /**
   * Compared by identity, since equals and hashCode are not defined.
   */
  public final A a;
  public final B b;
  public final C c;
  public final D d;
  public final E e;
  public final F f;

  /**
   * Arguments fill a to f by position. Same-typed ones can be swapped and still compile.
   */
  public Tuple6(
      A a,
      B b,
      C c,
      D d,
      E e,
      F f) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

}
