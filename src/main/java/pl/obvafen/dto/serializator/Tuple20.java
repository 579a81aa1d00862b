/*
 * Bundles twenty values, a through t; type parameters exist only at compile time, so after erasure
 * every field is an Object reference and no runtime check limits what a raw caller stores.
 */
package pl.obvafen.dto.serializator;

/**
 * Twenty-value holder. The fields are final and set only in the constructor.
 */
public class Tuple20<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T> {

  /**
   * Callers read these fields directly; the letter names mean nothing beyond position.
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
  public final J j;
  public final K k;
  public final L l;
  public final M m;
  public final N n;
  public final O o;
  public final P p;
  public final Q q;
  public final R r;
  public final S s;
  public final T t;

  /**
   * Argument order decides which field gets which value, so two same-typed arguments passed
   * swapped compile without warning.
   */
  public Tuple20(
      A a,
      B b,
      C c,
      D d,
      E e,
      F f,
      G g,
      H h,
      I i,
      J j,
      K k,
      L l,
      M m,
      N n,
      O o,
      P p,
      Q q,
      R r,
      S s,
      T t) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }

}
