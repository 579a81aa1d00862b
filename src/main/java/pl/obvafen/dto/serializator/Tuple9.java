package pl.obvafen.dto.serializator;

/**
 * Nine-value holder. The fields are final and set only in the constructor.
 */
public class Tuple9<A, B, C, D, E, F, G, H, I> {

  /**
   * Without equals or hashCode, tuples with equal values still compare unequal.
   */
  public final A a;
  public final B b;
  public final C c;
  public final D d;
  public final E e;
  public final F f;
  public final G g;
  public final H h;
  public final I i;

  /**
   * Nine arguments map to a through i in order. Swapping two of one type is not caught.
   */
  public Tuple9(
      A a,
      B b,
      C c,
      D d,
      E e,
      F f,
      G g,
      H h,
      I i) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

}
