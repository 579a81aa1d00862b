package pl.obvafen.dto.serializator;

/**
 * Three-value holder. The fields are final and set only in the constructor.
 */
public class Tuple3<A, B, C> {

  /**
   * No equals or hashCode, so comparison is by identity.
   */
  public final A a;
  public final B b;
  public final C c;

  /**
   * Stores three references, a to c. Null is allowed in each.
   */
  public Tuple3(
      A a,
      B b,
      C c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

}
