package pl.obvafen.dto.serializator;

/**
 * Eight-value holder. The fields are final and set only in the constructor.
 */
public class Tuple8<A, B, C, D, E, F, G, H> {

  /**
   * Identity equality only. Compare the fields when contents matter.
   */
  public final A a;
  public final B b;
  public final C c;
  public final D d;
  public final E e;
  public final F f;
  public final G g;
  public final H h;

  /**
   * Fills a to h by position. Only references are stored, and any slot may be null.
   */
  public Tuple8(
      A a,
      B b,
      C c,
      D d,
      E e,
      F f,
      G g,
      H h) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

}
