/*
 * Supplies WebSocketMessageFactory to Dagger with forty-one dependencies, none of which is created
 * up front. The providers are stored in order. get wraps each one in DoubleCheck.lazy and passes
 * the resulting Lazy handles, position for position, to the constructor through newInstance. A
 * dependency is therefore only built when the factory first calls get on its handle, and each
 * handle keeps that first value for later calls. All slots use raw types, so the compiler checks
 * neither what each provider yields nor that the positions line up.
 */
package com.lordavex.who.websocket;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded here, but get has no cache of its own and builds a new
 * WebSocketMessageFactory on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebSocketMessageFactory_Factory implements Factory<WebSocketMessageFactory> {
  /**
   * This is slot one of forty-one. Slot n here is argument n of the WebSocketMessageFactory
   * constructor, so every slot's position must match that constructor and the order used in
   * create, get and newInstance.
   */
  private Provider dependency1;

  private Provider dependency2;

  private Provider dependency3;

  private Provider dependency4;

  private Provider dependency5;

  private Provider dependency6;

  private Provider dependency7;

  private Provider dependency8;

  private Provider dependency9;

  private Provider dependency10;

  private Provider dependency11;

  private Provider dependency12;

  private Provider dependency13;

  private Provider dependency14;

  private Provider dependency15;

  private Provider dependency16;

  private Provider dependency17;

  private Provider dependency18;

  private Provider dependency19;

  private Provider dependency20;

  private Provider dependency21;

  private Provider dependency22;

  private Provider dependency23;

  private Provider dependency24;

  private Provider dependency25;

  private Provider dependency26;

  private Provider dependency27;

  private Provider dependency28;

  private Provider dependency29;

  private Provider dependency30;

  private Provider dependency31;

  private Provider dependency32;

  private Provider dependency33;

  private Provider dependency34;

  private Provider dependency35;

  private Provider dependency36;

  private Provider dependency37;

  private Provider dependency38;

  private Provider dependency39;

  private Provider dependency40;

  /**
   * This is the last slot. Adding or removing a dependency means changing the field list, both
   * parameter lists, both constructor calls and the wrapping in get together.
   */
  private Provider dependency41;

  /**
   * Stores the providers without calling them, so building this factory creates none of the
   * forty-one dependencies.
   */
  public WebSocketMessageFactory_Factory(
      Provider dependency1, Provider dependency2, Provider dependency3, Provider dependency4,
      Provider dependency5, Provider dependency6, Provider dependency7, Provider dependency8,
      Provider dependency9, Provider dependency10, Provider dependency11, Provider dependency12,
      Provider dependency13, Provider dependency14, Provider dependency15, Provider dependency16,
      Provider dependency17, Provider dependency18, Provider dependency19, Provider dependency20,
      Provider dependency21, Provider dependency22, Provider dependency23, Provider dependency24,
      Provider dependency25, Provider dependency26, Provider dependency27, Provider dependency28,
      Provider dependency29, Provider dependency30, Provider dependency31, Provider dependency32,
      Provider dependency33, Provider dependency34, Provider dependency35, Provider dependency36,
      Provider dependency37, Provider dependency38, Provider dependency39, Provider dependency40,
      Provider dependency41) {
    // The raw Provider fields accept any provider. A provider of the wrong type only shows up when
    // WebSocketMessageFactory uses the value.
    this.dependency1 = dependency1;
    this.dependency2 = dependency2;
    this.dependency3 = dependency3;
    this.dependency4 = dependency4;
    this.dependency5 = dependency5;
    this.dependency6 = dependency6;
    this.dependency7 = dependency7;
    this.dependency8 = dependency8;
    this.dependency9 = dependency9;
    this.dependency10 = dependency10;
    this.dependency11 = dependency11;
    this.dependency12 = dependency12;
    this.dependency13 = dependency13;
    this.dependency14 = dependency14;
    this.dependency15 = dependency15;
    this.dependency16 = dependency16;
    this.dependency17 = dependency17;
    this.dependency18 = dependency18;
    this.dependency19 = dependency19;
    this.dependency20 = dependency20;
    this.dependency21 = dependency21;
    this.dependency22 = dependency22;
    this.dependency23 = dependency23;
    this.dependency24 = dependency24;
    this.dependency25 = dependency25;
    this.dependency26 = dependency26;
    this.dependency27 = dependency27;
    this.dependency28 = dependency28;
    this.dependency29 = dependency29;
    this.dependency30 = dependency30;
    this.dependency31 = dependency31;
    this.dependency32 = dependency32;
    this.dependency33 = dependency33;
    this.dependency34 = dependency34;
    this.dependency35 = dependency35;
    this.dependency36 = dependency36;
    this.dependency37 = dependency37;
    this.dependency38 = dependency38;
    this.dependency39 = dependency39;
    this.dependency40 = dependency40;
    this.dependency41 = dependency41;
  }

  /**
   * Passes the providers through unchanged. Arguments are matched by position, and because the
   * types are raw, swapping two of them still compiles.
   */
  public static WebSocketMessageFactory_Factory create(
      Provider dependency1, Provider dependency2, Provider dependency3, Provider dependency4,
      Provider dependency5, Provider dependency6, Provider dependency7, Provider dependency8,
      Provider dependency9, Provider dependency10, Provider dependency11, Provider dependency12,
      Provider dependency13, Provider dependency14, Provider dependency15, Provider dependency16,
      Provider dependency17, Provider dependency18, Provider dependency19, Provider dependency20,
      Provider dependency21, Provider dependency22, Provider dependency23, Provider dependency24,
      Provider dependency25, Provider dependency26, Provider dependency27, Provider dependency28,
      Provider dependency29, Provider dependency30, Provider dependency31, Provider dependency32,
      Provider dependency33, Provider dependency34, Provider dependency35, Provider dependency36,
      Provider dependency37, Provider dependency38, Provider dependency39, Provider dependency40,
      Provider dependency41) {
    return new WebSocketMessageFactory_Factory(dependency1, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8, dependency9, dependency10, dependency11, dependency12, dependency13, dependency14, dependency15, dependency16, dependency17, dependency18, dependency19, dependency20, dependency21, dependency22, dependency23, dependency24, dependency25, dependency26, dependency27, dependency28, dependency29, dependency30, dependency31, dependency32, dependency33, dependency34, dependency35, dependency36, dependency37, dependency38, dependency39, dependency40, dependency41);
  }

  /**
   * Each call makes forty-one new Lazy wrappers, so cached values belong to one factory instance.
   * Two WebSocketMessageFactory objects from two get calls do not share a wrapper, though they can
   * share an underlying value if the provider itself returns the same one.
   */
  @Override
  public WebSocketMessageFactory get() {
    // DoubleCheck.lazy calls its provider at most once, on the first Lazy.get, and returns that
    // same value afterwards. It uses locking so that concurrent first calls still see a single
    // value.
    return newInstance(DoubleCheck.lazy(dependency1), DoubleCheck.lazy(dependency2), DoubleCheck.lazy(dependency3), DoubleCheck.lazy(dependency4), DoubleCheck.lazy(dependency5), DoubleCheck.lazy(dependency6), DoubleCheck.lazy(dependency7), DoubleCheck.lazy(dependency8), DoubleCheck.lazy(dependency9), DoubleCheck.lazy(dependency10), DoubleCheck.lazy(dependency11), DoubleCheck.lazy(dependency12), DoubleCheck.lazy(dependency13), DoubleCheck.lazy(dependency14), DoubleCheck.lazy(dependency15), DoubleCheck.lazy(dependency16), DoubleCheck.lazy(dependency17), DoubleCheck.lazy(dependency18), DoubleCheck.lazy(dependency19), DoubleCheck.lazy(dependency20), DoubleCheck.lazy(dependency21), DoubleCheck.lazy(dependency22), DoubleCheck.lazy(dependency23), DoubleCheck.lazy(dependency24), DoubleCheck.lazy(dependency25), DoubleCheck.lazy(dependency26), DoubleCheck.lazy(dependency27), DoubleCheck.lazy(dependency28), DoubleCheck.lazy(dependency29), DoubleCheck.lazy(dependency30), DoubleCheck.lazy(dependency31), DoubleCheck.lazy(dependency32), DoubleCheck.lazy(dependency33), DoubleCheck.lazy(dependency34), DoubleCheck.lazy(dependency35), DoubleCheck.lazy(dependency36), DoubleCheck.lazy(dependency37), DoubleCheck.lazy(dependency38), DoubleCheck.lazy(dependency39), DoubleCheck.lazy(dependency40), DoubleCheck.lazy(dependency41));
  }

  /**
   * Takes Lazy handles that are already built, so a caller can decide how each dependency is
   * deferred or pass handles whose values already exist.
   */
  public static WebSocketMessageFactory newInstance(Lazy dependency1,
      Lazy dependency2,
      Lazy dependency3,
      Lazy dependency4, Lazy dependency5,
      Lazy dependency6, Lazy dependency7,
      Lazy dependency8,
      Lazy dependency9,
      Lazy dependency10, Lazy dependency11,
      Lazy dependency12, Lazy dependency13,
      Lazy dependency14, Lazy dependency15,
      Lazy dependency16,
      Lazy dependency17, Lazy dependency18,
      Lazy dependency19, Lazy dependency20,
      Lazy dependency21, Lazy dependency22,
      Lazy dependency23, Lazy dependency24,
      Lazy dependency25, Lazy dependency26,
      Lazy dependency27, Lazy dependency28,
      Lazy dependency29,
      Lazy dependency30,
      Lazy dependency31,
      Lazy dependency32, Lazy dependency33,
      Lazy dependency34, Lazy dependency35,
      Lazy dependency36,
      Lazy dependency37,
      Lazy dependency38, Lazy dependency39,
      Lazy dependency40,
      Lazy dependency41) {
    // Forwards the handles unchanged; resolving any of them is left to WebSocketMessageFactory.
    return new WebSocketMessageFactory(dependency1, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8, dependency9, dependency10, dependency11, dependency12, dependency13, dependency14, dependency15, dependency16, dependency17, dependency18, dependency19, dependency20, dependency21, dependency22, dependency23, dependency24, dependency25, dependency26, dependency27, dependency28, dependency29, dependency30, dependency31, dependency32, dependency33, dependency34, dependency35, dependency36, dependency37, dependency38, dependency39, dependency40, dependency41);
  }
}
